/*
 * Drives EducationLevelActivity through its chips and save button against the in-process Backend.
 * Each test opens the screen the way the app does, from a running Main2Activity, and reads the
 * chip state from text colour. A successful save must reach both the server record and the user
 * stored in AccountPreference. Failed validation or a refused save must keep the screen open.
 */
package com.fenravo.fenravo.view.educationLevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.fenravo.backend.Backend;
import com.fenravo.fenravo.AppTest;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.Utils.AccountPreference;
import com.fenravo.fenravo.view.Main2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EducationLevelActivityTest extends AppTest {

    /**
     * Calls the real start helper, then builds the activity from the intent it recorded, so the
     * extras match those the app sends.
     */
    private EducationLevelActivity open() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        EducationLevelActivity.start(main, false);
        return Robolectric.buildActivity(EducationLevelActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * A chip counts as selected only when its text colour equals R.color.white; any other colour
     * counts as unselected.
     */
    private static boolean selected(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor() == activity.getColor(R.color.white);
    }

    /**
     * Clicks in the given order, because later clicks depend on the state left by earlier ones.
     */
    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void savesTheChangedSelectionForServerAndStoredUser() throws Exception {
        EducationLevelActivity activity = open();
        // On opening with the initial server data, beginner is preselected as the level and recite
        // as a path.
        assertTrue(selected(activity, R.id.beginner_tv) && selected(activity, R.id.recite_tv));

        // Read is added and recite is toggled off again. Advanced then replaces beginner, since
        // the level allows one choice while paths allow several, as the next two assertions show.
        click(activity, R.id.read_tv, R.id.recite_tv, R.id.advanced_tv);
        assertTrue(selected(activity, R.id.read_tv) && selected(activity, R.id.advanced_tv));
        assertFalse(selected(activity, R.id.recite_tv) || selected(activity, R.id.beginner_tv));
        click(activity, R.id.save_selection_but);
        idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The read chip is sent as the path name "readAndEjaza"; the level goes as its lowercase
        // name.
        assertEquals("{\"level\":\"advanced\",\"paths\":[\"readAndEjaza\"]}", Backend.student().get("education").toString());
        assertEquals("advanced", AccountPreference.getUser().getEducation().getLevel());
        assertEquals("[readAndEjaza]", new java.util.ArrayList<>(AccountPreference.getUser().getEducation().getPaths()).toString());
    }

    @Test
    public void validationNamesWhatIsMissingAndSendsNothing() throws Exception {
        Backend.student().remove("education");
        // Signing in again rebuilds the stored user from the server record, so the app also loses
        // its education.
        Backend.signIn();
        EducationLevelActivity activity = open();

        // Only a path is chosen, so the level message shows; the level is checked before the
        // paths.
        click(activity, R.id.recite_tv, R.id.save_selection_but);
        assertEquals(activity.getString(R.string.education_level_required), ShadowToast.getTextOfLatestToast());
        // The second recite click unselects the path and a level is now set, so only the path
        // message remains.
        click(activity, R.id.recite_tv, R.id.intermediate_tv, R.id.save_selection_but);
        assertEquals(activity.getString(R.string.education_path_required), ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing() || Backend.student().has("education"));
    }

    @Test
    public void theServersRefusalShowsAndTheScreenStays() throws Exception {
        // Backend still sends HTTP 200 here; the refusal is carried only in the JSON statusCode
        // 500, and its message must appear as a toast.
        Backend.route("POST /students/education", request -> Backend.answer(500, "Saving is paused"));
        EducationLevelActivity activity = open();

        click(activity, R.id.save_selection_but);
        idleUntil(() -> "Saving is paused".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
