/*
 * Checks the launch path. The launcher intent resolves to SplashActivity, which starts
 * MainActivity and finishes itself only after at least 1.5 s of main-looper time, even when it is
 * paused and resumed without being stopped. Because the hand-off is a delayed main-looper message,
 * the tests advance the looper in steps; tearDown resets the singletons.
 */
package com.lorretec.whoisconnected;

import static com.lorretec.whoisconnected.TestSupport.resetSingletons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.lorretec.whoisconnected.views.activities.MainActivity;
import com.lorretec.whoisconnected.views.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        resetSingletons();
    }

    @Test
    public void launcherActivityOpensMainScreenAfterSplashDelay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.installProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // Under Robolectric's paused looper, SystemClock advances only as the main looper is
        // idled, so this timestamp measures looper time rather than wall time.
        long resumed = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().start().resume().get();
        // Nothing may be started at resume time; the hand-off must wait for the delay.
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent next = null;
        // The loop advances the looper in 100 ms steps, for at most 3000 ms, and stops at the
        // first started intent. For example, a message due at 1500 ms is seen after the fifteenth
        // step, so the elapsed-time check below proves the delay was kept.
        while (next == null && SystemClock.uptimeMillis() - resumed < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(SystemClock.uptimeMillis() - resumed >= 1500);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashPausedWithoutStopStillOpensMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.installProviders(app);
        // A pause followed by a resume without a stop must not cancel the hand-off; 1600 ms of
        // looper time still yields the MainActivity intent.
        Robolectric.buildActivity(SplashActivity.class).create().start().resume().pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
