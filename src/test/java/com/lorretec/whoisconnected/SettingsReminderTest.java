/*
 * Exercises the reminder path under Robolectric. The settings switch and the splash screen store
 * the reminder preference and enqueue or cancel WorkManager work that tagged() finds under
 * RecurringWorker's simple name. RecurringWorker, run directly through worker(), either cancels
 * that work when the preference is off or stores scanned devices and posts a notification. Every
 * test starts and ends with resetSingletons, so Preferences, the databases and WorkManager bind to
 * the current test's application before AppHost installs the providers. The language test also
 * checks that a switch to French from settings restarts the main screen and leaves the reminder
 * preference set.
 */
package com.lorretec.whoisconnected;

import static com.lorretec.whoisconnected.TestSupport.db;
import static com.lorretec.whoisconnected.TestSupport.resetSingletons;
import static com.lorretec.whoisconnected.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.databinding.ActivitySettingsBinding;
import com.lorretec.whoisconnected.managers.Preferences;
import com.lorretec.whoisconnected.managers.WorkScheduler;
import com.lorretec.whoisconnected.models.DomainRecord;
import com.lorretec.whoisconnected.views.activities.MainActivity;
import com.lorretec.whoisconnected.views.activities.SettingsActivity;
import com.lorretec.whoisconnected.views.activities.SplashActivity;
import com.lorretec.whoisconnected.workers.RecurringWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import stubs.AppHost;
import stubs.StubServers;
import stubs.WifiState;

