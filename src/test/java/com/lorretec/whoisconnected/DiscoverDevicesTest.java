/*
 * Drives the device-discovery screens end to end under Robolectric. Each test first prepares Wi-Fi
 * state, the ARP table file or the test hosts, then builds activities, reads their private binding
 * by reflection and checks the counters and lists they show. Every test starts with the stub
 * servers running, non-personalized consent and an empty device table. tearDown stops the servers
 * and drops the arp.table property so no file path leaks into the next test. The helpers next,
 * layout and menu do the frames, activity starts and popup taps that the host does not perform by
 * itself, and most checks poll with waitFor because results arrive asynchronously.
 */
package com.lorretec.whoisconnected;

import static com.lorretec.whoisconnected.TestSupport.db;
import static com.lorretec.whoisconnected.TestSupport.find;
import static com.lorretec.whoisconnected.TestSupport.text;
import static com.lorretec.whoisconnected.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.databinding.DiscoverDevicesBaseBinding;
import com.lorretec.whoisconnected.databinding.GuideBinding;
import com.lorretec.whoisconnected.views.activities.DeviceInfoActivity;
import com.lorretec.whoisconnected.views.activities.DiscoverDevicesActivity;
import com.lorretec.whoisconnected.views.activities.GuideActivity;
import com.lorretec.whoisconnected.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubs.StubServers;
import stubs.WifiState;

