/*
 * Maps the checked gender radio button's id to its gender string. Any other id, including the -1 a
 * group gives with nothing checked, yields an empty string.
 */
package com.fenravo.fenravo.viewModel;

import com.fenravo.common.base.BaseViewModel;
import com.fenravo.fenravo.R;

public class AutViewModel extends BaseViewModel {

    public static String getGenderType(int checkedRadioButtonId) {
        if (checkedRadioButtonId == R.id.boy_rb) return "boy";
        if (checkedRadioButtonId == R.id.girl_rb) return "girl";
        if (checkedRadioButtonId == R.id.male_rb) return "male";
        if (checkedRadioButtonId == R.id.female_rb) return "female";
        return "";
    }
}
