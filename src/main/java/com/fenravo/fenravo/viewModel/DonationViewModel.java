/*
 * Holds the donation screen's server calls: each trigger method hands one Retrofit call and its
 * own LiveData to the inherited request, and views observe the matching getter for the loading,
 * success or error state. The service is built in a field initializer, so ApiClient.init must have
 * run before this view model is created. pageIndex is shared with the views, which set it between
 * page requests.
 */
package com.fenravo.fenravo.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenravo.common.Model.MyResponse;
import com.fenravo.common.base.BaseViewModel;
import com.fenravo.common.base.IViewState;
import com.fenravo.common.base.ViewState;
import com.fenravo.fenravo.Model.DonationStatistics;
import com.fenravo.fenravo.Model.DonationsResponse;
import com.fenravo.fenravo.Model.StudentTokenResponse;
import com.fenravo.fenravo.network.ApiClient;

import java.util.Collections;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class DonationViewModel extends BaseViewModel {

    /**
     * Paths are relative to the base URL ApiClient was given, and the two list calls take the page
     * as a query parameter.
     */
    interface Api {
        @GET("donations/statistics")
        Call<DonationStatistics> statistics();

        @GET("donations")
        Call<DonationsResponse> donations(@Query("page") int page);

        @GET("donations/recurring")
        Call<DonationsResponse> recurring(@Query("page") int page);

        @GET("student/token")
        Call<StudentTokenResponse> studentToken();

        @POST("donations/recurring/stop")
        Call<MyResponse> stop(@Body Map<String, String> body);
    }

    /**
     * Read when getDonations or getRecurringDonations builds its call, so it must be set before
     * that call. MyDonationFragmentTest expects it to stop at 2 once paging ends.
     */
    public int pageIndex;

    private final Api api = ApiClient.create(Api.class);
    private final MutableLiveData<IViewState<DonationStatistics>> statistics = new MutableLiveData<>();
    private final MutableLiveData<IViewState<DonationsResponse>> donations = new MutableLiveData<>();
    private final MutableLiveData<IViewState<DonationsResponse>> recurring = new MutableLiveData<>();
    private final MutableLiveData<IViewState<StudentTokenResponse>> token = new MutableLiveData<>();
    private final MutableLiveData<IViewState<MyResponse>> cancel = new MutableLiveData<>();

    public void getDonationStatistics() {
        request(api.statistics(), statistics);
    }

    public void getDonations() {
        request(api.donations(pageIndex), donations);
    }

    public void getRecurringDonations() {
        request(api.recurring(pageIndex), recurring);
    }

    public void studentToken() {
        request(api.studentToken(), token);
    }

    /** Keeps a token that has opened the payment page from opening it again in a new view. */
    public void studentTokenUsed() {
        // LiveData hands its latest value to every new observer. A success state left here would
        // give a view rebuilt from the back stack the same token and open the payment page again,
        // while the loading(false) state carries no token.
        token.setValue(ViewState.loading(false));
    }

    public void cancelRecurringDonation(String transactionId) {
        // The body is a one-entry object keyed "transactionId", and singletonMap cannot be changed
        // afterwards.
        request(api.stop(Collections.singletonMap("transactionId", transactionId)), cancel);
    }

    public LiveData<IViewState<DonationStatistics>> getDonationStatisticResponse() {
        return statistics;
    }

    public LiveData<IViewState<DonationsResponse>> getDonationsResponse() {
        return donations;
    }

    public LiveData<IViewState<DonationsResponse>> getRecurringDonateResponse() {
        return recurring;
    }

    public LiveData<IViewState<StudentTokenResponse>> getStudentTokenObserver() {
        return token;
    }

    public LiveData<IViewState<MyResponse>> getCancelResponse() {
        return cancel;
    }
}
