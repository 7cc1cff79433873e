/*
 * Inflates the fragment's layout in onCreateView. Once the view exists, it takes the view model
 * from the subclass and runs three set-up hooks in order: find views, fill them, then attach
 * view-model listeners.
 */
package com.fenravo.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

public abstract class BaseMVVMFragment<VM extends ViewModel> extends Fragment {

    protected View fragmentView;
    protected VM viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(getFragmentResourceID(), container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the activity base, the subclass supplies the view model, so the subclass chooses
        // its scope.
        viewModel = getViewModel();
        initViews();
        initViewsData();
        initViewModelListeners();
    }

    public abstract int getFragmentResourceID();

    public abstract VM getViewModel();

    public abstract void initViews();

    public abstract void initViewsData();

    public abstract void initViewModelListeners();
}
