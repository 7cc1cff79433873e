/*
 * Drives the donation screen in Main2Activity against Backend's data: totals, paging, the
 * recurring tab and its cancel, the payment link in English and Arabic, a view rebuilt from the
 * back stack, and a refused cancel. Each test opens the screen with open, which waits for the
 * list's first adapter. The app moves forward only through idleUntil, so every check sees the
 * replies to requests already sent.
 */
package com.fenravo.fenravo.view.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravo.backend.Backend;
import com.fenravo.common.Constants;
import com.fenravo.fenravo.Adapters.RecurringDonationsAdapter;
import com.fenravo.fenravo.AppTest;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.view.Main2Activity;
import com.fenravo.fenravo.view.paymentPackages.PayWebViewActivity;
import com.fenravo.fenravo.viewModel.DonationViewModel;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class MyDonationFragmentTest extends AppTest {

    private Main2Activity main;
    private RecyclerView list;

    private void open() throws Exception {
        // The boolean extra "Donation" makes Main2Activity show MyDonationFragment instead of a
        // teacher schedule.
        main = Robolectric.buildActivity(Main2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                Main2Activity.class).putExtra("Donation", true)).setup().get();
        list = main.findViewById(R.id.donationRv);
        // The first adapter is taken as the sign that the first records arrived.
        idleUntil(() -> list.getAdapter() != null);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void scrollToEnd() {
        // Jumping to the top first makes each call move the list again, so the last row is reached
        // anew on every call.
        for (int position : new int[]{0, list.getAdapter().getItemCount() - 1}) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertDonateOpens(String base) throws Exception {
        main.findViewById(R.id.donate_btn).performClick();
        // The page opens only after the token request answers, so the test waits for the start.
        // getNextStartedActivity then consumes it, so later null checks see only new starts.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The expected address is the base link followed by appName, the student's paymentToken
        // from Backend and the platform.
        assertEquals(base + "appName=wl_3&token=" + Backend.student().get("paymentToken").getAsString()
                + "&platform=android", pay.getStringExtra("url"));
    }

    @Test
    public void totalsPagesTabsDonateAndCancel() throws Exception {
        open();
        assertEquals("1200 SAR", text(R.id.total_amount));
        assertEquals("30 people", text(R.id.beneficiaries));
        assertEquals("112 letters", text(R.id.total_character));
        assertEquals("4 countries", text(R.id.total_countries));
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd();
        // Scrolling to the end loads the next page: 10 rows become 15.
        idleUntil(() -> list.getAdapter().getItemCount() == 15);

        main.findViewById(R.id.recurring_donation_tx).performClick();
        // Three child views mean the recurring rows are laid out, so the first one's cancel button
        // can be pressed.
        idleUntil(() -> list.getAdapter() instanceof RecurringDonationsAdapter && list.getChildCount() == 3);
        list.getChildAt(0).findViewById(R.id.cancel_btn).performClick();
        // Robolectric does not run the started activity. The cancel screen is therefore built from
        // the captured intent, and its result is handed back to main with receiveResult.
        Intent cancel = shadowOf(main).getNextStartedActivity();
        CancelRenewalActivity renewal = Robolectric.buildActivity(CancelRenewalActivity.class, cancel).setup().get();
        renewal.findViewById(R.id.confirm_btn).performClick();
        idleUntil(renewal::isFinishing);
        shadowOf(main).receiveResult(cancel, shadowOf(renewal).getResultCode(), shadowOf(renewal).getResultIntent());
        // After a successful cancel, the recurring list shows one row fewer.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertDonateOpens(Constants.donationUrlEn);
    }

    @Test
    public void aViewBackFromTheBackStackKeepsTheRecordsAndOpensThePaymentOnce() throws Exception {
        open();
        main.findViewById(R.id.recurring_donation_tx).performClick();
        idleUntil(() -> list.getAdapter() instanceof RecurringDonationsAdapter);
        assertDonateOpens(Constants.donationUrlEn);
        // Replacing the container and popping the back stack destroys and rebuilds the donation
        // fragment's view within the same activity and view model.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        main.getSupportFragmentManager().popBackStackImmediate();
        list = main.findViewById(R.id.donationRv);
        // The rebuilt list has no adapter yet, and no payment page opened by itself from the token
        // delivered earlier.
        assertNull(list.getAdapter());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertDonateOpens(Constants.donationUrlEn);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pagingStopsAtTheEndAndNoRecordsShowTheEmptyLayout() throws Exception {
        open();
        scrollToEnd();
        idleUntil(() -> list.getAdapter().getItemCount() == 15);
        scrollToEnd();
        scrollToEnd();
        // Further scrolls past the last page do not raise the page index beyond 2.
        assertEquals(2, new ViewModelProvider(main).get(DonationViewModel.class).pageIndex);

        // An empty donations array for the student makes the reopened screen show the empty layout
        // and hide the records.
        Backend.student().add("donations", new JsonArray());
        open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_donates_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.donates).getVisibility());
    }

    @Test
    @Config(qualifiers = "ar")
    public void arabicGetsTheArabicLink() throws Exception {
        // The ar qualifier sets the locale, so the screen's language is "ar" and the Arabic link
        // is expected.
        open();
        assertDonateOpens(Constants.donationUrlAr);
    }

    @Test
    public void aRefusedCancelShowsTheServersMessage() throws Exception {
        // Built directly, without the donation screen, with an id the test expects Backend to
        // refuse.
        CancelRenewalActivity renewal = Robolectric.buildActivity(CancelRenewalActivity.class, new Intent()
                .putExtra("transactionId", "rec-9")).setup().get();
        renewal.findViewById(R.id.confirm_btn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast holds the server's message, so the reply took the not-200 branch of
        // CancelRenewalActivity, which leaves the screen open.
        assertEquals("You have no such recurring donation", ShadowToast.getTextOfLatestToast());
        assertFalse(renewal.isFinishing());
    }
}
