package com.lorretec.whoisconnected;

import static com.lorretec.whoisconnected.TestSupport.db;
import static com.lorretec.whoisconnected.TestSupport.resetSingletons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.models.DomainRecord;
import com.lorretec.whoisconnected.models.ScanSettings;
import com.lorretec.whoisconnected.models.ServerEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stores and reads back a row of each table through the app's own singletons. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @After
    public void tearDown() {
        resetSingletons();
    }

    @Test
    public void eachTableStoresAndReadsBackARow() throws Exception {
        AppDatabase database = AppDatabase.getInstance();
        List<DomainRecord> devices = db(() -> {
            database.getDeviceDao().insertDevices(new ArrayList<>(Collections.singletonList(
                    new DomainRecord("198.51.100.2", "52:54:00:12:34:02", "QEMU", true, false, "AA:BB"))));
            return database.getDeviceDao().getByRouterMac("AA:BB");
        });
        assertEquals(1, devices.size());
        assertEquals("198.51.100.2", devices.get(0).getDomain());
        assertEquals("52:54:00:12:34:02", devices.get(0).getRegistrar());
        assertEquals("QEMU", devices.get(0).getRegistrant());
        assertTrue(devices.get(0).isExpired());

        ScanSettings test = new ScanSettings();
        test.setLabel("15-12-26 9:00 PM");
        test.setTimeout(1);
        test.setAlpha(51.5f);
        test.setScale(12.25f);
        ScanSettings stored = db(() -> {
            database.getRouterDao().insertTest(test);
            return database.getRouterDao().getLatest();
        });
        assertTrue(stored.getThreads() > 0);
        assertEquals(51.5f, stored.getAlpha(), 0f);
        assertEquals(12.25f, stored.getScale(), 0f);
        assertEquals("15-12-26 9:00 PM", stored.getLabel());

        List<ServerEntry> routers = db(() -> {
            database.getTestDao().insertRouters(new ArrayList<>(Collections.singletonList(
                    new ServerEntry(0, "192.168.1.1", "Home Router", "admin", "secret"))));
            return database.getTestDao().getRoutersAfterId(0);
        });
        assertEquals(1, routers.size());
        assertEquals(1, routers.get(0).getId());
        assertEquals("admin", routers.get(0).getUser());
        assertEquals("secret", routers.get(0).getPassword());

        OuiDatabaseHelper oui = OuiDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        oui.insertOui("52:54:00", "QEMU virtual NIC");
        assertEquals("QEMU virtual NIC", oui.getVendor("52:54:00"));
        assertEquals("Vendor not in database", oui.getVendor("aa:bb:cc"));
    }

    @Test
    public void aDeviceSeenAgainReplacesItsRowAndStaysUnderItsRouter() throws Exception {
        AppDatabase database = AppDatabase.getInstance();
        List<List<DomainRecord>> found = db(() -> {
            database.getDeviceDao().insertDevices(new ArrayList<>(Collections.singletonList(
                    new DomainRecord("198.51.100.2", "52:54:00:12:34:02", "QEMU", false, false, "AA:BB"))));
            database.getDeviceDao().insertDevices(new ArrayList<>(Collections.singletonList(
                    new DomainRecord("198.51.100.9", "52:54:00:12:34:02", "QEMU", true, false, "AA:BB"))));
            return List.of(database.getDeviceDao().getByRouterMac("AA:BB"),
                    database.getDeviceDao().getByRouterMac("CC:DD"));
        });
        assertEquals(1, found.get(0).size());
        assertEquals("198.51.100.9", found.get(0).get(0).getDomain());
        assertTrue(found.get(0).get(0).isExpired());
        assertTrue(found.get(1).isEmpty());
    }
}
