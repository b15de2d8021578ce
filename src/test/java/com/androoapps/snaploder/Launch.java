/*
 * Helpers for Robolectric tests. main builds SplashScreen and advances the clock past its 1 s
 * step, then follow builds the activity it started. waitFor runs the main looper until a condition
 * holds, giving background threads time to post their results.
 */
package com.androoapps.snaploder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.activities.SplashScreen;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helper: the app's start (SplashScreen to MainActivity) and following the screens it opens. */
public final class Launch {
    private Launch() {
    }

    /** Starts the launcher and returns the MainActivity it lands on (after the logo's fade). */
    public static MainActivity main() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (MainActivity) follow(splash);
    }

    /** Starts, in Robolectric, the activity that {@code from} started last. */
    public static Activity follow(Activity from) {
        // Runs pending main-thread tasks first, so a start that is still posted is recorded before
        // it is read.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the name of the screen when it started nothing, instead of a
        // NullPointerException on the intent.
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), next);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads get up to 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms give about 10 s. Each round runs the main looper, so results posted
        // by background threads are delivered between the checks.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last run of the looper and one more check, so a condition met during the final sleep
        // still passes; otherwise an AssertionError is thrown.
        idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
