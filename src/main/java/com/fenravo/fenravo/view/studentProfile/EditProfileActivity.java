/*
 * Lets a signed-in user edit their profile and sends the changes to the server through
 * EditProfileViewModel. Fields are filled from the user cached in AccountPreference, and a profile
 * request then preselects the profession and certificate spinners. On confirm, Validate runs
 * first. With no new image file, requestUpdate sends the form at once. Otherwise three steps run
 * through LiveData observers: get a signed URL, upload the file, then call requestUpdate. The view
 * model's profile image and image URL, together with isImageRemoved, decide what avatarUrl is
 * sent, and a successful save replaces the cached user.
 */
package com.fenravo.fenravo.view.studentProfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.fenravo.common.View.Widget.EditTextUniqueLight;
import com.fenravo.common.View.Widget.TextViewUniqueLight;
import com.fenravo.common.base.BaseMVVMActivity;
import com.fenravo.common.callBacks.ValidationClicked;
import com.fenravo.common.utils.ChooseImageController;
import com.fenravo.common.utils.SharedPrefUtil;
import com.fenravo.common.utils.Utils;
import com.fenravo.fenravo.Adapters.MySpinnerProfileAdapter;
import com.fenravo.fenravo.Model.FilterModel;
import com.fenravo.fenravo.Model.User;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.Utils.AccountPreference;
import com.fenravo.fenravo.Utils.Perference;
import com.fenravo.fenravo.Utils.ValidationUtils;
import com.fenravo.fenravo.logger.Logger;
import com.fenravo.fenravo.view.Main2Activity;
import com.fenravo.fenravo.view.ZoomImageActivity;
import com.fenravo.fenravo.viewModel.AutViewModel;
import com.fenravo.fenravo.viewModel.EditProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The generic argument types the inherited viewModel field as EditProfileViewModel. The lifecycle
 * hooks below fill the screen and react to that view model's observers.
 */
public class EditProfileActivity extends BaseMVVMActivity<EditProfileViewModel> {

    RadioGroup typeRG;
    TextViewUniqueLight tvTypeError;
    private EditTextUniqueLight et_fullname, et_email, et_address, et_city;
    private CountryCodePicker et_country;
    /**
     * civRemoveImage is shown only when the cached user has a non-empty avatar URL, and is hidden
     * again once tapped.
     */
    private CircleImageView civProfileImage, civRemoveImage;
    private ChooseImageController chooseImageController;
    private TextViewUniqueLight tvUpgradeDate;
    private User user;
    private AppCompatSpinner spUniversityDegree;
    private AppCompatSpinner professionalStatus;

    /**
     * Both selections hold the id string of the chosen spinner item, not its label. The spinner
     * listeners and the profile response set them, and requestUpdate reads them.
     */
    private String selected_university_degree;
    private String selectedProfessionalStatus;

    /**
     * Each list is the backing data of its spinner adapter, so spinner position i is list item i.
     * This is why the listeners and the profile observer can index them directly.
     */
    private final ArrayList<FilterModel> universityDegList = new ArrayList<>();
    private final ArrayList<FilterModel> professionalStatusDegList = new ArrayList<>();

    /**
     * Set only by the remove button. requestUpdate reads it only when no new image URL exists and
     * the stored user had an avatar; in that case it sends an empty avatarUrl.
     */
    private Boolean isImageRemoved = false;

    TextInputLayout emailLayout;
    TextInputLayout phoneLayout;

    private CountryCodePicker countryCodePicker;
    private TextInputLayout fullnamelayout, citylayout;

