/*
 * Collects an education level and a set of paths, checks them, posts them, and copies what was
 * posted into the stored user. The order is: validateData returning -1, then submitSelection, then
 * saveUserData after the reply succeeds. saveUserData writes sentEducation, which only
 * submitSelection sets.
 */
package com.fenravo.fenravo.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenravo.common.Model.MyResponse;
import com.fenravo.common.base.BaseViewModel;
import com.fenravo.common.base.IViewState;
import com.fenravo.common.utils.Constants;
import com.fenravo.common.utils.SharedPrefUtil;
import com.fenravo.fenravo.FenravoApplication;
import com.fenravo.fenravo.Model.User;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.Utils.AccountPreference;
import com.fenravo.fenravo.network.ApiClient;

import java.util.ArrayList;

import io.realm.RealmList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class EducationLevelViewModel extends BaseViewModel {

    interface Api {
        @POST("students/education")
        Call<MyResponse> saveEducation(@Body User.Education education);
    }

    public Constants.EducationLevel educationLevelSelection;
    private final ArrayList<Constants.EducationPath> selectedPaths = new ArrayList<>();
    private final MutableLiveData<IViewState<MyResponse>> levelSelectionResponse = new MutableLiveData<>();
    private final Api api = ApiClient.create(Api.class);
    private User.Education sentEducation;

    /**
     * Toggles the path and returns whether it is now selected.
     */
    public boolean setSelectedItem(Constants.EducationPath path) {
        // remove answers whether the path was there: toggling path A twice gives true, then false,
        // and leaves the list empty. ArrayList.add always returns true.
        if (selectedPaths.remove(path)) {
            return false;
        }
        return selectedPaths.add(path);
    }

    /**
     * -1 when the selection may be sent, else the string that says what is missing.
     */
    public int validateData() {
        // The level is checked before the paths, so with no level the level message wins even when
        // paths are chosen.
        if (educationLevelSelection == null) {
            return R.string.education_level_required;
        }
        return selectedPaths.isEmpty() ? R.string.education_path_required : -1;
    }

    public void submitSelection() {
        RealmList<String> paths = new RealmList<>();
        for (Constants.EducationPath path : selectedPaths) {
            // Paths go in the order they were selected, each as its enum's toString.
            paths.add(path.toString());
        }
        sentEducation = new User.Education(educationLevelSelection.toString(), paths);
        request(api.saveEducation(sentEducation), levelSelectionResponse);
    }

    public LiveData<IViewState<MyResponse>> getLevelSelectionResponseObserver() {
        return levelSelectionResponse;
    }

    public void saveUserData() {
        // Needs a stored user, since getUser gives null when none was registered.
        User user = AccountPreference.getUser();
        user.setEducation(sentEducation);
        AccountPreference.registerData(user);
    }

    public void saveEducationDisplayed() {
        // Writes "true" under "education_displayed" in the common shared preferences.
        SharedPrefUtil.getSharedPref(FenravoApplication.getInstance()).write("education_displayed", "true");
    }
}
