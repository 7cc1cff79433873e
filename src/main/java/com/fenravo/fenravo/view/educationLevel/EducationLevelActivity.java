/*
 * Dialog-styled screen where the student picks one education level and any number of learning
 * paths, then submits them. On setup it copies the level and paths saved on the stored user into
 * both the view model and the views. Path clicks pass through the view model's setSelectedItem and
 * repaint from its answer, while level clicks repaint all three level views and overwrite the
 * chosen level. Save runs the view model's validation and submits on success; the response
 * observer then stores the user and closes with RESULT_OK, which cancel also returns.
 */
package com.fenravo.fenravo.view.educationLevel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fenravo.common.View.Widget.ButtonUniqueLight;
import com.fenravo.common.View.Widget.TextViewUniqueLight;
import com.fenravo.common.base.BaseMVVMActivity;
import com.fenravo.common.utils.Constants;
import com.fenravo.fenravo.Model.User;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.Utils.AccountPreference;
import com.fenravo.fenravo.logger.Logger;
import com.fenravo.fenravo.viewModel.EducationLevelViewModel;

import io.realm.RealmList;

import java.util.Objects;

public class EducationLevelActivity extends BaseMVVMActivity<EducationLevelViewModel> implements View.OnClickListener {

    ButtonUniqueLight butCancel;
    ButtonUniqueLight butSave;

    TextViewUniqueLight tvIndoctrination;
    TextViewUniqueLight tvRecitationCorrection;
    TextViewUniqueLight tvRcite;
    TextViewUniqueLight tvRead;
    TextViewUniqueLight tvintermediate;
    TextViewUniqueLight tvBeginner;
    TextViewUniqueLight tvAdvanced;

    /**
     * Intent extra key under which start stores its boolean flag.
     */
    public static String DIRECT_TO_MAIN = "direct to main";

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the window background so only the dialog layout itself is drawn.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    protected void initViews() {
        butSave = findViewById(R.id.save_selection_but);
        butCancel = findViewById(R.id.cancel_but);
        tvIndoctrination = findViewById(R.id.indoctrination_tv);
        tvRecitationCorrection = findViewById(R.id.recitation_correction_tv);
        tvRcite = findViewById(R.id.recite_tv);
        tvRead = findViewById(R.id.read_tv);
        tvintermediate = findViewById(R.id.intermediate_tv);
        tvBeginner = findViewById(R.id.beginner_tv);
        tvAdvanced = findViewById(R.id.advanced_tv);
    }

