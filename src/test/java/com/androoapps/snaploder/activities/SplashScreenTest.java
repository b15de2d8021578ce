package com.androoapps.snaploder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.androoapps.snaploder.R;

import com.google.android.play.core.appupdate.StandInAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The launcher checks for an update, then lands on the main screen.
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Runs both before and after each test, so no state leaks into another test class either.
     */
    @Before
    @After
    public void reset() {
        StandInAppUpdateManager.reset();
    }

    @Test
    public void noUpdateFadesTheLogoThenLandsOnMainActivity() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no update, the logo ends as GONE once the fade is over.
        assertEquals(View.GONE, splash.findViewById(R.id.splash_logo).getVisibility());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The update flow must not start when no update is offered.
        assertEquals(0, StandInAppUpdateManager.getUpdateFlowStartCount());
    }

    @Test
    public void availableUpdateStartsTheImmediateFlowInstead() {
        StandInAppUpdateManager.setUpdateAvailable(2);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With an update offered, the splash neither opens another screen nor finishes, so the
        // update flow keeps the screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals(1, StandInAppUpdateManager.getUpdateFlowStartCount());
        assertEquals(AppUpdateType.IMMEDIATE, StandInAppUpdateManager.getLastUpdateFlowType());
    }

    @Test
    public void updateInProgressIsResumedWhenTheScreenResumes() {
        StandInAppUpdateManager.setUpdateInProgress();
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An update already in progress is resumed once, with no extra setup.
        assertEquals(1, StandInAppUpdateManager.getUpdateFlowStartCount());
    }

    @Test
    public void installedStateUnregistersTheListener() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Building the screen registers exactly one install-state listener.
        assertEquals(1, StandInAppUpdateManager.getRegisteredListenerCount());
        StandInAppUpdateManager.setInstallState(4, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the install-state change is delivered on the main looper, the listener is gone.
        assertEquals(0, StandInAppUpdateManager.getRegisteredListenerCount());
    }
}
