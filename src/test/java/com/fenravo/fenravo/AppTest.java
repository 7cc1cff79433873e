/*
 * Base class for the app's Robolectric tests: before each test Backend is started again and its
 * student signed in. After each test, it waits until no OkHttp call is running and the main looper
 * has nothing queued.
 */
package com.fenravo.fenravo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenravo.backend.Backend;
import com.fenravo.fenravo.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend stand-in runs afresh and its student is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        Backend.signIn();
    }

    /** Lets this test's requests answer within it, not in the next test. */
    @After
    public void finishRequests() throws InterruptedException {
        // Both must hold, because a finished call still posts its callback to the main looper.
        idleUntil(() -> ApiClient.getClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms. The condition is checked first, so one that already holds
        // costs no wait.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a timeout fails the test.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
