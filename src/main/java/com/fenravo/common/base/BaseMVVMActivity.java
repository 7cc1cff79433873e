/*
 * Fixes the start-up order for MVVM activities: the layout, then the view model, then four
 * subclass hooks.
 */
package com.fenravo.common.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseMVVMActivity<VM extends ViewModel> extends BaseActivity {

    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentResourceID());
        // The view model comes from a ViewModelProvider scoped to this activity, so it survives
        // configuration changes and exists before any hook runs.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        initOnCreate(savedInstanceState);
        // Views are found before setViewsData fills them, and view-model listeners are attached
        // last.
        initViews();
        setViewsData();
        initViewModelListeners();
    }

    protected abstract int getContentResourceID();

    protected abstract Class<VM> getViewModelClass();

    protected abstract void initOnCreate(Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void setViewsData();

    protected abstract void initViewModelListeners();
}
