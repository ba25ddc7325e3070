/*
 * Reads the current Wi-Fi state from WifiManager and ConnectivityManager: the device's IPv4
 * address, MAC address, subnet prefix length and usable host count. Most values come through
 * getConnectionInfo, so a missing WifiManager surfaces as NoWifiException from getWifiManager,
 * while connectivity queries throw NoConnectivityException. getHostCount builds on
 * getPrefixLength, which can fall back to the interface found through getIpAddress and
 * getLocalAddress.
 */
package com.lorretec.whoisconnected.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public class WifiHelper {

    private Context context;

    public WifiHelper(Context context) {
        this.context = context;
    }

    /**
     * Throws NoConnectivityException instead of returning null when the system service is
     * unavailable.
     */
    private ConnectivityManager getConnectivityManager() throws NoConnectivityException {
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            throw new NoConnectivityException();
        }
        return cm;
    }

    /**
     * Resolves the dotted string from getIpAddress; because that string is a literal address,
     * getByName performs no DNS lookup.
     */
    private InetAddress getLocalAddress() throws NoWifiException, UnknownHostException {
        return InetAddress.getByName(getIpAddress(String.class));
    }

    public int getPrefixLength() throws NoWifiException {
        final WifiManager wifi = getWifiManager();
        if (wifi == null) return 0;

        final DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp == null) return 0;

        int prefixlength = Integer.bitCount(dhcp.netmask);

        // fall back to the interface's prefix length when the DHCP netmask is unusable
        if (prefixlength < 4 || prefixlength > 32) {
            try {
                InetAddress address = getLocalAddress();
                final NetworkInterface intf = NetworkInterface.getByInetAddress(address);
                if (intf == null) return 0;

                // Only the entry whose address equals the Wi-Fi IP supplies the prefix. If none
                // matches, the out-of-range bit count is returned below.
                for (final InterfaceAddress ia : intf.getInterfaceAddresses()) {
                    if (address.equals(ia.getAddress())) {
                        return ia.getNetworkPrefixLength();
                    }
                }
            } catch (SocketException | UnknownHostException ignored) {
            }
        }
        return prefixlength;
    }

    @SuppressWarnings("ConstantConditions")
    public NetworkInfo getNetworkInfo(int networkType) throws NoConnectivityException {
        return getConnectivityManager().getNetworkInfo(networkType);
    }

    /**
     * Returns the Wi-Fi IPv4 address either as a dotted String or as an Integer in big-endian
     * order, depending on type. Any other type makes the final cast throw ClassCastException.
     */
    public <T> T getIpAddress(Class<T> type) throws NoWifiException, UnknownHostException {
        int ip = getConnectionInfo().getIpAddress();
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ip = Integer.reverseBytes(ip);
        }
        byte[] b = BigInteger.valueOf(ip).toByteArray();
        Object out;

        // Any type that a String is an instance of, such as String or CharSequence, takes the
        // dotted-string branch.
        if (type.isInstance(new String())) {
            out = InetAddress.getByAddress(b).getHostAddress();
        } else {
            out = Integer.valueOf(new BigInteger(InetAddress.getByAddress(b).getAddress()).intValue());
        }
        return type.cast(out);
    }

    /**
     * Returns the MAC reported by the connection info unless it is the fixed value
     * 02:00:00:00:00:00. In that case it reads the hardware address of the interface holding the
     * Wi-Fi IP, and returns "UNKNOWN" when that interface or its address is missing.
     */
    public String getMacAddress() throws NoWifiException, SocketException, UnknownHostException {
        final String address = getConnectionInfo().getMacAddress();
        if (!"02:00:00:00:00:00".equals(address)) return address;

        final NetworkInterface intf = NetworkInterface.getByInetAddress(getLocalAddress());
        if (intf == null || intf.getHardwareAddress() == null) return "UNKNOWN";

        final byte[] data = intf.getHardwareAddress();
        if (data == null) return "UNKNOWN";
        final StringBuilder buf = new StringBuilder();
        // Each byte becomes two lowercase hex digits plus a colon, so bytes 0xAA and 0x0B give
        // "aa:0b:" before the trailing colon is removed.
        for (byte b : data) buf.append(String.format("%02x:", b));

        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        return buf.toString();
    }

    /**
     * Subtracts two from the size of the address block, so prefix 24 gives 2^8 - 2 = 254. A prefix
     * of 0 gives 4294967294.0, which the int cast saturates to Integer.MAX_VALUE.
     */
    public int getHostCount() throws NoWifiException {
        return (int) (Math.pow(2, 32 - Double.valueOf(getPrefixLength())) - 2);
    }

    public WifiInfo getConnectionInfo() throws NoWifiException {
        return getWifiManager().getConnectionInfo();
    }

    /**
     * Looks the service up through the application context and throws NoWifiException instead of
     * returning null.
     */
    public WifiManager getWifiManager() throws NoWifiException {
        WifiManager wm = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            throw new NoWifiException();
        }
        return wm;
    }

    /**
     * True while Wi-Fi is connected or still connecting; false when no Wi-Fi NetworkInfo exists.
     */
    public boolean isWifiConnected() throws NoConnectivityException {
        NetworkInfo nw = getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return nw != null && nw.isConnectedOrConnecting();

    }

    public boolean isWifiEnabled() throws NoWifiException {
        return getWifiManager().isWifiEnabled();
    }

    /**** Exceptions****/
    public static class NoWifiException extends Exception {
        // For Signaling Wifi Absence
    }

    public static class NoConnectivityException extends Exception {
        // For when there is no ConnectivityManager
    }
}
