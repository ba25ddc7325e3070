/*
 * Scans the connected Wi-Fi subnet and shows summary counts and a list of hosts, measured against
 * the stored history for the current router. onCreate starts the scan through DiscoverTask and
 * subscribes to a view model's history for the current BSSID. Each onProgress call, posted to the
 * main thread, appends a host to devices. When the count reaches the task's total,
 * finalizeDiscovery adds this phone, stamps every record with the BSSID and saves a copy on a
 * background thread. Whenever the history observer fires, showDevices recomputes the known,
 * online, strange and offline counts and hands DeviceAdapter a sorted list with header rows. A
 * connectivity receiver registered from onStart to onStop closes the screen if Wi-Fi drops while
 * the radar animates.
 */
package com.lorretec.whoisconnected.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.callbacks.ScanCallback;
import com.lorretec.whoisconnected.databinding.DiscoverDevicesBaseBinding;
import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.managers.AdManager;
import com.lorretec.whoisconnected.managers.DialogHelper;
import com.lorretec.whoisconnected.managers.Navigator;
import com.lorretec.whoisconnected.managers.Preferences;
import com.lorretec.whoisconnected.models.DomainRecord;
import com.lorretec.whoisconnected.models.HashedRecord;
import com.lorretec.whoisconnected.helpers.AppUtils;
import com.lorretec.whoisconnected.helpers.WifiHelper;
import com.lorretec.whoisconnected.viewmodel.ConnectedDevicesViewModel;
import com.lorretec.whoisconnected.tasks.DiscoverTask;
import com.lorretec.whoisconnected.ui.adapter.DeviceAdapter;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DiscoverDevicesActivity extends AppCompatActivity implements ScanCallback, DeviceAdapter.OnDeviceClickListener {
    /*Instance Fields ----------------------------------------------------------------------------*/
    private boolean interstitialShown = false;
    /**
     * Hosts reported by onProgress in the current scan. startDiscovery resets it to 0, and each
     * call compares it with the task's total to detect when the scan has ended.
     */
    private int discoveredCount;
    /**
     * Hosts of the current scan. startDiscovery clears it, onProgress appends to it,
     * finalizeDiscovery adds this phone last, and showDevices matches history rows against it by
     * ip.
     */
    private ArrayList<DomainRecord> devices;
    private DeviceAdapter deviceAdapter;
    private OuiDatabaseHelper databaseProvider;
    private final String tag = DiscoverDevicesActivity.class.getSimpleName();
    /**
     * onProgress and onError post through this handler, so their work on views and on devices runs
     * on the main looper.
     */
    private Handler mainHandler;
    private WifiHelper wifiHelper;
    private DiscoverDevicesBaseBinding binding;
    /**
     * Kept so that onBackPressed and onDestroy can cancel a scan still in progress.
     */
    private DiscoverTask discoverTask;

    // allow vector drawables to be loaded from resources
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /*Lifecycle ----------------------------------------------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_discover_devices);
        binding.setActivity(this);

        // A stored language value of "ar" mirrors the progress bar by rotating it 180 degrees
        // about its vertical axis. contains is checked first, so getString is never asked for a
        // missing key.
        if (Preferences.getInstance().contains(getString(R.string.language)) &&
                Preferences.getInstance().getString(getString(R.string.language)).equals("ar")) {
            binding.progressBar.setRotationY(180);
        }

        // These are created before startDiscovery because it reads wifiHelper and
        // databaseProvider, and onProgress appends to devices.
        devices = new ArrayList<>();
        wifiHelper = new WifiHelper(getApplicationContext());
        mainHandler = new Handler(Looper.getMainLooper());
        databaseProvider = OuiDatabaseHelper.getInstance(getApplicationContext());

        startDiscovery();

        try {
            WifiInfo wifiInfo = wifiHelper.getConnectionInfo();
            // The history is keyed by the upper-cased BSSID, the same form finalizeDiscovery
            // stores as routerMac, so saved rows match. With no BSSID no observer is attached. Any
            // exception is only logged, and the scan started above keeps running.
            if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                ViewModelProviders.of(this)
                        .get(ConnectedDevicesViewModel.class)
                        .loadDevices(wifiInfo.getBSSID().toUpperCase())
                        .observe(this, this::showDevices);
            }
        } catch (Exception e) {
            Log.e(tag, "error getting router mac address: " + e.getLocalizedMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A scan still running when the screen goes stops with it.
        if (discoverTask != null) {
            discoverTask.cancel(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Registered again by the next onStart.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The rectangle banner is requested on every resume while its view is still GONE.
        if (binding.rectangleAdView.getVisibility() == View.GONE) {
            AdManager.getInstance().loadBanner(binding.rectangleAdView);
        }

        // The list banner is reloaded only when the list is showing, the current scan has at least
        // 3 hosts and the ad view is hidden. The tag is set to null before loading, as in
        // showResults, while startDiscovery and onBackPressed set it to false when hiding the
        // view.
        if (binding.devicesList.getVisibility() == View.VISIBLE && devices != null
                && devices.size() >= 3 && binding.adView.getVisibility() == View.GONE) {
            binding.adView.setTag(null);
            AdManager.getInstance().loadBanner(binding.adView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        // Back from the device list returns to the summary and hides the list, the hint and the
        // list ad. Only a back press from the summary leaves the screen.
        if (binding.devicesList.getVisibility() == View.VISIBLE) {
            binding.devicesList.setVisibility(View.GONE);
            binding.strangeGuideText.setVisibility(View.GONE);
            binding.adView.setTag(false);
            binding.adView.setVisibility(View.GONE);

            // scroll to top
            binding.scrollView.fullScroll(View.FOCUS_UP);
            binding.scrollView.smoothScrollTo(0, 0);

            binding.resultsLayout.setVisibility(View.VISIBLE);
        } else {
            // A scan still running, with the radar animating and the task not yet cancelled, is
            // cancelled before the screen closes.
            if (binding.radar.isAnimating() && discoverTask != null && !discoverTask.isCancelled()) {
                discoverTask.cancel(true);
            }

            // Every back exit from the summary reports RESULT_OK to the caller.
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each check guards the cast below. An intent missing its action or its network-info
            // extra is ignored.
            if (intent != null && intent.getAction() != null &&
                    intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) &&
                    intent.getExtras() != null && intent.getExtras().containsKey(ConnectivityManager.EXTRA_NETWORK_INFO)) {
                NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);

                // Only a DISCONNECTED that is not a mobile network's counts, so the sticky
                // broadcast that arrives on registration with a connected state is ignored.
                if (networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED
                        && networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                    // The screen is finished only mid-scan, while the radar animates. After a scan
                    // the results stay visible when Wi-Fi drops.
                    if (binding != null && binding.radar.isAnimating()) {
                        setResultCode(RESULT_CANCELED);
                        finish();
                    }
                }
            }
        }
    };

    /*Private Methods ----------------------------------------------------------------------------*/

    private void finalizeDiscovery() {
        // Called from onProgress when the last host is reported. With Wi-Fi off it returns before
        // adding anything, and the summary bars stay at the 0 that startDiscovery set.
        try {
            if (!wifiHelper.isWifiEnabled()) {
                return;
            }

            WifiInfo wifiInfo = wifiHelper.getConnectionInfo();
            if (wifiInfo != null) {
                String macAddress = wifiHelper.getMacAddress();
                // formatIpAddress turns the int from WifiInfo into dotted text for this phone's
                // own record.
                String ipAddress = Formatter.formatIpAddress(wifiInfo.getIpAddress());

                // This phone becomes a DomainRecord built from the HashedRecord's ip, mac and
                // vendor and flagged true, false. Scan rows from onProgress are flagged false,
                // true.
                HashedRecord hashedRecord = new HashedRecord(ipAddress, macAddress, databaseProvider);
                hashedRecord.withIp(ipAddress);

                // add this device to the list
                devices.add(new DomainRecord(hashedRecord.getIp(), hashedRecord.getMac(),
                        hashedRecord.getVendor(), true, false, wifiInfo.getBSSID().toUpperCase()));

                // set routerMac of devices via bssid
                for (DomainRecord d : devices) {
                    // Every record gets the BSSID as its routerMac, which ties it to this network.
                    d.setRouterMac(wifiInfo.getBSSID().toUpperCase());
                }

                // Database work runs off the main thread. A stored row matches a scan row by
                // mac value, and a match copies the stored known flag across. Without
                // this, saving again would reset which devices count as known.
                // The thread works on a copy, so a new scan may change devices meanwhile.
                ArrayList<DomainRecord> found = new ArrayList<>(devices);
                new Thread(() -> {
                    try {
                        // set the known property of each device
                        AppDatabase db = AppDatabase.getInstance();
                        // Stored rows are fetched by the same upper-cased BSSID that every record
                        // now carries as routerMac.
                        List<DomainRecord> existing = db.getDeviceDao().getByRouterMac(wifiInfo.getBSSID().toUpperCase());

                        // For each scanned record, the first stored row with an equal mac decides
                        // known. A record with no match keeps the known value it was built with.
                        for (DomainRecord d : found) {
                            for (DomainRecord e : existing) {
                                if (d.getMac().equals(e.getMac())) {
                                    d.setKnown(e.isKnown());
                                    break;
                                }
                            }
                        }

                        // save devices
                        db.getDeviceDao().insertDevices(found);
                    } catch (Exception e) {
                        // A failure is only logged, and the screen is not told whether the save
                        // happened.
                        Log.e(tag, "error while inserting devices: " + e.getLocalizedMessage());
                    }
                }).start();

                // Reset so that the next showResults shows the interstitial again for this scan's
                // results.
                interstitialShown = false;

                // All four summary bars are filled to 100 when a scan ends, and startDiscovery
                // sets them back to 0.
                binding.onlineProgress.setProgress(100);
                binding.offlineProgress.setProgress(100);
                binding.knownProgress.setProgress(100);
                binding.strangeProgress.setProgress(100);
            }
        } catch (Exception e) {
            Log.e(tag, "finalizeDiscoveringDevices: " + e.getLocalizedMessage());
        }
    }

    private void showWifiRequiredDialog() {
        // The dialog is not cancelable, so it closes only through its buttons. Positive opens the
        // system Wi-Fi settings and only logs if no activity handles that intent. Negative
        // dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.info));
        alertDialog.setMessage(getString(R.string.discovering_devices_requires_wifi));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.connect_to_wifi), (dialog, which) -> {
            try {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } catch (Exception e) {
                Log.e(tag, "activity not found: " + e.getLocalizedMessage());
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> alertDialog.dismiss());

        alertDialog.setCancelable(false);
        alertDialog.show();

        // Buttons exist only after show(), so their styling comes last. A null transformation
        // method leaves the labels as written, without the default caps transformation.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTransformationMethod(null);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTransformationMethod(null);

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorText));
    }

    private void showHelpDialog() {
        // The help layout is inflated with no parent and set as the dialog's view. Tapping outside
        // or OK closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        View dialogView = LayoutInflater.from(DiscoverDevicesActivity.this).inflate(R.layout.dialog_help, null);
        alertDialog.setView(dialogView);

        alertDialog.setCancelable(true);
        alertDialog.setTitle(getString(R.string.help));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) -> alertDialog.dismiss());

        alertDialog.show();

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTransformationMethod(null);
    }

    /**
     * Observer for the stored history of this BSSID. The parameter hides the field, and
     * this.devices is the current scan. known is the number of stored rows marked known. strange
     * is history minus known, and offline is history minus current scan, both kept at 0 or more.
     * Example: 10 stored rows, 4 known and 6 found now give known 4, strange 6, online 6 and
     * offline 4.
     */
    private void showDevices(List<DomainRecord> devices) {
        if (devices != null) {
            // calculate the known devices
            int known = 0;
            // known counts the marks across the whole history, not just the hosts found in this
            // scan.
            for (DomainRecord d : devices) {
                if (d.isKnown()) {
                    known += 1;
                }
            }

            // mark the devices found in the current scan
            for (DomainRecord r : devices) {
                // Each history row is compared by ip with every scanned host. Rows with no match
                // keep the online value they came with.
                for (DomainRecord d : this.devices) {
                    // A history row whose ip matches a host in this scan is online, which
                    // marks it as present now.
                    if (r.getIp().equals(d.getIp())) {
                        r.setOnline(true);
                    }
                }
            }

            // calculate online & strange & offline devices
            int onlineDevices = this.devices.size();
            // Both ternaries clamp at zero. For example, 3 stored rows and 5 scanned hosts give
            // offline 0, not -2.
            int strange = (devices.size() - known) >= 0 ? (devices.size() - known) : 0;
            int offline = (devices.size() - this.devices.size()) >= 0 ? (devices.size() - this.devices.size()) : 0;

            // While the list is hidden the hint is not shown here; showResults shows it later from
            // strangeText.
            if (strange == 0) {
                binding.strangeGuideText.setVisibility(View.GONE);
            } else if (binding.devicesList.getVisibility() == View.VISIBLE) {
                binding.strangeGuideText.setVisibility(View.VISIBLE);
            }

            // The title changes only when no scan is running, so a history update during a scan
            // keeps the discovering text.
            if (!binding.radar.isAnimating()) {
                binding.titleText.setText(R.string.discovered_devices);
            }

            binding.knownText.setText(String.valueOf(known));
            binding.onlineText.setText(String.valueOf(onlineDevices));
            binding.strangeText.setText(String.valueOf(strange));
            binding.offlineText.setText(String.valueOf(offline));

            // sort devices
            Collections.sort(devices, (d1, d2) -> Boolean.compare(d1.isKnown(), d2.isKnown()));

            // find the first index to insert known header
            int firstIndex = -1;
            // After sorting by isKnown, all unknown rows come before the known ones because false
            // sorts before true. The first known index therefore splits the two groups. Example:
            // flags F,F,T,T give firstIndex 2.
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).isKnown()) {
                    firstIndex = i;
                    break;
                }
            }

            // add known header
            if (firstIndex != -1) {
                // The known header is inserted before the strange header at 0, because inserting
                // at 0 first would shift firstIndex by one. With F,F,T,T the list becomes
                // u,F,F,k,T,T.
                devices.add(firstIndex, new DomainRecord('k'));
            }

            // add strange header
            if (strange != 0) {
                devices.add(0, new DomainRecord('u'));
            }

            // The adapter is created once with its layout manager. Later history changes pass the
            // new list and counts to the same adapter.
            if (deviceAdapter == null) {
                deviceAdapter = new DeviceAdapter(this, this, devices, known, strange);
                binding.devicesList.setLayoutManager(new LinearLayoutManager(this));
                binding.devicesList.setAdapter(deviceAdapter);
            } else {
                deviceAdapter.updateDevices(devices, known, strange);
            }
        } else {
            binding.knownText.setText(String.valueOf(0));
            binding.onlineText.setText(String.valueOf(0));
            binding.strangeText.setText(String.valueOf(0));
            binding.offlineText.setText(String.valueOf(0));

            // With no history, all counters show 0 and the show-devices button is hidden.
            binding.showDevicesButton.setVisibility(View.GONE);
        }
    }

    /*Public Methods -----------------------------------------------------------------------------*/

    public void startDiscovery() {
        // Called from onCreate and from the overflow menu. Wi-Fi off, Wi-Fi not connected, or a
        // helper exception each show the Wi-Fi dialog and return before any view or list changes.
        try {
            if (!wifiHelper.isWifiEnabled()) {
                showWifiRequiredDialog();
                return;
            }

            if (!wifiHelper.isWifiConnected()) {
                showWifiRequiredDialog();
                return;
            }
        } catch (WifiHelper.NoWifiException | WifiHelper.NoConnectivityException e) {
            showWifiRequiredDialog();
            return;
        }

        int addressCount;
        try {
            // The host count becomes the progress bar maximum, and onCount adds to the bar as the
            // task reports.
            addressCount = wifiHelper.getHostCount();
        } catch (WifiHelper.NoWifiException e) {
            showWifiRequiredDialog();
            return;
        }

        if (devices == null) {
            devices = new ArrayList<>();
        } else {
            // The previous scan's hosts are dropped so that counts and matching start fresh for
            // this scan.
            devices.clear();
        }

        discoveredCount = 0;

        binding.radar.playAnimation();

        binding.menuButton.setVisibility(View.GONE);
        // The summary and list are hidden and the radar is shown while scanning. The menu button
        // returns when onProgress detects the end of the scan.
        binding.showDevicesButton.setVisibility(View.VISIBLE);
        binding.resultsLayout.setVisibility(View.GONE);
        binding.devicesList.setVisibility(View.GONE);
        binding.strangeGuideText.setVisibility(View.GONE);

        // A false tag goes with a hidden list ad. onResume and showResults set it to null before
        // loading a banner.
        binding.adView.setTag(false);
        binding.adView.setVisibility(View.GONE);
        binding.radarView.setVisibility(View.VISIBLE);

        // The bar becomes determinate, with its maximum at the host count and its value back at 0.
        binding.progressBar.setIndeterminate(false);
        binding.progressBar.setMax(addressCount);
        binding.progressBar.setProgress(0);

        binding.titleText.setText(R.string.discovering_devices);

        binding.onlineProgress.setProgress(0);
        binding.offlineProgress.setProgress(0);
        binding.knownProgress.setProgress(0);
        binding.strangeProgress.setProgress(0);

        // The list's slide-in layout animation is attached here, so it plays when the list is next
        // shown.
        LayoutAnimationController animation =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_slide_in_bottom);
        binding.devicesList.setLayoutAnimation(animation);

        try {
            // Start scan
            Integer ipAddress = wifiHelper.getIpAddress(Integer.class);
            discoverTask = new DiscoverTask(this, databaseProvider);
            discoverTask.execute(ipAddress, wifiHelper.getPrefixLength(), 150);
        } catch (UnknownHostException | WifiHelper.NoWifiException e) {
            showWifiRequiredDialog();
        }
    }

    public void openGuide() {
        Navigator.getInstance().startActivity(this, GuideActivity.class, false);
    }

    public void showResults() {
        // Switches from the summary to the list. The hint check parses strangeText back to an int,
        // so that view must hold a number, as showDevices writes.
        binding.resultsLayout.setVisibility(View.GONE);
        binding.devicesList.setVisibility(View.VISIBLE);

        if (Integer.parseInt(binding.strangeText.getText().toString()) > 0) {
            binding.strangeGuideText.setVisibility(View.VISIBLE);
        }

        // The list banner needs at least 3 scanned hosts and a hidden ad view. Otherwise the ad
        // view is set to GONE.
        if (devices != null && devices.size() >= 3 &&
                binding.adView.getVisibility() == View.GONE) {
            binding.adView.setTag(null);
            AdManager.getInstance().loadBanner(binding.adView);
        } else {
            binding.adView.setVisibility(View.GONE);
        }

        // The interstitial shows at most once until finalizeDiscovery clears the flag after the
        // next scan.
        if (!interstitialShown) {
            interstitialShown = true;
            AdManager.getInstance().showInterstitial(this, 1);
        }
    }

    public void showOverflowMenu() {
        // Items depend on what is visible. Help is always there, Discover again appears when the
        // summary or the list is showing, and Clear history appears only with the list. Ids 0 to 2
        // select the action below.
        PopupMenu popupMenu = new PopupMenu(DiscoverDevicesActivity.this, binding.menuButton);
        popupMenu.getMenu().add(Menu.NONE, 0, 0, getString(R.string.help));
        if (binding.resultsLayout.getVisibility() == View.VISIBLE ||
                binding.devicesList.getVisibility() == View.VISIBLE) {
            popupMenu.getMenu().add(Menu.NONE, 1, 1, getString(R.string.discover_again));
        }

        if (binding.devicesList.getVisibility() == View.VISIBLE) {
            popupMenu.getMenu().add(Menu.NONE, 2, 2, getString(R.string.clear_devices_history));
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 0) {
                showHelpDialog();
                return true;
            } else if (item.getItemId() == 1) {
                startDiscovery();
                return true;
            } else if (item.getItemId() == 2) {
                confirmClearHistory();
                return true;
            }
            return false;
        });
        popupMenu.show();
    }

    public void confirmClearHistory() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(getString(R.string.are_you_sure_to_clear_devices_history));
        // On yes, every device row is deleted on a background thread. Back on the main thread, the
        // progress dialog closes after 500 ms. After another 250 ms the do_not_restart preference
        // is set, RESULT_OK is returned and the screen finishes.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), (dialog, which) -> {
            binding.adView.setVisibility(View.GONE);
            DialogHelper.getInstance().showProgressDialog(this, null,
                    getString(R.string.clearing_devices_history), false);
            new Thread(() -> {
                AppDatabase.getInstance().getDeviceDao().deleteAll();

                runOnUiThread(() -> {
                    new Handler().postDelayed(() -> {
                        DialogHelper.getInstance().dismissProgressDialog();
                        new Handler().postDelayed(() -> {
                            Preferences.getInstance().putBoolean(getString(R.string.do_not_restart), true);
                            setResult(RESULT_OK);
                            finish();
                        }, 250);
                    }, 500);
                });
            }).start();
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> alertDialog.dismiss());

        alertDialog.setCancelable(true);
        alertDialog.show();

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTransformationMethod(null);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTransformationMethod(null);

        // Only the negative button gets the text color, set after show() once the button exists.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorText));
    }

    /*ScanCallback -------------------------------------------------------------------------------*/

    @Override
    public void onProgress(HashedRecord hashedRecord, AtomicInteger totalAddresses) {
        // Each host is handled on the main thread. The scan ends when discoveredCount equals the
        // total, which is read again at each call. For example, a total of 12 ends the scan on the
        // twelfth call, and later calls no longer match.
        mainHandler.post(() -> {
            discoveredCount += 1;
            // The BSSID is empty here; finalizeDiscovery fills it in as routerMac.
            devices.add(new DomainRecord(hashedRecord.getIp(), hashedRecord.getMac(),
                    hashedRecord.getVendor(), false, true, ""));

            if (discoveredCount == totalAddresses.get()) {
                binding.radarView.setVisibility(View.GONE);
                binding.menuButton.setVisibility(View.VISIBLE);

                // scroll to top
                binding.scrollView.fullScroll(View.FOCUS_UP);
                binding.scrollView.smoothScrollTo(0, 0);

                binding.resultsLayout.setVisibility(View.VISIBLE);
                // The radar stops before finalizeDiscovery runs, so later isAnimating checks treat
                // the scan as finished.
                binding.radar.cancelAnimation();

                finalizeDiscovery();
            }
        });
    }

    @Override
    public <T extends Throwable> void onError(T error) {
        // Every error is shown as a toast. Only the message "Unable to access device ARP table"
        // also calls onBackPressed, which leaves the list or the screen as a normal back press
        // would.
        mainHandler.post(() -> {
            Toast.makeText(DiscoverDevicesActivity.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            if (error.getLocalizedMessage() != null &&
                    error.getLocalizedMessage().equals("Unable to access device ARP table")) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onFinished(boolean finalize) {
        // do nothing
    }

    @Override
    public void onCount(int count) {
        // The bar advances by count only while it is visible, and ProgressBar keeps the value
        // within its maximum.
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.incrementProgressBy(count);
        }
    }

    /*DeviceAdapter.OnDeviceClickListener --------------------------------------------------------*/

    @Override
    public void onDeviceClick(DomainRecord domainRecord) {
        // The record is passed serialized under the device_info string key, which
        // DeviceInfoActivity reads back in onStart.
        Bundle bundle = new Bundle();
        bundle.putSerializable(getString(R.string.device_info), domainRecord);
        Navigator.getInstance().startActivityWithExtras(this, bundle, DeviceInfoActivity.class, false);
    }
}
