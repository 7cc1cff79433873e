/*
 * Thank-you screen shown after a donation, with two buttons that both start Main2Activity. The
 * my-donations button adds the boolean extra "Donation" set to true, while the home button starts
 * it without extras. Neither button calls finish(), so this screen stays on the back stack under
 * the new activity.
 */
package com.fenravo.fenravo.view.donate;

import android.content.Intent;
import android.os.Bundle;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.fenravo.common.View.Widget.ButtonCalibriBold;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.view.Main2Activity;

public class ThanksDonateActivity extends LocalizationActivity {

    ButtonCalibriBold btn_my_donate , btn_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks_donate);
        btn_my_donate= findViewById(R.id.btn_my_donate);
        btn_home= findViewById(R.id.btn_home);
        btn_my_donate.setOnClickListener(view -> {
            Intent intent = new Intent(this, Main2Activity.class);
            intent.putExtra("Donation", true);
            startActivity(intent);
        });

        btn_home.setOnClickListener(view -> {
            startActivity(new Intent(this, Main2Activity.class));
        });
    }
}
