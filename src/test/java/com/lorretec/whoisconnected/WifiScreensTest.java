/*
 * Checks the main, Wi-Fi info and signal strength screens under Robolectric against a link set up
 * by WifiState, as the link, location permissions and GPS change. setUp fills in distinct
 * addresses, an OUI row matching the device MAC and a consent status before any screen is built.
 * Each test connects before startMain, advances time with idle so that polls and broadcasts run,
 * and reads launches through nextStarted. Robolectric only records the intents the app starts, so
 * the other screens are built by hand from those intents.
 */
package com.lorretec.whoisconnected;

import static com.lorretec.whoisconnected.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.databinding.MainActivityBaseBinding;
import com.lorretec.whoisconnected.databinding.MainBinding;
import com.lorretec.whoisconnected.views.activities.MainActivity;
import com.lorretec.whoisconnected.views.activities.WifiInfoActivity;
import com.lorretec.whoisconnected.views.activities.WifiSignalStrengthActivity;

import gauge.SpeedView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.WifiState;

@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {

    /**
     * The test application: WifiState, the broadcasts and the started-activity checks all go
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiState wifi = new WifiState();

    @Before
    public void setUp() {
        // Gateway, device IP and DNS servers all differ, so each assertion shows which value a
        // screen picked: the main screen's IP line carries the gateway .1, while the info screen
        // shows the device's .7 under device_ip.
        wifi.ssid = "HomeNet";
        wifi.ip = "198.51.100.7";
        wifi.gateway = "198.51.100.1";
        wifi.dns1 = "198.51.100.53";
        wifi.dns2 = "198.51.100.54";
        // Given in lower case; the screens show the BSSID upper-cased (52:54:00:AB:CD:EF), while
        // the device MAC keeps the case it was given.
        wifi.bssid = "52:54:00:ab:cd:ef";
        // Its first three bytes match the OUI row inserted below, which is how the info screen's
        // vendor field reads Google, Inc.
        wifi.mac = "00:1a:11:00:00:01";
        // At -70 dBm the main screen's icon level is 2 and the signal gauge reads 66; later steps
        // raise the RSSI to -50 and -48.
        wifi.rssi = -70;
        wifi.frequency = 5180;
        wifi.linkSpeed = 433;
        // A filled OUI table: no manuf download, and the main screen checks permissions and GPS.
        OuiDatabaseHelper.getInstance(app).insertOui("00:1a:11", "Google, Inc.");
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setup() runs create, start and resume and makes the screen visible; callers connect first,
     * so the shadows and the sticky connectivity broadcast are already in place.
     */
    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return main;
    }

    private static MainActivityBaseBinding content(MainActivity main) {
        // Reads MainActivity's private field named binding by reflection, so renaming that field
        // or changing its type breaks every test that calls content().
        return ((MainBinding) ReflectionHelpers.getField(main, "binding")).appBar.content;
    }

    /** Android's broadcast when mobile data drops while Wi-Fi stays up. */
    private void mobileDisconnects() {
        // Uses sendBroadcast, not a sticky broadcast as WifiState does, and changes no shadow
        // state, so only receivers already registered see it; the tests then check that the Wi-Fi
        // values stay as they were.
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(intent);
        idle(100);
    }

    private Intent nextStarted() {
        // idle(10) first lets work posted by a click run. getNextStartedActivity then removes the
        // intent from Robolectric's queue and returns null when nothing was started, so each
        // launch can be read only once.
        idle(10);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void mainScreenFollowsTheLinkAndPollsTheSignal() throws Exception {
        wifi.connect(app);
        MainActivity main = startMain();
        assertEquals("\"HomeNet\": CONNECTED", text(main, R.id.status));
        assertEquals("IP address: 198.51.100.1", text(main, R.id.network_ip_address));
        assertEquals("MAC address: 52:54:00:AB:CD:EF", text(main, R.id.network_mac_address));
        ImageView icon = main.findViewById(R.id.wifi_signals);
        assertEquals(R.drawable.wifi_signals, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Level 2 of the wifi_signals drawable for -70 dBm; the poll below must raise it to 4 for
        // -50 dBm.
        assertEquals(2, icon.getDrawable().getLevel());
        assertEquals(View.GONE, content(main).permissionWarning.getVisibility());
        assertEquals(View.GONE, content(main).gpsWarning.getVisibility());

        // The loop reads the signal level again every 1.5 s
        shadowOf(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()).setRssi(-50);
        // setRssi changes the WifiInfo the manager already holds, so one 1.5 s poll period is
        // enough for the icon to move.
        idle(1500);
        assertEquals(4, icon.getDrawable().getLevel());
        // Only mobile data drops here: the IP line must keep the gateway, so the screen must not
        // treat every disconnect broadcast as Wi-Fi going down.
        mobileDisconnects();
        assertEquals("IP address: 198.51.100.1", text(main, R.id.network_ip_address));

        // Options menu "Wi-Fi"
        shadowOf(main).clickMenuItem(R.id.action_wifi);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());

        // Turns Wi-Fi off and sends a sticky DISCONNECTED Wi-Fi broadcast; every field then falls
        // back to N/A and the icon to wifi_disabled.
        WifiState.disconnect(app);
        idle(100);
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertEquals("Wi-Fi is disabled", text(main, R.id.status));
        assertEquals("IP address: N/A", text(main, R.id.network_ip_address));
        assertEquals("MAC address: N/A", text(main, R.id.network_mac_address));
        assertEquals(R.drawable.wifi_disabled, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Discover with Wi-Fi off: the Wi-Fi-required dialog, whose button opens Wi-Fi settings
        content(main).scanIcon.performClick();
        // Waits 600 ms so that any delayed work from the click has run before checking that no
        // screen was launched and that the dialog is up.
        idle(600);
        assertNull(nextStarted());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.discovering_devices_requires_wifi),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void permissionAndGpsWarnings() throws Exception {
        wifi.connect(app);
        // Must come after connect, which grants both location permissions; denying them before
        // startMain makes the screen request them when it starts.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startMain();
        // The request code 1 is passed back unchanged below. Robolectric does not answer the
        // request itself, so the test calls onRequestPermissionsResult directly.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(1, new String[2],
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TextView permissionWarning = content(main).permissionWarning;
        TextView gpsWarning = content(main).gpsWarning;
        assertEquals(View.VISIBLE, permissionWarning.getVisibility());

        permissionWarning.performClick();
        // Read as a started-for-result intent, so that receiveResult below can hand this same
        // intent back as the answer to the screen's request.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());

        // Granted in app settings, GPS off: back on the main screen the GPS warning replaces it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS is turned off after the grant, so on return the screen should swap the permission
        // warning for the GPS warning.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle(100);
        assertEquals(View.GONE, permissionWarning.getVisibility());
        assertEquals(View.VISIBLE, gpsWarning.getVisibility());

        gpsWarning.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());

        // a screen made again gets the grant before any connectivity broadcast
        MainActivity again = Robolectric.buildActivity(MainActivity.class).create().get();
        // Only created, never started or idled, so the CONNECTED status below must be set inside
        // onRequestPermissionsResult itself, not by a later broadcast.
        again.onRequestPermissionsResult(1, new String[2],
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("\"HomeNet\": CONNECTED", text(again, R.id.status));
    }

    @Test
    public void wifiInfoScreen() throws Exception {
        wifi.connect(app);
        MainActivity main = startMain();
        // The click starts WifiInfoActivity; the test builds that screen from the recorded intent,
        // so any extras it carries arrive too.
        content(main).wifiInfoButton.performClick();
        Intent intent = nextStarted();
        assertEquals(WifiInfoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WifiInfoActivity> screen = Robolectric.buildActivity(WifiInfoActivity.class, intent).setup();
        WifiInfoActivity info = screen.get();
        idle(100);
        assertEquals("\"HomeNet\": CONNECTED", text(info, R.id.status));
        assertEquals("5180 MHz", text(info, R.id.frequency));
        assertEquals("433 Mbps", text(info, R.id.link_speed));
        assertEquals("198.51.100.1", text(info, R.id.network_ip));
        assertEquals("52:54:00:AB:CD:EF", text(info, R.id.network_mac));
        assertEquals("198.51.100.53", text(info, R.id.dns1));
        assertEquals("198.51.100.54", text(info, R.id.dns2));
        assertEquals("Google, Inc.", text(info, R.id.device_vendor));
        assertEquals("198.51.100.7", text(info, R.id.device_ip));
        assertEquals("00:1a:11:00:00:01", text(info, R.id.device_mac));

        // stopped, the screen follows nothing; back on screen it shows the link as it is
        screen.pause().stop();
        // Sent while the screen is stopped; the status still reading CONNECTED shows that the
        // screen ignores changes while stopped.
        WifiState.disconnect(app);
        idle(100);
        assertEquals("\"HomeNet\": CONNECTED", text(info, R.id.status));
        // After restart and resume, the screen must catch up with the disconnect it missed while
        // stopped.
        screen.restart().resume();
        idle(100);
        assertEquals("Wi-Fi is disabled", text(info, R.id.status));
        for (int id : new int[]{R.id.frequency, R.id.link_speed, R.id.network_ip, R.id.network_mac,
                R.id.dns1, R.id.dns2, R.id.device_vendor, R.id.device_ip, R.id.device_mac}) {
            assertEquals("N/A", text(info, id));
        }
    }

    @Test
    public void signalStrengthScreen() throws Exception {
        wifi.connect(app);
        MainActivity main = startMain();
        content(main).signalStrengthText.performClick();
        Intent intent = nextStarted();
        assertEquals(WifiSignalStrengthActivity.class.getName(), intent.getComponent().getClassName());
        WifiSignalStrengthActivity signal =
                Robolectric.buildActivity(WifiSignalStrengthActivity.class, intent).setup().get();
        // One second lets the first polls run; at -70 dBm the gauge reads 66.
        idle(1000);
        SpeedView gauge = signal.findViewById(R.id.speed_view);
        assertEquals(66f, gauge.getSpeed(), 0.01f);
        // Android hands out a new WifiInfo on each change: the polls follow the current one
        wifi.rssi = -48;
        // connect builds a new WifiInfo with an RSSI of -48 and gives it to the manager, so the
        // screen must fetch getConnectionInfo on each poll; a screen that held the first WifiInfo
        // would stay at 66.
        wifi.connect(app);
        idle(1200);
        assertEquals(99f, gauge.getSpeed(), 0.01f);
        mobileDisconnects();
        idle(1200);
        assertEquals(99f, gauge.getSpeed(), 0.01f);
        assertEquals("\"HomeNet\": CONNECTED", text(signal, R.id.status));
        assertEquals("5180 MHz", text(signal, R.id.frequency));
        assertEquals("433 Mbps", text(signal, R.id.link_speed));

        // After Wi-Fi goes off, the needle must drop to 0 and the fields to N/A within one 1.5 s
        // period.
        WifiState.disconnect(app);
        idle(1500);
        assertEquals(0f, gauge.getSpeed(), 0.01f);
        assertEquals("Wi-Fi is disabled", text(signal, R.id.status));
        assertEquals("N/A", text(signal, R.id.frequency));
        assertEquals("N/A", text(signal, R.id.link_speed));
        // Polling has stopped: the needle stays at 0
        idle(2000);
        assertEquals(0f, gauge.getSpeed(), 0.01f);
    }
}
