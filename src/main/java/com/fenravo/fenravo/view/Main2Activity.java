/*
 * Hosts one fragment in R.id.container: the donation screen when the boolean extra "Donation" is
 * true, otherwise a teacher schedule built with the TEACHER_ID extra, which is null if absent.
 */
package com.fenravo.fenravo.view;

import android.os.Bundle;

import com.fenravo.common.base.BaseActivity;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.view.donate.MyDonationFragment;
import com.fenravo.fenravo.view.teacherProfile.TeacherProfileScheduleFragment;

/**
 * The main screen: one fragment, chosen by the intent's extras.
 */
public class Main2Activity extends BaseActivity {

    public static final String TEACHER_ID = "teacherId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // On recreation the fragment manager restores the fragment itself, and replacing it again
        // would throw that state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    getIntent().getBooleanExtra("Donation", false) ? new MyDonationFragment()
                            : new TeacherProfileScheduleFragment(getIntent().getStringExtra(TEACHER_ID))).commit();
        }
    }
}
