/*
 * Starts Backend, signs in its student and launches Main2Activity with Backend's teacher id, as
 * the launcher would. It then waits for the replies and writes what the window draws to
 * target/app-start.png. Native graphics mode is set so that drawing onto the canvas produces real
 * pixels.
 */
package com.fenravo.fenravo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenravo.backend.Backend;
import com.fenravo.fenravo.view.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start example (not a test): the backend stand-in, its student signed in, and Main2Activity
 * launched as the launcher would, pictured in target/app-start.png. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        Backend.signIn();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class)
                .putExtra(Main2Activity.TEACHER_ID, Backend.TEACHER_ID);
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, launch).setup().get();
        // A fixed wait of about one second: each round sleeps so OkHttp's threads can answer, then
        // runs the callbacks they posted to the main looper.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and the target directory must exist for
        // the file to open.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
