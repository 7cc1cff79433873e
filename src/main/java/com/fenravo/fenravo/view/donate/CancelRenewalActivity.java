/*
 * Confirms the stop of a recurring donation: the confirm button sends the intent's transactionId
 * through DonationViewModel. The observer turns each view state of the reply into a result, a
 * toast or the loading dialog. Back closes the screen with no result set.
 */
package com.fenravo.fenravo.view.donate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.fenravo.common.base.BaseActivity;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.viewModel.DonationViewModel;

public class CancelRenewalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_renewal);
        DonationViewModel viewModel = new ViewModelProvider(this).get(DonationViewModel.class);
        // The extra is read on each click, so every press sends a new stop request.
        findViewById(R.id.confirm_btn).setOnClickListener(view ->
                viewModel.cancelRecurringDonation(getIntent().getStringExtra("transactionId")));
        findViewById(R.id.back_btn).setOnClickListener(view -> finish());
        viewModel.getCancelResponse().observe(this, state -> {
            switch (state.whichState()) {
                case SUCCESS:
                    // Only status 200 counts as done, and the caller then gets RESULT_OK with
                    // "cancelled" set to "cancel_successful". Any other code keeps the screen open
                    // and shows the server's message, as MyDonationFragmentTest checks with a
                    // refused transaction.
                    if (state.fetchData().getStatusCode() == 200) {
                        setResult(RESULT_OK, new Intent().putExtra("cancelled", "cancel_successful"));
                        finish();
                    } else {
                        Toast.makeText(this, state.fetchData().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
                case LOADING:
                    if (state.isLoading()) {
                        showAlertDialog();
                    } else {
                        hideAlertDialog();
                    }
                    break;
                case ERROR:
                    // Errors carry a string resource id, not text.
                    Toast.makeText(this, state.fetchError().getMessageResourceId(), Toast.LENGTH_LONG).show();
                    break;
            }
        });
    }
}