    private void moveToNext() {
        // Save success and cancel both return RESULT_OK, so the result code alone does not tell
        // them apart.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog theme is set before super.onCreate so that it applies when the window is
        // created.
        setTheme(R.style.AppTheme_Dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // A tap outside the dialog closes it without calling setResult, unlike the cancel button.
        setFinishOnTouchOutside(true);
        Logger.logEvent(this, "StudentLevelSelection");
        // Portrait is locked only on versions before Android O; from O onward the orientation is
        // left free.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The light status-bar flag needs API 23, so both status-bar changes apply only from M
        // onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Launches with plain startActivity and stores directToMain under DIRECT_TO_MAIN.
     */
    public static void start(Context context, boolean directToMain) {
        Intent starter = new Intent(context, EducationLevelActivity.class);
        starter.putExtra(DIRECT_TO_MAIN, directToMain);
        context.startActivity(starter);
    }

    @Override
    protected int getContentResourceID() {
        return R.layout.activity_level_selection;
    }

    @Override
    protected Class<EducationLevelViewModel> getViewModelClass() {
        return EducationLevelViewModel.class;
    }

    @Override
    protected void setViewsData() {
        butCancel.setOnClickListener(this);
        butSave.setOnClickListener(this);
        tvAdvanced.setOnClickListener(this);
        tvBeginner.setOnClickListener(this);
        tvintermediate.setOnClickListener(this);
        tvRead.setOnClickListener(this);
        tvRcite.setOnClickListener(this);
        tvRecitationCorrection.setOnClickListener(this);
        tvIndoctrination.setOnClickListener(this);
        // Restoring runs after the listeners are attached and before saveEducationDisplayed, so
        // earlier choices are already in the view model by then.
        setUserOldSelectedData();

        viewModel.saveEducationDisplayed();

    }

    private void setUserOldSelectedData() {
        User mUser = AccountPreference.getUser();

        // get old user data
        if (mUser != null && mUser.getEducation() != null) {
            setUserLevel(mUser.getEducation().getLevel());
            setUserEducationPath(mUser.getEducation().getPaths());
        }
    }

    /**
     * Each stored path is compared with the EducationPath names, and strings that match none are
     * skipped. The return value of setSelectedItem is ignored here, and the view is always painted
     * selected.
     */
    private void setUserEducationPath(RealmList<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            for (int i = 0; i < paths.size(); i++) {
                if (Objects.equals(paths.get(i), Constants.EducationPath.initiation.toString())) {
                    viewModel.setSelectedItem(Constants.EducationPath.initiation);
                    setViewBackground(true, tvIndoctrination);
                } else if (Objects.equals(paths.get(i), Constants.EducationPath.readAndEjaza.toString())) {
                    viewModel.setSelectedItem(Constants.EducationPath.readAndEjaza);
                    setViewBackground(true, tvRead);
                } else if (Objects.equals(paths.get(i), Constants.EducationPath.recitationCorrection.toString())) {
                    viewModel.setSelectedItem(Constants.EducationPath.recitationCorrection);
                    setViewBackground(true, tvRecitationCorrection);
                } else if (Objects.equals(paths.get(i), Constants.EducationPath.recite.toString())) {
                    viewModel.setSelectedItem(Constants.EducationPath.recite);
                    setViewBackground(true, tvRcite);
                }
            }
        }
    }

    /**
     * Only the beginner, intermediat and advanced names are recognised; a null, empty or unknown
     * name leaves educationLevelSelection as it was.
     */
    private void setUserLevel(String levelName) {
        if (levelName != null && !levelName.isEmpty()) {
            if (levelName.equals(Constants.EducationLevel.beginner.toString())) {
                viewModel.educationLevelSelection = Constants.EducationLevel.beginner;
                setViewBackground(true, tvBeginner);
            } else if (levelName.equals(Constants.EducationLevel.intermediat.toString())) {
                viewModel.educationLevelSelection = Constants.EducationLevel.intermediat;
                setViewBackground(true, tvintermediate);
            } else if (levelName.equals(Constants.EducationLevel.advanced.toString())) {
                viewModel.educationLevelSelection = Constants.EducationLevel.advanced;
                setViewBackground(true, tvAdvanced);
            }
        }
    }

    @Override
    protected void initViewModelListeners() {
        viewModel.getLevelSelectionResponseObserver().observe(this, myResponseIViewState -> {
            switch (myResponseIViewState.whichState()) {
                case SUCCESS:
                    // A 200 status saves the user locally before closing. Any other code shows the
                    // server's message and keeps the dialog open.
                    if (myResponseIViewState.fetchData().getStatusCode() == 200) {
                        viewModel.saveUserData();
                        moveToNext();
                    } else {
                        Toast.makeText(this, myResponseIViewState.fetchData().getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case LOADING:
                    if (myResponseIViewState.isLoading()) {
                        showAlertDialog();
                    } else {
                        hideAlertDialog();
                    }
                    break;
                case ERROR:
                    Toast.makeText(this, getString(myResponseIViewState.fetchError().getMessageResourceId()),
                            Toast.LENGTH_LONG).show();
                    break;
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == butCancel.getId()) {
            moveToNext();
        } else if (view.getId() == butSave.getId()) {

            // validateData returns -1 when the selection is complete; otherwise it returns the
            // string resource id of the message to show.
            int validateData = viewModel.validateData();
            if (validateData == -1) {
                viewModel.submitSelection();
            } else {
                Toast.makeText(this, getString(validateData), Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == tvRead.getId()) {
            // The boolean returned by setSelectedItem becomes the view's selected state, so the
            // view model decides whether a tap selects or clears the path.
            setViewBackground(viewModel.setSelectedItem(Constants.EducationPath.readAndEjaza), tvRead);
        } else if (view.getId() == tvIndoctrination.getId()) {
            setViewBackground(viewModel.setSelectedItem(Constants.EducationPath.initiation), tvIndoctrination);
        } else if (view.getId() == tvRcite.getId()) {
            setViewBackground(viewModel.setSelectedItem(Constants.EducationPath.recite), tvRcite);
        } else if (view.getId() == tvRecitationCorrection.getId()) {
            setViewBackground(viewModel.setSelectedItem(Constants.EducationPath.recitationCorrection),
                    tvRecitationCorrection);
        } else if (view.getId() == tvintermediate.getId()) {
            // Levels are single-choice: the tapped level is painted selected, the other two are
            // cleared, and the view model's level is overwritten.
            setViewBackground(false, tvAdvanced);
            setViewBackground(false, tvBeginner);
            setViewBackground(true, tvintermediate);
            viewModel.educationLevelSelection = Constants.EducationLevel.intermediat;
        } else if (view.getId() == tvAdvanced.getId()) {
            setViewBackground(true, tvAdvanced);
            setViewBackground(false, tvBeginner);
            setViewBackground(false, tvintermediate);
            viewModel.educationLevelSelection = Constants.EducationLevel.advanced;
        } else if (view.getId() == tvBeginner.getId()) {
            setViewBackground(false, tvAdvanced);
            setViewBackground(true, tvBeginner);
            setViewBackground(false, tvintermediate);
            viewModel.educationLevelSelection = Constants.EducationLevel.beginner;
        }
    }

    private void setViewBackground(boolean isSelected, TextViewUniqueLight textView) {
        // Selected means white text on the primary background; unselected means primary-coloured
        // text on the white background with a primary outline.
        int drawable;
        int color;
        if (isSelected) {
            color = R.color.white;
            drawable = R.drawable.custom_primary_bac;
        } else {
            color = R.color.colorPrimary;
            drawable = R.drawable.custom_rounded_white_primary_strock;
        }
        textView.setTextColor(getResources().getColor(color));
        textView.setBackgroundResource(drawable);
    }

}
