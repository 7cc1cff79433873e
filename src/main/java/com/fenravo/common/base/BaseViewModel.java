/*
 * Subclasses pass a Retrofit call and their LiveData to request, and each state is delivered
 * through setValue.
 */
package com.fenravo.common.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenravo.fenravo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a request into the LiveData its screen observes: LOADING true, LOADING false, then SUCCESS
 * with the body or ERROR for a failed or non-2xx call.
 */
public class BaseViewModel extends ViewModel {

    protected <T> void request(Call<T> call, MutableLiveData<IViewState<T>> liveData) {
        // setValue must run on the main thread, so request must be called from it. On Android,
        // Retrofit's enqueue delivers its callbacks on the main thread, which keeps the later
        // setValue calls valid.
        liveData.setValue(ViewState.loading(true));
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Loading is cleared before the outcome, so observers never see a result while the
                // loading flag is still on.
                liveData.setValue(ViewState.loading(false));
                // A 2xx reply with a null body also counts as an error; every error carries the
                // same server_error message.
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(ViewState.success(response.body()));
                } else {
                    liveData.setValue(ViewState.error(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                liveData.setValue(ViewState.loading(false));
                liveData.setValue(ViewState.error(R.string.server_error));
            }
        });
    }
}