    /**
     * Starts this screen without extras. Everything shown comes from AccountPreference and the
     * view model.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, EditProfileActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentResourceID() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // The light status bar flag and setStatusBarColor need API 23 and 21. The check keeps
        // older devices on their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
        // Created here, not on the first click, so a recreated screen can take the picked image.
        chooseImageController = new ChooseImageController(this);
        // Restores the uri that onActivityResult reads for request code 456. A result that arrives
        // after the activity is recreated can then still find the file.
        if (savedInstanceState != null) {
            chooseImageController.uri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "uri" key must match the one read in initOnCreate.
        outState.putParcelable("uri", chooseImageController.uri);
    }

    @Override
    protected Class<EditProfileViewModel> getViewModelClass() {
        return EditProfileViewModel.class;
    }

    @Override
    protected void initViews() {
        Logger.logEvent(this,"editMyProfile");
        et_fullname = findViewById(R.id.et_fullname);
        civProfileImage = findViewById(R.id.civ_profile_image);
        ImageView ivBack = findViewById(R.id.iv_back);
        spUniversityDegree = findViewById(R.id.sp_university_degree);
        professionalStatus = findViewById(R.id.ProfessionalStatus);
        civRemoveImage = findViewById(R.id.civ_remove_image);
        emailLayout = findViewById(R.id.emaillayout);
        ImageView ivConfirm = findViewById(R.id.iv_confirm);
        et_email = findViewById(R.id.et_email);
        phoneLayout = findViewById(R.id.phone_tile);
        typeRG = findViewById(R.id.type_rg);
        tvTypeError = findViewById(R.id.type_error_tv);
        fullnamelayout = findViewById(R.id.fullnamelayout);
        citylayout = findViewById(R.id.citylayout);
        et_address = findViewById(R.id.et_address);
        et_city = findViewById(R.id.et_city);
        et_country = findViewById(R.id.et_country);
        tvUpgradeDate = findViewById(R.id.tv_upgrade_date);
        ImageView ivEditImage = findViewById(R.id.iv_edit_image);
        countryCodePicker = findViewById(R.id.countryCodePicker);
        // Linking the phone field lets isValidFullNumber and getFullNumberWithPlus combine the
        // typed digits with the picker's country code.
        countryCodePicker.registerCarrierNumberEditText(phoneLayout.getEditText());

        spUniversityDegree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight onto universityDegList because the adapter was built
                // from that same list. The id is stored rather than the label.
                selected_university_degree = universityDegList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        professionalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedProfessionalStatus = professionalStatusDegList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // onDestroy nulls the controller, so it is rebuilt here if that has happened.
        ivEditImage.setOnClickListener(v -> {
            if (chooseImageController == null) {
                chooseImageController = new ChooseImageController(this);
            }
            chooseImageController.showChooseDialog();
        });
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // With no new image file chosen, the update is sent now. With a file, the signed-URL
        // request starts a chain: its observer triggers the upload, and the upload observer calls
        // requestUpdate.
        ivConfirm.setOnClickListener(v -> {
            if (Validate()) {
                if (viewModel.getProfileImage() == null) {
                    requestUpdate();
                } else {
                    // Clears any URL from an earlier upload. The signed-URL observer sets the new
                    // one before uploading, and requestUpdate sends it only after the upload
                    // succeeds.
                    viewModel.setImageUrl("");
                    viewModel.getSignedUploadURLRequest();
                }
            }
        });
        civRemoveImage.setOnClickListener(v -> {
            // Clearing the file makes the next confirm skip the upload chain. isImageRemoved then
            // tells requestUpdate to send an empty avatarUrl.
            viewModel.setProfileImage(null);
            Utils.loadAvatar(this, "", civProfileImage);
            civRemoveImage.setVisibility(View.GONE);
            isImageRemoved = true;
        });
        typeRG.setOnCheckedChangeListener((group, checkedId) -> {
        });
        // Each of the four inputs gets the validationClicked callback defined at the end of the
        // class. That callback reruns Validate when it gets action 1.
        Utils.removeValidation(emailLayout.getEditText(), validationClicked);
        Utils.removeValidation(fullnamelayout.getEditText(), validationClicked);
        Utils.removeValidation(citylayout.getEditText(), validationClicked);
        Utils.removeValidation(phoneLayout.getEditText(), validationClicked);
    }

    @Override
    protected void setViewsData() {
        // Both spinner lists are filled before requestProfile is called below, so the profile
        // observer can find matching ids in them.
        setupUniversityDegreeSpinner();
        setupProfessionalStatusSpinner();

        TextViewUniqueLight tvName = findViewById(R.id.tv_name);

        MaterialRatingBar ratingBar = findViewById(R.id.ratingBar);
        user = AccountPreference.getUser();
        if (user != null) {
            et_fullname.setText(user.getFullName());
            tvName.setText(user.GetCalleeName());
            // Emails containing the "a_dependent_" marker are not shown, leaving the field empty.
            if (!user.getEmail().contains("a_dependent_"))
                et_email.setText(user.getEmail());
            Utils.loadAvatar(this, user.getAvatarurl(), civProfileImage);
            civProfileImage.setOnClickListener(v -> ZoomImageActivity.start(this, user.getAvatarurl()));
            if (user.getAvatarurl() != null && !user.getAvatarurl().equals("")) {
                civRemoveImage.setVisibility(View.VISIBLE);
            }
            if (user.getGender() != null && !user.getGender().isEmpty()) {
                // Each stored gender value, English or one of the localized labels beside it, maps
                // onto one of four radio buttons. For example, "female" and the three localized
                // labels in the case before it all check female_rb. An unknown value checks
                // nothing, so Validate fails until a type is picked.
                switch (user.getGender()) {
                    case "boy":
                    case "طفل":
                        typeRG.check(R.id.boy_rb);
                        break;
                    case "girl":
                    case "طفله":
                    case "طفلة":
                        typeRG.check(R.id.girl_rb);
                        break;
                    case "إمراة":
                    case "إمراه":
                    case "أنثى":
                        typeRG.check(R.id.female_rb);

                        break;
                    case "male":
                    case "ذكر":
                    case "رجل":
                        typeRG.check(R.id.male_rb);

                        break;
                    case "female":
                        typeRG.check(R.id.female_rb);
                        break;
                    default:
                        break;
                }
            }
            if (user.getPhone() != null && !user.getPhone().isEmpty()) {
                // setFullNumber splits the stored number between the picker's country code and the
                // linked phone field.
                countryCodePicker.setFullNumber(user.getPhone());
            }
            // The country is stored as a name code. A blank value leaves the picker on its
            // default.
            if (user.getCountry() != null && !user.getCountry().trim().isEmpty())
                et_country.setCountryForNameCode(user.getCountry());

            et_city.setText(user.getCity());
            et_address.setText(user.getAddress());
            ratingBar.setRating(user.getRate());
        }
        // The response is used only to preselect the two spinners in the profile observer.
        viewModel.requestProfile();
    }

    @Override
    protected void initViewModelListeners() {
        // The first step of the image chain. A 200 response stores fileUrl as the URL that
        // requestUpdate will send, then uploads the file to uploadURL.
        viewModel.getGetFileURLObserver().observe(this, getFileURLStateIViewState -> {
            switch (getFileURLStateIViewState.whichState()) {
                case LOADING:
                    if (getFileURLStateIViewState.isLoading()) {
                        showAlertDialog();
                    } else {
                        hideAlertDialog();
                    }
                    break;
                case SUCCESS: {
                    if (getFileURLStateIViewState.fetchData().getStatusCode() == 200) {
                        viewModel.setImageUrl(getFileURLStateIViewState.fetchData().getFileUrl());
                        viewModel.uploadImageFileRequest(getFileURLStateIViewState.fetchData().getUploadURL());
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                case ERROR:
                    Toast.makeText(this, getString(getFileURLStateIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
            }
        });
        // The second step. Any non-null upload result counts as success and sends the profile
        // update with the URL stored in the previous step.
        viewModel.getUploadFileURLObserver().observe(this, upLoadStateIViewState -> {
            switch (upLoadStateIViewState.whichState()) {
                case LOADING:
                    if (upLoadStateIViewState.isLoading()) {
                        showAlertDialog();
                    } else {
                        hideAlertDialog();
                    }
                    break;
                case SUCCESS: {
                    if (upLoadStateIViewState.fetchData() != null) {
                        requestUpdate();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case ERROR:
                    Toast.makeText(this, getString(upLoadStateIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
            }
        });

        // Every success response shows its message. Only status 200 replaces the cached user and
        // leaves the screen.
        viewModel.getEditProfileObserver().observe(this, editProfileStateIViewState -> {
            switch (editProfileStateIViewState.whichState()) {
                case LOADING:
                    if (editProfileStateIViewState.isLoading()) {
                        showAlertDialog();
                    } else {
                        hideAlertDialog();
                    }
                    break;
                case SUCCESS: {
                    Toast.makeText(this, editProfileStateIViewState.fetchData().getMessage(), Toast.LENGTH_LONG).show();
                    if (editProfileStateIViewState.fetchData().getStatusCode() == 200) {
                        // The cached user is read before registerData overwrites it, so its gender
                        // is still the value from before the edit.
                        User user = AccountPreference.getUser();
                        if (user != null) {
                            User student = editProfileStateIViewState.fetchData().getStudent();
                            // The access token from the same response is copied onto the returned
                            // student, so the newly cached user keeps a token.
                            student.setAccessToken(editProfileStateIViewState.fetchData().getaccessToken());
                            AccountPreference.registerData(student);
                            // If the gender was missing or has not changed, the screen closes with
                            // RESULT_OK. Otherwise Main2Activity is started with clear-top and
                            // new-task flags. For example, a stored "male" with female_rb checked
                            // restarts Main2Activity.
                            if (user.getGender() == null || user.getGender().equals(AutViewModel.getGenderType(typeRG.getCheckedRadioButtonId()))) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                Intent intent = new Intent(this, Main2Activity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                    break;
                }
                case ERROR:
                    Toast.makeText(this, getString(editProfileStateIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
            }
        });
        viewModel.getGetProfileObserver().observe(this, getProfileStateIViewState -> {
            switch (getProfileStateIViewState.whichState()) {
                case LOADING:
                    if (getProfileStateIViewState.isLoading()) {
                        showAlertDialog();
                    } else {
                        hideAlertDialog();
                    }
                    break;
                case SUCCESS: {
                    // Profession and certificate are each matched against the ids in their list.
                    // The first match sets both the stored id and the spinner position; no match
                    // leaves the spinner as it was.
                    if (getProfileStateIViewState.fetchData().getStatusCode() == 200) {

                        //Update Profession Spinner
                        if (getProfileStateIViewState.fetchData().getStudent().getProfession() != null &&
                                !getProfileStateIViewState.fetchData().getStudent().getProfession().isEmpty()) {
                            for (int i = 0; i < professionalStatusDegList.size(); i++) {
                                if (getProfileStateIViewState.fetchData().getStudent().getProfession().equals(professionalStatusDegList.get(i).getId())) {
                                    selectedProfessionalStatus = professionalStatusDegList.get(i).getId();
                                    professionalStatus.setSelection(i);
                                    break;
                                }
                            }
                        }

                        //Update Certificate Spinner
                        if (getProfileStateIViewState.fetchData().getStudent().getCertificate() != null &&
                                !getProfileStateIViewState.fetchData().getStudent().getCertificate().isEmpty())
                            for (int i = 0; i < universityDegList.size(); i++)
                                if (getProfileStateIViewState.fetchData().getStudent().getCertificate().equals(universityDegList.get(i).getId())) {
                                    selected_university_degree = universityDegList.get(i).getId();
                                    spUniversityDegree.setSelection(i);
                                    break;
                                }
                    }
                    break;
                }
                case ERROR:
                    Toast.makeText(this, getString(getProfileStateIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
            }
        });
    }

    /**
     * Clears every error, then checks in a fixed order and stops at the first failure, so at most
     * one error shows. Email and phone are required only for users with no parent. City is
     * optional, but when present it must pass isValidaName. A gender type is always required.
     */
    private boolean Validate() {
        emailLayout.setError(null);
        fullnamelayout.setError(null);
        citylayout.setError(null);
        phoneLayout.setError(null);

        tvTypeError.setText("");

        if (et_fullname.getText().toString().trim().isEmpty()) {

            fullnamelayout.setError(getResources().getString(R.string.full_name_required));
            fullnamelayout.setErrorEnabled(true);
            return false;
        } else {
            fullnamelayout.setErrorEnabled(false);
        }
        if (user.getParent() == null && !ValidationUtils.isEmailValid(et_email.getText().toString())) {
            emailLayout.setError(getResources().getString(R.string.email_invalid));
            emailLayout.setErrorEnabled(true);
            return false;
        } else {
            emailLayout.setErrorEnabled(false);

        }
        if (user.getParent() == null && !countryCodePicker.isValidFullNumber()) {
            phoneLayout.setError(getResources().getString(R.string.mobile_number_required));
            phoneLayout.setErrorEnabled(true);
            return false;
        } else {
            phoneLayout.setErrorEnabled(false);

        }
        if (!et_city.getText().toString().trim().isEmpty()) {

            if (!ValidationUtils.isValidaName(et_city.getText().toString().trim())) {
                citylayout.setError(getResources().getString(R.string.specialchar));
                citylayout.setErrorEnabled(true);
                return false;
            } else {
                citylayout.setErrorEnabled(false);

            }
        }
        // RadioGroup returns -1 when no button is checked.
        if (typeRG.getCheckedRadioButtonId() == -1) {
            tvTypeError.setText(R.string.type_required);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 122, the chooser reopens only if the controller now reports the media
        // permission, so a denial just leaves the screen as it was.
        if (requestCode == 122) {
            if (chooseImageController.checkMediaStorePermission()) {
                chooseImageController.showChooseDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // For code 789 the image comes from the result intent's data. For code 456 it comes
            // from the uri the controller already holds, which initOnCreate restores after
            // recreation. Any other OK result just redraws whatever file the view model already
            // has.
            if (requestCode == 789 && data != null && data.getData() != null) {
                viewModel.setProfileImage(chooseImageController.getImageFile(data.getData()));
            } else if (requestCode == 456 && chooseImageController.uri != null) {
                viewModel.setProfileImage(chooseImageController.getImageFile(chooseImageController.uri));
            }
            Utils.loadStaticImageFile(this, viewModel.getProfileImage(), civProfileImage);
        }
    }

    /**
     * Builds the form map for viewModel.requestUpdate. It is called directly on confirm, or by the
     * upload observer once an image upload has succeeded.
     */
    private void requestUpdate() {
        if (user == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // The country is always sent as the picker's name code.
        hashMap.put("country", et_country.getSelectedCountryNameCode());
        // Profession and certificate ids are sent, and saved under the same keys in shared
        // preferences, only when non-empty.
        if (!selectedProfessionalStatus.isEmpty()) {
            hashMap.put("profession", selectedProfessionalStatus);
            // Store the selected profession locally
            SharedPrefUtil.getSharedPref(getApplicationContext()).write("profession", selectedProfessionalStatus);
        }
        if (!selected_university_degree.isEmpty()) {
            hashMap.put("certificate", selected_university_degree);
            // Store the selected certificate locally
            SharedPrefUtil.getSharedPref(getApplicationContext()).write("certificate", selected_university_degree);

        }
        hashMap.put("email", et_email.getText().toString().trim());
        // A fresh upload URL is sent as avatarUrl. Without one, an empty avatarUrl is sent only if
        // the stored user had an avatar and the remove button was tapped. In every other case the
        // key is left out of the map.
        if (!viewModel.getImageUrl().equals("")) {
            hashMap.put("avatarUrl", viewModel.getImageUrl());
        } else {
            User user = AccountPreference.getUser();
            if (user.getAvatarurl() != null && !user.getAvatarurl().equals("")) {
                if (isImageRemoved) {
                    hashMap.put("avatarUrl", "");
                }
            }
        }
        hashMap.put("address", et_address.getText().toString().trim());
        hashMap.put("city", et_city.getText().toString().trim());
        hashMap.put("fullName", et_fullname.getText().toString().trim());
        hashMap.put("gender", AutViewModel.getGenderType(typeRG.getCheckedRadioButtonId()));
        // The phone number is sent in plus-prefixed international form, and only for users with no
        // parent whose phone field is non-empty. This matches the rule Validate applies.
        if (user.getParent() == null) {
            if (!phoneLayout.getEditText().getText().toString().isEmpty()) {
                hashMap.put("phone", countryCodePicker.getFullNumberWithPlus());
            }
        }
        // The current app language is added to every update request.
        hashMap.put("lang", Perference.getLang(this));
        viewModel.requestUpdate(hashMap);
    }

    @Override
    protected void onDestroy() {
        // The controller is dropped here; the edit-image click handler builds a new one if it is
        // needed again.
        chooseImageController = null;
        super.onDestroy();
    }

    /**
     * The id and label arrays are parallel by index, and the loop is bounded by the id array's
     * length. Items are appended to universityDegList, which is filled only from setViewsData.
     */
    private void setupUniversityDegreeSpinner() {
        String[] universityDegreesIdsS = getResources().getStringArray(R.array.university_degrees_ids_s);

        String[] universityDegreesS = getResources().getStringArray(R.array.university_degrees_s);

        for (int i = 0; i < universityDegreesIdsS.length; i++) {
            FilterModel filterModel = new FilterModel();
            filterModel.setId(universityDegreesIdsS[i]);
            filterModel.setName(universityDegreesS[i]);
            universityDegList.add(filterModel);
        }
        MySpinnerProfileAdapter profileSpinnerAdapter = new MySpinnerProfileAdapter(this, R.layout.daystext, universityDegList);

        spUniversityDegree.setAdapter(profileSpinnerAdapter);
    }

    /**
     * This follows the same parallel-array pattern as the degree spinner, filling
     * professionalStatusDegList, which the professional status listener and the profile observer
     * index by position.
     */
    private void setupProfessionalStatusSpinner() {
        String[] professionalStatusIdsS = getResources().getStringArray(R.array.professional_statusDegList_ids_s);

        String[] professionalStatusS = getResources().getStringArray(R.array.professional_statusDegList_s);

        for (int i = 0; i < professionalStatusIdsS.length; i++) {
            FilterModel filterModel = new FilterModel();
            filterModel.setId(professionalStatusIdsS[i]);
            filterModel.setName(professionalStatusS[i]);
            professionalStatusDegList.add(filterModel);
        }
        MySpinnerProfileAdapter profileSpinnerAdapter = new MySpinnerProfileAdapter(this, R.layout.daystext, professionalStatusDegList);

        professionalStatus.setAdapter(profileSpinnerAdapter);
    }

    /**
     * The callback handed to each field in initViews. Action 1 reruns the whole of Validate, which
     * can show the first failing field's error; any other action is ignored.
     */
    ValidationClicked validationClicked = (action) -> {
        if (action == 1) {
            Validate();
        }
    };
}
