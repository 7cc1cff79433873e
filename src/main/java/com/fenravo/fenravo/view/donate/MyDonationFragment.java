/*
 * Shows the user's donation statistics and a paged list that switches between one-time donation
 * records and recurring donations, and starts the payment web page for a new donation. initViews
 * wires the two tabs and the endless-scroll listener, then sends the first statistics and donation
 * requests. initViewModelListeners turns each view-state stream into UI updates. The tab's
 * selected flag and the view model's pageIndex are the shared state: a tab click resets pageIndex
 * to 0, scrolling adds one to it, and the observers build a new adapter on page 0 and append on
 * later pages.
 */
package com.fenravo.fenravo.view.donate;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravo.common.Constants;
import com.fenravo.common.EndlessRecyclerViewScrollListener;
import com.fenravo.common.View.Widget.TextViewCalibriBold;
import com.fenravo.common.View.Widget.TextViewUniqueLight;
import com.fenravo.common.base.BaseActivity;
import com.fenravo.common.base.BaseMVVMFragment;
import com.fenravo.fenravo.Adapters.MyDonationAdapter;
import com.fenravo.fenravo.Adapters.RecurringDonationsAdapter;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.Utils.Perference;
import com.fenravo.fenravo.view.paymentPackages.PayWebViewActivity;
import com.fenravo.fenravo.viewModel.DonationViewModel;

/**
 * Serves as the recurring adapter's cancel callback, which is passed in whenever that adapter is
 * built for the first recurring page.
 */
public class MyDonationFragment extends BaseMVVMFragment<DonationViewModel> implements RecurringDonationsAdapter.OnCancelClickListener {

