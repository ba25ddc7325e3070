/*
 * connect() builds a new WifiInfo and DhcpInfo from the public fields on each call, so a changed
 * field takes effect only on the next connect. disconnect() only disables Wi-Fi and sends the
 * broadcast.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The host's part of a Wi-Fi link for the app under Robolectric: puts the given state into the
 * shadows of WifiManager, ConnectivityManager and LocationManager, and sends the connectivity
 * broadcast that Android would send. Values come from JVM system properties (wifi.ssid, wifi.ip,
 * wifi.prefix, wifi.gateway, wifi.bssid, wifi.mac, wifi.rssi, wifi.frequency, wifi.linkspeed,
 * wifi.dns1, wifi.dns2), with defaults on loopback.
 */
public final class WifiState {
    public String ssid = prop("ssid", "HomeNet");
    public String ip = prop("ip", "127.0.0.1");
    public int prefix = Integer.parseInt(prop("prefix", "30"));
    public String gateway = prop("gateway", "127.0.0.2");
    public String bssid = prop("bssid", "52:54:00:ab:cd:ef");
    public String mac = prop("mac", "00:1a:11:00:00:01");
    public int rssi = Integer.parseInt(prop("rssi", "-55"));
    public int frequency = Integer.parseInt(prop("frequency", "2437"));
    public int linkSpeed = Integer.parseInt(prop("linkspeed", "72"));
    public String dns1 = prop("dns1", "127.0.0.53");
    public String dns2 = prop("dns2", "127.0.0.54");

    private static String prop(String name, String fallback) {
        return System.getProperty("wifi." + name, fallback);
    }

    /** Android's int form of an IPv4 address: the first byte in the lowest bits. */
    public static int toInt(String address) {
        try {
            byte[] b = InetAddress.getByName(address).getAddress();
            return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(address, e);
        }
    }

    /** Wi-Fi on and connected with this state, permissions granted, GPS on; then the broadcast. */
    public void connect(Context context) throws UnknownHostException {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadowInfo = shadowOf(info);
        shadowInfo.setSSID(ssid);
        shadowInfo.setBSSID(bssid);
        shadowInfo.setMacAddress(mac);
        shadowInfo.setRssi(rssi);
        shadowInfo.setFrequency(frequency);
        shadowInfo.setLinkSpeed(linkSpeed);
        shadowInfo.setInetAddress(InetAddress.getByName(ip));
        shadowInfo.setSupplicantState(SupplicantState.COMPLETED);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = toInt(ip);
        dhcp.gateway = toInt(gateway);
        // Java shifts an int by the count mod 32, so a prefix of 0 would give -1 << 32 = -1; hence
        // the guard. A prefix of 30 gives 0xFFFFFFFC, which is byte-reversed to 0xFCFFFFFF to
        // match toInt's byte order.
        dhcp.netmask = prefix == 0 ? 0 : Integer.reverseBytes(-1 << (32 - prefix));
        dhcp.dns1 = toInt(dns1);
        dhcp.dns2 = toInt(dns2);
        shadowOf(wifi).setDhcpInfo(dhcp);
        shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        setNetwork(context, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Wi-Fi off and no network; then the broadcast. */
    public static void disconnect(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        setNetwork(context, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
    }

    private static void setNetwork(Context context, NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = info.isConnected();
        shadowOf(cm).setActiveNetworkInfo(connected ? info : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
        context.sendStickyBroadcast(intent); // sticky as Android's: a receiver gets it on registering
    }
}
