/*
 * Checks the two buttons of ThanksDonateActivity. The my-donations button starts a Main2Activity
 * whose donation list fills with ten entries, and the home button starts Main2Activity with no
 * "Donation" extra.
 */
package com.fenravo.fenravo.view.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravo.fenravo.AppTest;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.view.Main2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThanksDonateActivityTest extends AppTest {

    @Test
    public void myDonationsOpensMainWithTheDonationsAndHomeWithout() throws Exception {
        ThanksDonateActivity activity = Robolectric.setupActivity(ThanksDonateActivity.class);
        activity.findViewById(R.id.btn_my_donate).performClick();
        // Robolectric only records started intents, so the recorded intent is replayed into a new
        // Main2Activity to see what it shows.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = main.findViewById(R.id.donationRv);
        // The adapter may still be unset while loading, hence the null check before counting.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        activity.findViewById(R.id.btn_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("Donation"));
    }
}
