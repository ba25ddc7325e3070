/*
 * Shows the current Wi-Fi connection: SSID and state, frequency, link speed, gateway and DNS
 * addresses from DHCP, the access point's BSSID, and the device's own IP, MAC and vendor, looked
 * up in an OUI store. onCreate sets up the binding, the store and both system services. onStart
 * registers a receiver for connectivity broadcasts and onStop unregisters it, so refreshWifiInfo
 * is called only between those two calls, when the network connects or disconnects. A connect also
 * shows an interstitial ad, and onResume loads a banner while the ad view is hidden.
 */
package com.lorretec.whoisconnected.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.ActivityWifiInfoBindingBase;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.managers.AdManager;
import com.lorretec.whoisconnected.models.HashedRecord;
import com.lorretec.whoisconnected.helpers.AppUtils;
import com.lorretec.whoisconnected.util.Logger;

public class WifiInfoActivity extends AppCompatActivity {

    private WifiManager wifiManager;

    private OuiDatabaseHelper store;

    private ConnectivityManager connectivityManager;

    private ActivityWifiInfoBindingBase binding;

    private final String tag = WifiInfoActivity.class.getSimpleName();

    /**
     * Acts only on CONNECTIVITY_ACTION intents that carry EXTRA_NETWORK_INFO. Other detailed
     * states, such as CONNECTING, are ignored, so the fields change only on a full connect or
     * disconnect.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.getAction() != null &&
                    intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                // check if the connection state is connected
                if (intent.getExtras() != null &&
                        intent.getExtras().containsKey(ConnectivityManager.EXTRA_NETWORK_INFO)) {

                    NetworkInfo netInfo = (NetworkInfo) intent.getExtras().
                            get(ConnectivityManager.EXTRA_NETWORK_INFO);

                    if (netInfo != null) {

                        // A disconnect refreshes too, so the fields fall back to the unavailable
                        // text once refreshWifiInfo finds no active network or a mobile one.
                        if (netInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                            refreshWifiInfo();
                        } else if (netInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {

                            refreshWifiInfo();

                            // show interstitial ad
                            AdManager.getInstance().showInterstitial(WifiInfoActivity.this, 8);
                        }
                    }
                }
            }
        }
    };

    /**
     * Sets the status to the disabled text and every other field to the unavailable text, so no
     * value from an earlier connection stays on screen.
     */
    private void showWifiDisabled() {

        binding.status.setText(R.string.wifi_disabled);
        binding.frequency.setText(R.string.not_available);
        binding.linkSpeed.setText(R.string.not_available);
        binding.networkIp.setText(R.string.not_available);
        binding.networkMac.setText(R.string.not_available);
        binding.dnsAddress1.setText(R.string.not_available);
        binding.dnsAddress2.setText(R.string.not_available);
        binding.deviceVendor.setText(R.string.not_available);
        binding.deviceIpAddress.setText(R.string.not_available);
        binding.deviceMacAddress.setText(R.string.not_available);
    }

    /**
     * Fetches either system service again if it is missing. With no active network, or a mobile
     * one, every field shows the unavailable text. When connection info or DHCP info is null, the
     * affected fields keep their previous text.
     */
    private void refreshWifiInfo() {

        if (wifiManager == null) {
            wifiManager = (WifiManager) getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
        }

        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);
        }

        if (connectivityManager != null) {

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            // Any active type other than mobile, for example ethernet, takes the Wi-Fi branch and
            // reads from WifiManager.
            if (activeNetwork == null || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

                // no wifi connectivity
                showWifiDisabled();
            } else if (wifiManager != null) {

                WifiInfo mWifiInfo = wifiManager.getConnectionInfo();

                if (mWifiInfo != null) {

                    // The SSID is shown as WifiInfo returns it, followed by the name of the active
                    // network's state, such as CONNECTED.
                    binding.status.setText(getString(
                            R.string.wifi_status,
                            mWifiInfo.getSSID(),
                            activeNetwork.getState().toString()));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // frequency is only available if android is >= 5.0
                        Logger.logInfo(tag, "Frequency: " + mWifiInfo.getFrequency());
                        // The raw frequency value gets " MHz" appended, so 2412 displays as "2412
                        // MHz".
                        binding.frequency.setText(mWifiInfo.getFrequency() + " MHz");
                    } else {
                        binding.frequency.setText(getText(R.string.not_available));
                    }

                    // The integer link speed is followed by WifiInfo.LINK_SPEED_UNITS, so a speed
                    // of 72 shows as "72 Mbps".
                    binding.linkSpeed.setText(String.valueOf(mWifiInfo.getLinkSpeed()) + " " +
                            WifiInfo.LINK_SPEED_UNITS);

                    DhcpInfo dhcp = wifiManager.getDhcpInfo();

                    if (dhcp != null) {
                        binding.networkIp.setText(Formatter.formatIpAddress(dhcp.gateway));
                        binding.dnsAddress1.setText(Formatter.formatIpAddress(dhcp.dns1));
                        binding.dnsAddress2.setText(Formatter.formatIpAddress(dhcp.dns2));
                    }

                    // A null BSSID shows the unavailable text; otherwise the BSSID is upper-cased
                    // for display.
                    binding.networkMac.setText(mWifiInfo.getBSSID() == null ?
                            getString(R.string.not_available) : mWifiInfo.getBSSID().toUpperCase());

                    // The same MAC string feeds both the vendor lookup and the device MAC field,
                    // so the two always describe the same address.
                    String macAddress = mWifiInfo.getMacAddress();

                    // get the vendor of the deice from the device oui database
                    binding.deviceVendor.setText(HashedRecord.lookupVendor(macAddress, store));
                    // display the connected device's ip address
                    binding.deviceIpAddress.setText(Formatter.formatIpAddress(
                            mWifiInfo.getIpAddress()));
                    // get and display the connected device's mac address
                    binding.deviceMacAddress.setText(macAddress);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_info);
        binding.setActivity(this);
        // The store is read only by the vendor lookup in refreshWifiInfo.
        store = OuiDatabaseHelper.getInstance(this);
        // refreshWifiInfo fetches either service again if it is null here.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Pairs with the registration in onStart; each stop follows a start, so the receiver is
     * registered whenever this runs.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // un-register the receiver; onStart registers it again
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A banner loads only while the ad view is GONE, so resuming does not reload a banner that
        // is already showing.
        if (binding.adView.getVisibility() == View.GONE) {
            // Load banner ad
            AdManager.getInstance().loadBanner(binding.adView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // register intent filter for the broadcast receiver
        IntentFilter connectivityFilter = new IntentFilter();
        // This is the only action the filter matches, and the receiver checks for the same action
        // before reading the extras.
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // register the broadcast receiver with the filter
        registerReceiver(connectivityReceiver, connectivityFilter);
    }
}
