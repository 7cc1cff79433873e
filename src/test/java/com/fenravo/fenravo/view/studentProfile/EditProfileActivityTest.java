/*
 * Exercises EditProfileActivity against the in-process Backend. Each test opens the screen from
 * Main2Activity and waits for the loading dialog to close. It then edits the form and confirms,
 * and compares the server record, the stored AccountPreference user and the served files. The
 * controller and activity fields are replaced whenever the activity is relaunched or recreated, so
 * helpers always read the current one.
 */
package com.fenravo.fenravo.view.studentProfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenravo.backend.Backend;
import com.fenravo.fenravo.AppTest;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.Utils.AccountPreference;
import com.fenravo.fenravo.view.Main2Activity;
import com.fenravo.fenravo.view.ZoomImageActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class EditProfileActivityTest extends AppTest {

    private ActivityController<EditProfileActivity> controller;
    private EditProfileActivity a;

    /**
     * A 5×3 RGB PNG. The width 5 is what the zoom test waits for, and the bytes are compared with
     * the upload.
     */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Depends on a dialog having been shown; passes once the most recent dialog is no longer
     * showing.
     */
    private static void idleWhileLoading() throws Exception {
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void launch() throws Exception {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        EditProfileActivity.start(main);
        controller = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        a = controller.get();
        idleWhileLoading();
    }

    private void confirm() throws Exception {
        a.findViewById(R.id.iv_confirm).performClick();
        idleWhileLoading();
    }

    private TextView field(int layoutId) {
        return ((TextInputLayout) a.findViewById(layoutId)).getEditText();
    }

    /**
     * Looks up the record by the token the stored user holds now, so it follows the token a save
     * may issue.
     */
    private static String server(String key) {
        JsonObject student = Backend.students.get(AccountPreference.getUser().getAccessToken());
        return student.get(key).getAsString();
    }

    @Test
    public void savesTheFormAfterUploadingAPickedAvatar() throws Exception {
        launch();
        // The form is prefilled from the server student. Its profession "3" and certificate "4"
        // appear at spinner positions 2 and 3.
        assertEquals("Omar Haddad", field(R.id.fullnamelayout).getText().toString());
        assertEquals(2, ((Spinner) a.findViewById(R.id.ProfessionalStatus)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) a.findViewById(R.id.sp_university_degree)).getSelectedItemPosition());

        File picked = new File(a.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png());
        // The permission is granted up front so that choosing the first image-source item goes
        // straight to a pick intent.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.iv_edit_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The pick intent is kept so its result can be delivered after recreation.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The result reaches a recreated activity, as after a configuration change, and the save
        // must still include the picked image.
        a = controller.recreate().get();
        idleWhileLoading();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        field(R.id.fullnamelayout).setText("Omar Saleh");
        field(R.id.citylayout).setText("Medina");
        confirm();

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Omar Saleh", server("fullName"));
        assertEquals("Medina", AccountPreference.getUser().getCity());
        String avatar = AccountPreference.getUser().getAvatarurl();
        assertEquals(avatar, server("avatarUrl"));
        // The avatar URL is URL + "files/" + name; stripping that prefix gives the key under which
        // the uploaded bytes must equal the PNG.
        assertArrayEquals(png(), Backend.files.get(avatar.replace(Backend.URL + "files/", "")));
        // After saving, no record remains under the starting token, so the user now holds a
        // different token, which server() follows.
        assertFalse(Backend.students.containsKey(Backend.STUDENT_TOKEN));
    }

    @Test
    public void validatesInOrderAndSendsNothing() throws Exception {
        launch();
        // Every field starts invalid and the gender is cleared. Each round fixes one more, so the
        // rounds show that only the first failing check is reported, in the order name, email,
        // phone, city, then gender.
        int[] layouts = {R.id.fullnamelayout, R.id.emaillayout, R.id.phone_tile, R.id.citylayout};
        String[] bad = {" ", "omar@", "12", "Jeddah 2"};
        String[] good = {"Omar", "omar@example.org", "501234567", "Jeddah"};
        for (int i = 0; i < 4; i++) {
            field(layouts[i]).setText(bad[i]);
        }
        ((RadioGroup) a.findViewById(R.id.type_rg)).clearCheck();
        for (int i = 0; i <= 4; i++) {
            a.findViewById(R.id.iv_confirm).performClick();
            // A failed validation never opens the loading dialog, so nothing is sent.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, ((TextInputLayout) a.findViewById(layouts[j])).getError() != null);
            }
            // The gender error shows only in round 4, once all four text fields pass.
            assertEquals(i == 4, ((TextView) a.findViewById(R.id.type_error_tv)).length() > 0);
            if (i < 4) {
                field(layouts[i]).setText(good[i]);
            }
        }
    }

    @Test
    public void keepsOrRemovesTheAvatarAndZoomsIt() throws Exception {
        // An existing avatar is put on the server and the user is signed in again, so the form
        // opens with it.
        String url = Backend.URL + "files/old.png";
        Backend.files.put("old.png", png());
        Backend.student().addProperty("avatarUrl", url);
        Backend.signIn();
        launch();
        a.findViewById(R.id.civ_profile_image).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), opened.getComponent().getClassName());
        Activity zoom = Robolectric.buildActivity(ZoomImageActivity.class, opened).setup().get();
        ImageView image = (ImageView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        // The zoom screen loads the same 5-pixel-wide PNG from the served file.
        idleUntil(() -> image.getDrawable().getIntrinsicWidth() == 5);

        confirm();
        // Confirming without touching the avatar keeps the old URL.
        assertEquals(url, server("avatarUrl"));

        launch();
        a.findViewById(R.id.civ_remove_image).performClick();
        confirm();
        assertTrue(a.isFinishing());
        // Removing the avatar saves an empty string, not a missing key.
        assertEquals("", server("avatarUrl"));
    }

    @Test
    public void aChangedGenderRestartsMain() throws Exception {
        launch();
        // Every choice differs from the previous gender, starting with "boy" against the initial
        // "male", so each confirm counts as a change and must restart Main2Activity.
        int[] buttons = {R.id.boy_rb, R.id.girl_rb, R.id.male_rb, R.id.female_rb};
        String[] genders = {"boy", "girl", "male", "female"};
        for (int i = 0; i < 4; i++) {
            ((RadioGroup) a.findViewById(R.id.type_rg)).check(buttons[i]);
            confirm();
            assertEquals(genders[i], server("gender"));
            assertEquals(Main2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