    /**
     * Empty-state layout, shown instead of the donation list (donate) when the first
     * donation-record page comes back empty.
     */
    ConstraintLayout no_donates_layout;
    LinearLayoutCompat donate;
    RecyclerView donationRv;
    TextViewCalibriBold donate_btn;
    TextViewUniqueLight total_amount;
    TextViewUniqueLight beneficiaries;
    TextViewUniqueLight total_character;
    TextViewUniqueLight total_countries;
    TextViewCalibriBold donationRecordTx;
    TextViewCalibriBold recurringDonationTx;
    /**
     * Shared by the statistics, donation-record and recurring observers; each one shows it when
     * its request starts loading and dismisses it when that request stops loading.
     */
    private AlertDialog alertDialog;
    /**
     * Built on the first recurring page and appended to on later pages.
     */
    RecurringDonationsAdapter recurringDonationsAdapter ;
    @Override
    public void initViews() {
        // Reset before the first request so the donation observer treats the answer as page 0 and
        // builds a new adapter rather than appending.
        viewModel.pageIndex = 0;
        no_donates_layout = fragmentView.findViewById(R.id.no_donates_layout);
        donate = fragmentView.findViewById(R.id.donates);
        donationRecordTx = fragmentView.findViewById(R.id.donation_record_tx);
        recurringDonationTx = fragmentView.findViewById(R.id.recurring_donation_tx);
        // Built once here and reused by every LOADING branch except the student-token one.
        alertDialog = Perference.ShowProgress(requireActivity());
        total_amount = fragmentView.findViewById(R.id.total_amount);
        beneficiaries = fragmentView.findViewById(R.id.beneficiaries);
        total_character = fragmentView.findViewById(R.id.total_character);
        total_countries = fragmentView.findViewById(R.id.total_countries);
        donationRv = fragmentView.findViewById(R.id.donationRv);
        // Both requests go out together; their answers are handled by the observers in
        // initViewModelListeners.
        viewModel.getDonationStatistics();
        viewModel.getDonations();
        // The donation-record tab starts selected; onLoadMore and the recurring observer read
        // isSelected() to know which list is active.
        donationRecordTx.setSelected(true);
        donationRecordTx.setTextColor(getResources().getColor(R.color.white));
        recurringDonationTx.setSelected(false);

         donate_btn = fragmentView.findViewById(R.id.donate_btn);
         donate_btn.setOnClickListener(view ->
         {
             // The payment link is built in the student-token observer once this request succeeds.
             viewModel.studentToken();
         });

          donationRecordTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching tabs restarts paging at 0 so the answer replaces the adapter instead
                // of being appended to the other tab's list.
                viewModel.pageIndex = 0;
                donationRecordTx.setTextColor(getResources().getColor(R.color.white));
                recurringDonationTx.setTextColor(getResources().getColor(R.color.black75));
                donationRecordTx.setSelected(true);
                recurringDonationTx.setSelected(false);
                viewModel.getDonations();
            }
        });

        recurringDonationTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.pageIndex = 0;
                donationRecordTx.setTextColor(getResources().getColor(R.color.black75));
                recurringDonationTx.setTextColor(getResources().getColor(R.color.white));
                donationRecordTx.setSelected(false);
                recurringDonationTx.setSelected(true);
                // The recurring observer acts only while this tab is selected, so the selection is
                // set before the request goes out.
                viewModel.getRecurringDonations();
            }
        });

        // Takes whatever layout manager the RecyclerView already has when initViews runs.
        donationRv.addOnScrollListener(new EndlessRecyclerViewScrollListener(donationRv.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page argument is not used; pageIndex goes up by one and the
                // request for the active tab follows. For example, reaching the end of page 0 asks
                // for page 1, and the observer appends the result.
                viewModel.pageIndex++;
                if(donationRecordTx.isSelected()) {
                    viewModel.getDonations();
                }else  {

                    viewModel.getRecurringDonations();
                }
            }
        });

    }

    @Override
    public void initViewsData() {
    }
    @Override
    public void initViewModelListeners() {

        viewModel.getDonationStatisticResponse().observe(getViewLifecycleOwner(), donationStatisticsIViewState -> {
            switch (donationStatisticsIViewState.whichState()) {
                case SUCCESS:
                    // Statistics are applied only when the body's status code is 200; any other
                    // code leaves the four fields unchanged.
                    if (donationStatisticsIViewState.fetchData().getStatusCode() == 200) {
                        total_amount.setText(donationStatisticsIViewState.fetchData().getData().getTotalDonations() + " " + getString(R.string.sar));
                        beneficiaries.setText(donationStatisticsIViewState.fetchData().getData().getTotalBeneficiaries() + " " +  getString(R.string.people));
                        // Keeps only the part before the first dot, so "57.5" shows as "57"
                        // followed by the letter label; values without a dot are shown unchanged.
                        if(donationStatisticsIViewState.fetchData().getData().getTotalLearnedLetters().contains(".")) {
                            total_character.setText(donationStatisticsIViewState.fetchData().getData().getTotalLearnedLetters().split("\\.")[0] + " " + getString(R.string.letter));
                        } else {
                            total_character.setText(donationStatisticsIViewState.fetchData().getData().getTotalLearnedLetters() + " " + getString(R.string.letter));
                        }
                        total_countries.setText(donationStatisticsIViewState.fetchData().getData().getTotalCountries() + " " + getString(R.string.country) );
                    }
                    break;
                case LOADING:
                    if (donationStatisticsIViewState.isLoading()) {
                        alertDialog.show();
                    } else {
                        alertDialog.dismiss();
                    }
                    break;
                case ERROR:
                    // Error states carry a string resource id rather than text.
                    Toast.makeText(requireContext(), getString(donationStatisticsIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
            }
        });

        viewModel.getDonationsResponse().observe(getViewLifecycleOwner(), donationsIViewState -> {
            switch (donationsIViewState.whichState()) {
                case SUCCESS:
                    if (donationsIViewState.fetchData().getStatusCode() == 200) {
                        // A later page is appended to the existing adapter. Page 0 first chooses
                        // between the empty-state layout and the list, then installs a new
                        // adapter.
                        if (viewModel.pageIndex != 0) {
                            adapter.addNewData(donationsIViewState.fetchData().getData());
                        } else {
                            if (donationsIViewState.fetchData().getData().size() != 0) {
                                no_donates_layout.setVisibility(View.GONE);
                                donate.setVisibility(View.VISIBLE);


                            } else {
                                no_donates_layout.setVisibility(View.VISIBLE);
                                donate.setVisibility(View.GONE);
                            }
                            // Setting this adapter also replaces the recurring adapter if that tab
                            // was showing.
                            adapter = new MyDonationAdapter(getActivity(),donationsIViewState.fetchData().getData());
                            donationRv.setAdapter(adapter);
                        }
                    }
                    break;
                case LOADING:
                    if (donationsIViewState.isLoading()) {
                        alertDialog.show();
                    } else {
                        alertDialog.dismiss();
                    }
                    break;
                case ERROR:
                    Toast.makeText(requireContext(), getString(donationsIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
            }
        });

        viewModel.getRecurringDonateResponse().observe(getViewLifecycleOwner(), listIViewState -> {
            switch (listIViewState.whichState()) {
                case SUCCESS:
                    // Answers are ignored unless the recurring tab is still selected, so a late
                    // reply does not overwrite the donation-record list.
                    if (listIViewState.fetchData().getStatusCode() == 200 && recurringDonationTx.isSelected()) {
                        if (viewModel.pageIndex != 0) {
                            recurringDonationsAdapter.addNewData(listIViewState.fetchData().getData());
                        } else {
                            // Passing onCancelClick lets each row's cancel action open
                            // CancelRenewalActivity.
                            recurringDonationsAdapter = new RecurringDonationsAdapter(listIViewState.fetchData().getData() , getActivity() ,this::onCancelClick);
                            donationRv.setAdapter(recurringDonationsAdapter);
                            recurringDonationsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case LOADING:
                    if (listIViewState.isLoading()) {
                        alertDialog.show();
                    } else {
                        alertDialog.dismiss();
                    }
                    break;
                case ERROR:
                    Toast.makeText(requireContext(), getString(listIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
            }
        });
        viewModel.getStudentTokenObserver().observe(getViewLifecycleOwner(), studentTokenResponseIViewState -> {
                    switch (studentTokenResponseIViewState.whichState()) {
                        case SUCCESS:
                            if (studentTokenResponseIViewState.fetchData().getStatusCode() == 200) {
                            String paymentLink="";
                            // The query carries the returned uuid as the token. The base URL
                            // depends on the saved language: the Arabic one for "ar", the English
                            // one for any other value.
                            String data = "appName=wl_3&token="+studentTokenResponseIViewState.fetchData().getUuid()+"&platform=android";
                            if(!(Perference.getLang(getContext()).equals("ar")))
                               paymentLink  = Constants.donationUrlEn + data ;
                            else
                                paymentLink  = Constants.donationUrlAr + data;


                                PayWebViewActivity.start(getContext() , paymentLink);
                                viewModel.studentTokenUsed();

                            }
                            break;
                        case LOADING:
                            if (studentTokenResponseIViewState.isLoading()) {
                                ((BaseActivity) requireActivity()).showAlertDialog();
                            } else {
                                ((BaseActivity) requireActivity()).hideAlertDialog();
                            }

                            break;
                        case ERROR:
                            Toast.makeText(requireContext(), getResources().getString(studentTokenResponseIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                            break;
                    }
        });

    }

    @Override
    public DonationViewModel getViewModel() {
        // Scoped to the host activity, so other fragments of that activity get the same instance,
        // including its pageIndex.
        return new ViewModelProvider(requireActivity()).get(DonationViewModel.class);
    }

    @Override
    public int getFragmentResourceID() {
        return R.layout.fragment_my_donation;
    }

    /**
     * Donation-record adapter, created on page 0 and appended to on later pages.
     */
    MyDonationAdapter adapter;

    @Override
    public void onCancelClick(String transactionId) {
        Intent intent = new Intent(getContext() , CancelRenewalActivity.class);
        intent.putExtra("transactionId" , transactionId);
        // Uses request code 200; the returned result is handled in onActivityResult.
        startActivityForResult(intent ,200);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the returned intent's "cancelled" extra equals
        // "cancel_successful", and it fetches the first recurring page again. A null intent does
        // nothing.
        if(data!=null)
        if("cancel_successful".equals(data.getStringExtra("cancelled")) ) {
            viewModel.pageIndex = 0;
            viewModel.getRecurringDonations();
        }

    }

}
