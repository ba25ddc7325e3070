package stubs;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The host's WifiManager shadow (robolectric.properties): Robolectric's own, except that the
 * signal level comes from the RSSI on Android's scale (-100 to -55 dBm), where Robolectric's reads
 * one global share and ignores the RSSI.
 */
@Implements(WifiManager.class)
public class SignalLevelShadow extends ShadowWifiManager {
    private static final int MIN_RSSI = -100;
    private static final int MAX_RSSI = -55;

    @Implementation
    protected static int calculateSignalLevel(int rssi, int numLevels) {
        if (rssi <= MIN_RSSI) {
            return 0;
        }
        if (rssi >= MAX_RSSI) {
            return numLevels - 1;
        }
        // With numLevels 5, -70 dBm gives 30*4/45 = 2, and -50 clamps to 4.
        return (rssi - MIN_RSSI) * (numLevels - 1) / (MAX_RSSI - MIN_RSSI);
    }
}
