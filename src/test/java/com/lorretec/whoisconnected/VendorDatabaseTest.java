/*
 * Covers the vendor lookup table. On first start MainActivity runs a download that parses the
 * served manuf file into the ouis table; OuiDatabaseHelper then answers lookups for scanned
 * devices and for WifiInfoActivity, and a second start downloads nothing. A failing source reports
 * an IOException through ScanCallback without losing stored rows, and a slow source does not hold
 * up the main looper. The source address comes from the "manuf.url" system property, which two
 * tests override and restore in finally.
 */
package com.lorretec.whoisconnected;

import static com.lorretec.whoisconnected.TestSupport.resetSingletons;
import static com.lorretec.whoisconnected.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;

import com.lorretec.whoisconnected.callbacks.ScanCallback;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.databinding.ActivityWifiInfoBinding;
import com.lorretec.whoisconnected.models.HashedRecord;
import com.lorretec.whoisconnected.parsers.TabLineParser;
import com.lorretec.whoisconnected.tasks.ManufDownloadTask;
import com.lorretec.whoisconnected.views.activities.MainActivity;
import com.lorretec.whoisconnected.views.activities.WifiInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.StubServers;
import stubs.WifiState;

@RunWith(RobolectricTestRunner.class)
public class VendorDatabaseTest {
    private android.app.Application app;

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        resetSingletons();
        new WifiState().connect(app);
    }

    private static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // loadTask is read by reflection; a non-null value means this start began the download,
        // and the wait (15 s by default) ends once it has finished.
        AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(main, "loadTask");
        assertNotNull("first start runs the manuf download", task);
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return main;
    }

    /** First start fills the table from the served sample; Wi-Fi info and a scanned device show vendors. */
    @Test
    public void firstStartFillsTableAndVendorsAreShown() throws Exception {
        startMain();
        OuiDatabaseHelper db = OuiDatabaseHelper.getInstance(app);
        List<String> macs = new ArrayList<>();
        // The query has no ORDER BY, so the expected list relies on the order in which the rows
        // come back.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT mac FROM ouis", null)) {
            while (c.moveToNext()) {
                macs.add(c.getString(0));
            }
        }
        // 6 data lines in the sample: comment and blank lines skipped, prefixes lower-cased
        assertEquals(List.of("00:00:0c", "00:1a:11", "00:50:56", "3c:5a:b4", "52:54:00", "f0:9f:c2"), macs);
        assertEquals("Cisco Systems, Inc", db.getVendor("00:00:0c")); // 3 fields: long name
        assertEquals("Ubiquiti", db.getVendor("f0:9f:c2")); // 2 fields: the only name

        // a device found by the scan (ARP MAC of test host .2)
        assertEquals("QEMU virtual NIC",
                new HashedRecord("198.51.100.2", "52:54:00:12:34:02", db).getVendor());

        WifiInfoActivity info = Robolectric.buildActivity(WifiInfoActivity.class).setup().get();
        ActivityWifiInfoBinding binding = ReflectionHelpers.getField(info, "binding");
        WifiState wifi = new WifiState();
        wifi.mac = "00:1a:11:00:00:01";
        // Each connect sends a new Wi-Fi state; idling the looper lets WifiInfoActivity handle it
        // before its vendor label is read. A prefix missing from the table yields the fallback
        // text.
        wifi.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Google, Inc.", binding.deviceVendor.getText().toString());
        wifi.mac = "aa:bb:cc:00:00:01";
        wifi.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Vendor not in database", binding.deviceVendor.getText().toString());

        // a second start finds the table filled and downloads nothing
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null loadTask on the second start shows that the filled table was detected and no task
        // was created.
        assertEquals(null, ReflectionHelpers.getField(again, "loadTask"));
    }

    /** An unreachable manuf source goes to onError and keeps the rows stored before. */
    @Test
    public void unreachableSourceReportsErrorAndKeepsStoredRows() throws Exception {
        // The property is saved and then pointed at a loopback port from which the test expects
        // the download to fail.
        String url = System.getProperty("manuf.url");
        System.setProperty("manuf.url", "http://127.0.0.1:1/manuf");
        try {
            OuiDatabaseHelper db = OuiDatabaseHelper.getInstance(app);
            // This row is stored before the download and must still be readable after the failure.
            db.insertOui("00:1a:11", "Google, Inc.");
            List<Throwable> errors = new ArrayList<>();
            List<Boolean> finished = new ArrayList<>();
            ScanCallback callback = new ScanCallback() {
                public void onProgress(HashedRecord r, AtomicInteger done) { }
                public <T extends Throwable> void onError(T t) { errors.add(t); }
                public void onFinished(boolean ok) { finished.add(ok); }
                public void onCount(int total) { }
            };
            new ManufDownloadTask(db, new TabLineParser(), callback).execute();
            waitFor(() -> !finished.isEmpty());
            assertEquals(1, errors.size());
            assertTrue(errors.get(0) instanceof java.io.IOException);
            // The failure reaches the callback exactly once through onError and once through
            // onFinished(false).
            assertEquals(List.of(false), finished);
            assertEquals("Google, Inc.", db.getVendor("00:1a:11"));
            // Using callback after the wait keeps it strongly reachable for the whole run, so the
            // task's weak reference cannot be cleared before onFinished is delivered.
            assertNotNull(callback); // held only weakly by the task
        } finally {
            System.setProperty("manuf.url", url);
        }
    }

    /** While a slow source is read, no transaction is open: the main screen's checks do not wait. */
    @Test
    public void slowSourceDoesNotHoldTheMainThread() throws Exception {
        // Port 0 lets the system pick a free port. The handler waits 3 s before sending status
        // 200; a length of -1 means the response has no body.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/manuf", exchange -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        slow.start();
        String url = System.getProperty("manuf.url");
        System.setProperty("manuf.url", "http://127.0.0.1:" + slow.getAddress().getPort() + "/manuf");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(main, "loadTask");
            // Half a second of real time lets the task reach the handler, which is still inside
            // its 3 s sleep.
            Thread.sleep(500); // the download is waiting for the source
            new WifiState().connect(app); // the broadcast's handler reads the OUI table
            shadowOf(Looper.getMainLooper()).idle();
            // the start and the broadcast were handled before the source answered
            assertEquals(AsyncTask.Status.RUNNING, task.getStatus());
            waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        } finally {
            System.setProperty("manuf.url", url);
            // stop(0) closes the server at once, without waiting for open exchanges.
            slow.stop(0);
        }
    }
}