@RunWith(RobolectricTestRunner.class)
public class DiscoverDevicesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Consent is fixed to non-personalized so no consent form interrupts the main screen. The
        // device table is emptied so stored devices from an earlier test cannot add to this test's
        // counts.
        StubServers.start(); // the main screen downloads the vendor list from it
        app = RuntimeEnvironment.getApplication();
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        db(() -> {
            AppDatabase.getInstance().getDeviceDao().deleteAll();
            return null;
        });
    }

    @After
    public void tearDown() {
        StubServers.stop();
        System.clearProperty("arp.table");
    }

    /**
     * Runs the test host script through bash with the given arguments, sharing this process's
     * stdout and stderr, and blocks until it exits. Callers assert a zero exit status. For
     * example, hosts("del", "3") runs "bash stubs/testhosts.sh del 3", with the script path
     * resolved against the working directory of the test run.
     */
    private static int hosts(String... args) throws Exception {
        String[] cmd = new String[args.length + 2];
        cmd[0] = "bash";
        cmd[1] = "stubs/testhosts.sh";
        System.arraycopy(args, 0, cmd, 2, args.length);
        return new ProcessBuilder(cmd).inheritIO().start().waitFor();
    }

    /**
     * Measures and lays out the whole window at a fixed 720 by 1280 pixels, because the host draws
     * no frames and list views only create their row children during layout. Without this step,
     * findViewById and text lookups on list rows would find nothing.
     */
    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /**
     * Lets the main looper run for 600 ms so delayed starts get posted. It then drains the
     * started-activity queue until an intent for the wanted class appears, skipping any others
     * started before it. The assertion fails the test, naming the missing activity, once the queue
     * is empty.
     */
    private Intent next(Class<?> activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull(activity.getSimpleName() + " not started", intent);
        } while (!activity.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /**
     * Joins the four counters into one string so a single assertEquals shows every count on
     * failure, e.g. "online 3, offline 0, known 1, strange 2".
     */
    private static String counts(DiscoverDevicesBaseBinding b) {
        return "online " + b.onlineText.getText() + ", offline " + b.offlineText.getText()
                + ", known " + b.knownText.getText() + ", strange " + b.strangeText.getText();
    }

    /**
     * Opens the overflow menu, finds the ListView inside the latest popup window and performs an
     * item click on each entry whose title equals the given text. This way the menu's own listener
     * runs as it would on a tap.
     */
    private static void menu(Activity activity, DiscoverDevicesBaseBinding b, String item) {
        b.menuButton.performClick();
        ListView list = (ListView) find(shadowOf(activity.getApplication()).getLatestPopupWindow()
                .getContentView(), v -> v instanceof ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.contentEquals(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /** Loopback Wi-Fi (127.0.0.1/29) and the given ARP table lines (null: no readable table). */
    private void loopback(String arpLines) throws Exception {
        File arp = File.createTempFile("arp", ".txt");
        arp.deleteOnExit();
        // The temp file only supplies a unique path. For null it is deleted again, so the property
        // names a file that does not exist, which the unreadable-table test relies on.
        if (arpLines == null) {
            arp.delete();
        } else {
            // The first line copies the column header of the Linux ARP table, so only the lines
            // after it are entries.
            Files.write(arp.toPath(), ("IP address       HW type     Flags       HW address            Mask     Device\n"
                    + arpLines).getBytes());
        }
        System.setProperty("arp.table", arp.getPath());
        WifiState wifi = new WifiState();
        wifi.ip = "127.0.0.1";
        // A /29 prefix covers eight addresses from the loopback base, so ARP entries outside that
        // range do not belong to the scanned network.
        wifi.prefix = 29;
        wifi.connect(app);
    }

    private static DiscoverDevicesBaseBinding scan() {
        // The scan activity is built with no starting intent, and its private binding is read by
        // reflection because the activity offers no accessor.
        return ReflectionHelpers.getField(Robolectric.buildActivity(DiscoverDevicesActivity.class).setup().get(), "binding");
    }

    private Intent openScan(MainActivity main) throws InterruptedException {
        // The discover button is found by its content description and clicked. The intent
        // MainActivity started is returned so tests can pass it to buildActivity and open the scan
        // as the app would.
        find(main.getWindow().getDecorView(),
                v -> app.getString(R.string.discover_devices).contentEquals(String.valueOf(v.getContentDescription())))
                .performClick();
        return next(DiscoverDevicesActivity.class);
    }

    @Test
    public void scanMarkKnownAndScanAgainWithTestHosts() throws Exception {
        // The script must succeed before anything else runs. The finally block runs it again with
        // the same arguments, so a failing test, or the "del" step below, does not leave the hosts
        // changed for the next run.
        assertEquals(0, hosts("up", "2"));
        try {
            WifiState wifi = new WifiState();
            wifi.ip = "198.51.100.1";
            wifi.prefix = 24;
            wifi.gateway = "198.51.100.1";
            wifi.connect(app);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The vendor database must be filled before the scan, so the device page can show the
            // vendor name checked further down.
            waitFor(() -> !OuiDatabaseHelper.getInstance(app).isEmpty(), 30);
            DiscoverDevicesActivity activity = Robolectric.buildActivity(DiscoverDevicesActivity.class, openScan(main)).setup().get();
            DiscoverDevicesBaseBinding b = ReflectionHelpers.getField(activity, "binding");
            // The radar stopping is not enough on its own; the online counter must also reach its
            // final value. Online 3 equals known 1 plus strange 2, the known one being this
            // device.
            waitFor(() -> !b.radar.isAnimating() && "3".contentEquals(b.onlineText.getText()), 60);
            assertEquals("online 3, offline 0, known 1, strange 2", counts(b));

            // the list: strange section first, then known (this device)
            b.showDevicesButton.performClick();
            View list = layout(activity).findViewById(R.id.devices);
            text(((ViewGroup) list).getChildAt(0), "Strange devices (2)");
            text(list, "Known devices (1)");
            View row = text(list, "198.51.100.2");
            // Climbs from the matching text view to the row that is a direct child of the list, so
            // the click reaches the list row and not just a label inside it.
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            row.performClick();
            View info = layout(Robolectric.buildActivity(DeviceInfoActivity.class,
                    next(DeviceInfoActivity.class)).setup().get());
            text(info, "198.51.100.2");
            text(info, "52:54:00:12:34:02");
            text(info, "QEMU virtual NIC");

            // Tapping the row's "Strange" label moves that device to the known side. Known goes
            // from 1 to 2 and strange from 2 to 1, while online stays 3.
            text(row, "Strange").performClick();
            waitFor(() -> "2".contentEquals(b.knownText.getText()), 10);
            assertEquals("online 3, offline 0, known 2, strange 1", counts(b));

            b.strangeGuideText.performClick();
            next(GuideActivity.class);
            // Back from the device list returns to the counters rather than leaving the screen:
            // the results layout shows again and the list is hidden.
            activity.onBackPressed();
            assertEquals(View.VISIBLE, b.resultsLayout.getVisibility());
            assertEquals(View.GONE, b.devicesList.getVisibility());

            // With one test host removed, a new scan must report 2 online and keep the removed
            // host as offline from history. Online 2 plus offline 1 still matches known 2 plus
            // strange 1.
            assertEquals(0, hosts("del", "3"));
            menu(activity, b, "Discover again");
            assertTrue(b.radar.isAnimating());
            waitFor(() -> !b.radar.isAnimating() && "2".contentEquals(b.onlineText.getText()), 60);
            assertEquals("online 2, offline 1, known 2, strange 1", counts(b));

            b.showDevicesButton.performClick();
            // Clearing the history asks for confirmation. The positive button must finish the
            // screen with RESULT_OK and leave no stored rows under that router MAC.
            menu(activity, b, app.getString(R.string.clear_devices_history));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(activity::isFinishing, 10);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(0, (int) db(() ->
                    AppDatabase.getInstance().getDeviceDao().getByRouterMac("52:54:00:AB:CD:EF").size()));
        } finally {
            hosts("up", "2");
        }
    }

    @Test
    public void countsSkipIncompleteAndForeignEntriesAndNeverGoBelowZero() throws Exception {
        // 127.0.0.2 carries this device's own MAC, so the history keeps one row fewer than the scan
        loopback("127.0.0.2        0x1         0x2         00:1a:11:00:00:01     *        eth0\n"
                + "127.0.0.3        0x1         0x0         00:00:00:00:00:00     *        eth0\n"
                + "127.0.0.4        0x1         0x2         52:54:00:12:34:04     *        eth0\n"
                + "10.1.2.3         0x1         0x2         52:54:00:12:34:05     *        eth0\n");
        // Of the four ARP lines, the one with flags 0x0 is incomplete and the last lies outside
        // the /29 range, so only the first and third remain. Online reads 3, while known plus
        // strange is only 2, one fewer for the row that shares this device's MAC. No counter may
        // drop below zero.
        DiscoverDevicesBaseBinding b = scan();
        waitFor(() -> !b.radar.isAnimating() && "1".contentEquals(b.knownText.getText()), 20);
        assertEquals("online 3, offline 0, known 1, strange 1", counts(b));
    }

    @Test
    public void unreadableArpTableEndsTheScreen() throws Exception {
        // A missing ARP file must make the screen show a toast and finish with RESULT_OK instead
        // of hanging.
        loopback(null);
        DiscoverDevicesBaseBinding b = scan();
        Activity activity = (Activity) b.getRoot().getContext();
        waitFor(activity::isFinishing, 20);
        assertEquals("Unable to access device ARP table", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wifiDropDuringScanCancelsAndMainAsksForWifi() throws Exception {
        // A header with no entries gives a table the scan can read but never finishes, so the
        // radar is still animating when Wi-Fi drops.
        loopback("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = openScan(main);
        // Robolectric ends an endless animation after two rounds: frames are held so that the
        // radar goes on as on a device (the scan of an empty table never ends)
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(DiscoverDevicesActivity.class, intent).setup().get();
        assertTrue(ReflectionHelpers.<DiscoverDevicesBaseBinding>getField(activity, "binding").radar.isAnimating());
        // Dropping Wi-Fi mid-scan must finish the screen within 100 ms of looper time with
        // RESULT_CANCELED. Handing that result back to MainActivity makes it show the dialog
        // asking for Wi-Fi.
        WifiState.disconnect(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        shadowOf(main).receiveResult(intent, shadowOf(activity).getResultCode(), null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.discovering_devices_requires_wifi));
    }

    @Test
    public void guidePagesForwardBackAndClosesOnDone() throws Exception {
        // The guide has four pages, 0 to 3. The previous button is invisible on page 0, and the
        // next button shows the check icon only on the last page, switching back to the next icon
        // on page 2. Idling after each click lets the pager settle before its current item is
        // read.
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        GuideBinding b = ReflectionHelpers.getField(activity, "binding");
        text(layout(activity), "Discover devices");
        assertEquals(View.INVISIBLE, b.previousButton.getVisibility());
        for (int i = 0; i < 3; i++) {
            b.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, b.viewPager.getCurrentItem());
        text(layout(activity), "Stay safe");
        assertEquals(R.drawable.check, shadowOf(b.nextButton.getDrawable()).getCreatedFromResId());
        b.previousButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, b.viewPager.getCurrentItem());
        assertEquals(R.drawable.next, shadowOf(b.nextButton.getDrawable()).getCreatedFromResId());
        b.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No idle is needed here: next on the last page finishes the activity at once.
        b.nextButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