@RunWith(RobolectricTestRunner.class)
public class SettingsReminderTest {
    /**
     * tagged() queries by this tag, so the tests only see work that was enqueued under the worker
     * class's simple name; worker() gives the directly built worker the same tag.
     */
    private static final String TAG = RecurringWorker.class.getSimpleName();
    private static final String BSSID = "52:54:00:AB:CD:EF";
    private android.app.Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before the application is fetched so that no Preferences, database or WorkManager
        // instance built for an earlier test's application is reused here.
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        AppHost.installProviders(app);
    }

    @After
    public void tearDown() {
        resetSingletons();
    }

    /**
     * Reads the activity's private field named "binding" by reflection, so renaming that field
     * breaks every test that uses this helper.
     */
    private static ActivitySettingsBinding binding(SettingsActivity activity) {
        return ReflectionHelpers.getField(activity, "binding");
    }

    /**
     * Blocks on the WorkManager future and sorts the states in enum order, so the one-element list
     * comparisons do not depend on the order WorkManager returns them in. An empty list means
     * nothing was ever enqueued under TAG.
     */
    private List<WorkInfo.State> tagged() throws Exception {
        List<WorkInfo.State> states = new ArrayList<>();
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(TAG).get()) states.add(info.getState());
        Collections.sort(states);
        return states;
    }

    /**
     * The worker gets a fresh id, empty input data, run attempt 0 and an executor that runs tasks
     * on the calling thread, so doWork() runs synchronously on the test thread.
     */
    private RecurringWorker worker() {
        return new RecurringWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.singletonList(TAG), new WorkerParameters.RuntimeExtras(), 0, Runnable::run,
                null, null, null, null));
    }

    @Test
    public void frenchFromSettingsRestartsMainInFrenchKeepingReminder() throws Exception {
        // The servers are stopped in the finally block, so a failed assertion does not leave them
        // running for the next test.
        StubServers.start();
        try {
            ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
            // The reminder is switched on before the main screen exists, so the test can check at
            // the end that the language change leaves it set.
            Preferences.getInstance().putBoolean(app.getString(R.string.reminder), true);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Pausing and stopping the main screen mimics settings being opened on top of it; the
            // restart below brings it back to the foreground.
            main.pause().stop();

            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            binding(settings).languageLayout.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 0 is checked before any choice is made; the click on position 2 picks the entry
            // that the next assertion expects to store "fr".
            assertEquals(0, dialog.getListView().getCheckedItemPosition());
            dialog.getListView().performItemClick(null, 2, 2);
            assertEquals("fr", Preferences.getInstance().getString(app.getString(R.string.language)));
            assertTrue(settings.isFinishing());

            // Back in the foreground, the old main screen must finish itself and start a new
            // MainActivity, which is then built from that intent so that its UI can be checked for
            // the French text.
            main.restart().start().resume();
            assertTrue(main.get().isFinishing());
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            text(restarted.getWindow().getDecorView(), "Test de débit");

            ActivitySettingsBinding again = binding(Robolectric.buildActivity(SettingsActivity.class).setup().get());
            assertEquals("Français", again.labelText.getText().toString());
            assertTrue(again.notificationSwitch.isChecked());
            // The preference is still on, yet no tagged work exists, because along this path only
            // the preference was set and nothing was scheduled.
            assertTrue(tagged().isEmpty());
        } finally {
            StubServers.stop();
        }
    }

    @Test
    public void reminderSwitchEnqueuesAndCancelsTaggedWork() throws Exception {
        // After resetSingletons the preference store starts empty, so the switch is off when the
        // screen opens.
        ActivitySettingsBinding b = binding(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        assertFalse(b.notificationSwitch.isChecked());
        b.notificationSwitch.performClick();
        assertEquals(Collections.singletonList(WorkInfo.State.ENQUEUED), tagged());
        assertTrue(Preferences.getInstance().getBoolean(app.getString(R.string.reminder)));
        b.notificationSwitch.performClick();
        // The second click cancels the same work item rather than adding one, so the list still
        // has one entry, now CANCELLED.
        assertEquals(Collections.singletonList(WorkInfo.State.CANCELLED), tagged());
        assertFalse(Preferences.getInstance().getBoolean(app.getString(R.string.reminder)));
    }

    @Test
    public void splashSchedulesReminderOnce() throws Exception {
        // Each of the two runs advances the main looper by 1600 ms, which is past the splash delay
        // that StartTest checks (at least 1500 ms). A single ENQUEUED entry afterwards shows that
        // the second schedule did not add a second work item.
        for (int i = 0; i < 2; i++) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        }
        assertEquals(Collections.singletonList(WorkInfo.State.ENQUEUED), tagged());
        assertTrue(Preferences.getInstance().getBoolean(app.getString(R.string.reminder)));
    }

    @Test
    public void disabledWorkerCancelsItsWork() throws Exception {
        // Work is scheduled first so that the worker has something to cancel. The preference is
        // then turned off, so doWork() returns failure and the enqueued item ends up CANCELLED.
        WorkScheduler.getInstance().scheduleRecurringWork(app);
        Preferences.getInstance().putBoolean(app.getString(R.string.reminder), false);
        assertEquals(ListenableWorker.Result.failure(), worker().doWork());
        assertEquals(Collections.singletonList(WorkInfo.State.CANCELLED), tagged());
    }

    @Test
    public void workerStoresDevicesAndNotifiesStrangeOnes() throws Exception {
        // The test requires bash on the host and a zero exit code from this helper script before
        // the scan runs.
        assertEquals(0, new ProcessBuilder("bash", "stubs/testhosts.sh", "up", "2").inheritIO().start().waitFor());
        WifiState wifi = new WifiState();
        wifi.ip = "198.51.100.1";
        wifi.prefix = 24;
        wifi.gateway = "198.51.100.1";
        // The stored devices are keyed by this BSSID; getByRouterMac(BSSID) below reads back only
        // this router's rows.
        wifi.bssid = BSSID;
        wifi.connect(app);
        Preferences.getInstance().putBoolean(app.getString(R.string.reminder), true);
        // host .2 was marked known in an earlier scan
        ArrayList<DomainRecord> known = new ArrayList<>();
        known.add(new DomainRecord("198.51.100.2", "52:54:00:12:34:02", null, true, false, BSSID));
        // Room refuses database calls on the main thread, so the insert runs on a background
        // thread through db().
        db(() -> {
            AppDatabase.getInstance().getDeviceDao().insertDevices(known);
            return null;
        });

        // the run ends once the devices are stored and the notification is sent
        assertEquals(ListenableWorker.Result.success(), worker().doWork());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The worker posts the notification under id 1, and the later assertions look it up by
        // that id.
        assertNotNull(shadowOf(manager).getNotification(1));

        List<DomainRecord> stored = db(() -> AppDatabase.getInstance().getDeviceDao().getByRouterMac(BSSID));
        // Three rows are stored for this router: the one inserted before the run plus the devices
        // the scan added.
        assertEquals(3, stored.size());
        int strange = 0;
        for (DomainRecord device : stored) {
            if (device.getMac().equals("52:54:00:12:34:02")) assertTrue(device.isKnown());
            // The pre-inserted device must still be flagged known after the worker stores its
            // scan, so exactly one row counts as strange.
            if (!device.isKnown()) strange++;
        }
        assertEquals(1, strange);
        Notification notification = shadowOf(manager).getNotification(1);
        // The title is formatted with the strange count passed as the string "1".
        assertEquals(app.getString(R.string.strange_devices, "1"),
                notification.extras.getString(Notification.EXTRA_TITLE));

        // its tap opens the splash, which clears it
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        // Building the splash from the notification's saved intent must remove notification 1.
        assertEquals(null, shadowOf(manager).getNotification(1));
    }
}
