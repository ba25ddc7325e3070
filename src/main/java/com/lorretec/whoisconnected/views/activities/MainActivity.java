/*
 * Runs the app's main screen. It shows the current Wi-Fi network's name, state, BSSID, gateway
 * address and a signal level refreshed on a timer, and it hosts the drawer actions that open other
 * screens, dialogs and outside apps. A connectivity receiver, active between onStart and onStop,
 * sends connect events through refreshNetworkState to showConnectionInfo and sends disconnect
 * events to showDisconnected. On creation it starts a manufacturer download when OuiDatabaseHelper
 * is empty, and it asks the consent SDK for the ad consent status, which it stores as the npa
 * preference. Request code 1 links discovery and permission results to their handlers, and request
 * code 2 marks a return from app settings.
 */
package com.lorretec.whoisconnected.views.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.callbacks.ScanCallback;
import com.lorretec.whoisconnected.databinding.MainBinding;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.helpers.AppUtils;
import com.lorretec.whoisconnected.managers.AdManager;
import com.lorretec.whoisconnected.managers.Navigator;
import com.lorretec.whoisconnected.managers.Preferences;
import com.lorretec.whoisconnected.models.HashedRecord;
import com.lorretec.whoisconnected.parsers.TabLineParser;
import com.lorretec.whoisconnected.tasks.DataTask;
import com.lorretec.whoisconnected.tasks.ManufDownloadTask;
import com.lorretec.whoisconnected.util.Logger;
import com.lorretec.whoisconnected.util.Permissions;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens to the drawer so that closing it scrolls the content back to the top. As a ScanCallback
 * it is handed to ManufDownloadTask when the database is loaded.
 */
public class MainActivity extends AppCompatActivity implements
        DrawerLayout.DrawerListener,
        ScanCallback {

    /**
     * Log tag shared by the Logger and Log calls below.
     */
    private final String tag = MainActivity.class.getSimpleName();

    private MainBinding binding;

    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;
    private LocationManager locationManager;

    /**
     * Created with the activity on the main thread, so runnables posted here run on the UI thread
     * and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Built once, on the first connected call to showConnectionInfo, and reused after that.
     * stopSignalUpdates removes it from the handler, which ends its self-reposting chain.
     */
    private Runnable signalRunnable;

    /**
     * Assigned only when startDataLoad finds the database empty, so it can stay null for the
     * activity's whole life.
     */
    private DataTask loadTask;
    private OuiDatabaseHelper database;

    private AlertDialog exitDialog;

    private ConsentForm consentForm;
    private ConsentInformation consentInfo;

    /**
     * Turns connectivity broadcasts into view updates. Broadcasts without an action, extras or a
     * NetworkInfo extra are ignored.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null &&
                    intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) &&
                    intent.getExtras() != null &&
                    intent.getExtras().containsKey(ConnectivityManager.EXTRA_NETWORK_INFO)) {
                // CONNECTIVITY_ACTION broadcasts carry the affected network as a NetworkInfo under
                // this key.
                final NetworkInfo netInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (netInfo != null) {
                    // Only DISCONNECTED and CONNECTED are handled. Transitional states such as
                    // CONNECTING leave the views as they were, and so does a mobile network's
                    // disconnect.
                    if (netInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED
                            && netInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                        showDisconnected();
                    } else if (netInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                        // refreshNetworkState assigns connectivityManager, which showConnectionInfo
                        // dereferences, so the permission paths go through it too.
                        refreshNetworkState();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppUtils.applyLanguage runs before setContentView, so the layout is inflated after
        // whatever it applies.
        super.onCreate(savedInstanceState);

        // Apply language
        AppUtils.applyLanguage(this);

        // Databinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Set header and content handlers
        binding.navigationHeader.setActivity(this);
        // Each bound layout receives this activity as a variable, which gives its binding
        // expressions access to the public methods below.
        binding.appBar.content.setActivity(this);

        // Set title
        binding.appBar.toolbar.setTitle(getString(R.string.app_name));

        // Setup actionBar
        setSupportActionBar(binding.appBar.toolbar);

        // getSupportActionBar can be null, so it is checked before use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Setup drawer
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this,
                binding.drawerLayout,
                binding.appBar.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // Two listeners are attached. The toggle animates the navigation icon, and this activity
        // receives onDrawerClosed.
        binding.drawerLayout.addDrawerListener(toggle);
        binding.drawerLayout.addDrawerListener(this);
        // Matches the toggle's icon to the drawer's current open or closed state.
        toggle.syncState();

        // Setup network info
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // Both managers are kept for later checks. showConnectionInfo and the signal runnable read
        // wifiManager, and locationManager is used for the GPS warning.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Load ouis if the database is empty
        database = OuiDatabaseHelper.getInstance(this);
        // Downloads only when the lookup table is empty, so later launches reuse the stored data.
        startDataLoad();

        // Request current consent status asynchronously
        consentInfo = ConsentInformation.getInstance(this);
        // Passing true means a user outside the EEA is not sent to the privacy policy page at
        // startup.
        requestConsentInfo(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the Wi-Fi action is handled; any other item returns false whatever the superclass
        // returned.
        int id = item.getItemId();
        if (id == R.id.action_wifi) {
            openWifiSettings();
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is one of the paths that refresh the connection views, together with the
        // permission handlers, and it listens only while the activity is started.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Registered again by the next onStart.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onDestroy() {
        // A download still running is cancelled with interruption, and the signal chain is stopped
        // so that no posted runnable updates views after destruction.
        super.onDestroy();

        // Stop loading manufacturers
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        stopSignalUpdates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from DiscoverDevicesActivity, started in discoverDevices; a cancelled
        // result there brings up the Wi-Fi dialog. Code 2 comes from the app details screen opened
        // by openAppSettings.
        if (requestCode == 1) {
            // Result from discover devices
            if (resultCode == RESULT_CANCELED) {
                // Go to wifi settings
                showWifiRequiredDialog();
            }
        } else if (requestCode == 2) {
            // Result from app settings
            requestPermissionsIfNeeded();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request gives an empty results array, which changes nothing.
        if (requestCode == 1 && grantResults.length > 0) {
            // The sum is 0 only if every permission was granted
            int sum = 0;
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so two denials give -2.
            for (int result : grantResults) {
                sum += result;
            }
            // Any denial shows the warning and leaves the network views as they were. Full
            // approval hides it and redraws the connection info.
            TextView warning = binding.appBar.content.permissionWarning;
            if (sum != 0) {
                warning.setVisibility(View.VISIBLE);
            } else {
                warning.setVisibility(View.GONE);
                refreshNetworkState();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Init exit dialog
        setupExitDialog();

        // Restart if requested
        if (Preferences.getInstance().getBoolean(getString(R.string.restart))) {
            Preferences.getInstance().putBoolean(getString(R.string.restart), false);
            Navigator.getInstance().startActivity(this, MainActivity.class, true);
            AdManager.getInstance().showInterstitial(this, 2);
        }

        // Clear the do-not-restart flag
        if (Preferences.getInstance().getBoolean(getString(R.string.do_not_restart))) {
            Preferences.getInstance().putBoolean(getString(R.string.do_not_restart), false);
            AdManager.getInstance().showInterstitial(this, 3);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. The drawer action methods call onBackPressed to close
        // the drawer before their delayed work.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    @Override
    public <T extends Throwable> void onError(T error) {

    }

    @Override
    public void onFinished(boolean success) {

    }

    @Override
    public void onCount(int count) {

    }

    @Override
    public void onProgress(HashedRecord record, AtomicInteger counter) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    /**
     * Closing the drawer returns the main content to its top.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        // Scroll scrollView to top
        binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Nothing happens when wifiManager is null. When Wi-Fi is off or AppUtils reports no
     * connection, the dialog offers Wi-Fi settings. Otherwise DiscoverDevicesActivity starts after
     * 500 ms with request code 1, so onActivityResult can react to a cancel.
     */
    public void discoverDevices() {
        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled() || !AppUtils.isOnline((this))) {
                // Show dialog for opening wifi settings
                showWifiRequiredDialog();
            } else {
                // Discover devices with delay for the drawer to close
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent(MainActivity.this, DiscoverDevicesActivity.class);
                    startActivityForResult(intent, 1);
                }, 500);
            }
        }
    }

    /**
     * onBackPressed closes the drawer, and the feedback screen opens 500 ms later.
     */
    public void openFeedbackMenu() {
        onBackPressed();

        // For delay

        // Open feedback with delay for the drawer to close
        new Handler().postDelayed(() -> openFeedback(), 500);
    }

    public void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * The package URI points the settings screen at this app's own details page. Request code 2
     * makes onActivityResult check permissions again when the user comes back.
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 2);
    }

    /**
     * Setting UNKNOWN makes onConsentInfoUpdated show the form again for EEA or unknown locations.
     * Passing false lets users outside the EEA get the privacy policy page.
     */
    public void resetConsent() {
        onBackPressed();

        new Handler().postDelayed(() -> {
            // Reset consent info
            consentInfo.setConsentStatus(ConsentStatus.UNKNOWN);

            // Request consent info again (show consent form)
            requestConsentInfo(false);
        }, 500);
    }

    /**
     * Has an effect only on Android O and later. A missing permission starts request code 1,
     * handled in onRequestPermissionsResult; otherwise the warning is hidden and the views are
     * refreshed.
     */
    public void requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!hasPermissions()) {
                requestPermissions(Permissions.PERMISSIONS, 1);
            } else {
                binding.appBar.content.permissionWarning.setVisibility(View.GONE);
                refreshNetworkState();
            }
        }
    }

    /**
     * Closes the drawer, then shows the rating dialog after 500 ms.
     */
    public void openRating() {
        onBackPressed();

        // For delay
        new Handler().postDelayed(() -> showRatingDialog(), 500);
    }

    public void openPublisherStore() {
        onBackPressed();

        new Handler().postDelayed(() -> {
            try {
                // The market scheme opens the store app. When no app handles it, the
                // ActivityNotFoundException branch opens the same search as a web page, and any
                // other exception shows a toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio")));
            } catch (Exception ex) {
                if (ex instanceof ActivityNotFoundException) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example Studio")));
                } else {
                    Toast.makeText(this, getText(R.string.sorry_cannot_open), Toast.LENGTH_SHORT).show();
                    Log.e(tag, "activity not found: " + ex.getLocalizedMessage());
                }
            }
        }, 500);
    }

    public void openSettings() {
        onBackPressed();

        // Open settings with delay for the drawer to close
        new Handler().postDelayed(() -> Navigator.getInstance().startActivity(MainActivity.this,
                SettingsActivity.class, false), 500);
    }

    /**
     * Closes the drawer, then after 500 ms opens a chooser for a plain-text share. The message is
     * built from the app name and package name.
     */
    public void shareApp() {
        onBackPressed();

        new Handler().postDelayed(() -> {
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                final String message = getString(R.string.share_message,
                        getString(R.string.app_name), getPackageName());
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getResources().
                        getText(R.string.share_with)));
            } catch (Exception ex) {
                Toast.makeText(this, getText(R.string.sorry_cannot_open), Toast.LENGTH_SHORT).show();
                Log.e(tag, "activity not found: " + ex.getLocalizedMessage());
            }
        }, 500);
    }

    public void openWifiInfo() {
        Navigator.getInstance().startActivity(this, WifiInfoActivity.class, false);
    }

    public void openRouters() {
        Navigator.getInstance().startActivity(this, RoutersActivity.class, false);
    }

    public void openRouterSettings() {
        Bundle extras = new Bundle();
        extras.putString("url", "http://" + Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway));
        Navigator.getInstance().startActivityWithExtras(this, extras,
                RouterSettingsActivity.class, false);
    }

    public void openSpeedTest() {
        Navigator.getInstance().startActivity(this, SpeedTestActivity.class, false);
    }

    public void openSignalStrength() {
        Navigator.getInstance().startActivity(this, WifiSignalStrengthActivity.class, false);
    }

    /**
     * Returns false at the first permission not granted. An empty permission list returns true.
     */
    private boolean hasPermissions() {
        for (String permission : Permissions.PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The Wi-Fi icon is swapped and both addresses read as not available. The status text changes
     * only when Wi-Fi is switched off, so a disconnect with Wi-Fi on keeps the previous status
     * text.
     */
    private void showDisconnected() {
        Logger.logInfo(tag, "wifi is not connected");

        // Setup network state views
        binding.appBar.content.wifiSignals.setImageResource(R.drawable.wifi_disabled);
        // Show disabled status if wifi is off
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            binding.appBar.content.statusText.setText(getString(R.string.wifi_disabled));
        }

        // Stop signal updates
        stopSignalUpdates();

        binding.appBar.content.networkIpAddress.setText(String.format(getString(R.string.ip_address),
                getString(R.string.not_available)));
        binding.appBar.content.networkMacAddress.setText(String.format(getString(R.string.mac_address),
                getString(R.string.not_available)));
    }

    /**
     * The task gets the database, a TabLineParser and this activity as its callback. The reference
     * is kept so that onDestroy can cancel it.
     */
    private void startDataLoad() {
        if (database != null && database.isEmpty()) {
            // Lookup cache empty, load ouis
            loadTask = new ManufDownloadTask(database, new TabLineParser(), this);
            loadTask.execute();
        }
    }

    /**
     * Depends on connectivityManager, which refreshNetworkState assigns first. Any active network
     * that is not mobile returns early, even when wifiManager or its WifiInfo is null, and then
     * the views keep their old content. A missing or mobile network falls through to
     * showDisconnected.
     */
    private void showConnectionInfo() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            Logger.logInfo(tag, "Type: " + activeNetwork.getType());
            Logger.logInfo(tag, "TypeName: " + activeNetwork.getTypeName());
            Logger.logInfo(tag, "State: " + activeNetwork.getState());
            Logger.logInfo(tag, "ExtraInfo: " + activeNetwork.getExtraInfo());

            if (activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE) {
                if (wifiManager != null) {
                    final WifiInfo info = wifiManager.getConnectionInfo();
                    if (info != null) {
                        Logger.logInfo(tag, "SSID: " + info.getSSID());
                        Logger.logInfo(tag, "BSSID: " + info.getBSSID());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Logger.logInfo(tag, "Frequency: " + info.getFrequency());
                        }
                        Logger.logInfo(tag, "Link Speed: " + info.getLinkSpeed());

                        // Show wifi signal strength (updated every 1500ms)
                        if (signalRunnable == null) {
                            signalRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Show the latest wifi signal strength
                                    final WifiInfo current = wifiManager.getConnectionInfo();
                                    // calculateSignalLevel with 5 levels maps the RSSI to a level
                                    // from 0 to 4, and stronger signals give higher levels.
                                    final int level = WifiManager.calculateSignalLevel(
                                            (current != null ? current : info).getRssi(), 5);
                                    Logger.logInfo(tag, "Signal Strength: " + level);
                                    binding.appBar.content.wifiSignals.setImageLevel(level);
                                    // Reposts itself every 1500 ms until stopSignalUpdates removes
                                    // it.
                                    handler.postDelayed(this, 1500);
                                }
                            };
                        }

                        // A delay of 0 starts the chain at once, on the next pass of the main
                        // looper.
                        handler.postDelayed(signalRunnable, 0);

                        // Signal strength
                        binding.appBar.content.wifiSignals.setImageResource(R.drawable.wifi_signals);
                        // Wifi status
                        binding.appBar.content.statusText.setText(getString(R.string.wifi_status,
                                info.getSSID(), activeNetwork.getState().toString()));

                        // Permission and GPS checks wait until the database holds data. While the
                        // warning is visible, the user is not asked again on each connect event.
                        // Once permissions are in place, the GPS warning follows whether the GPS
                        // provider is on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Check if permissions are allowed
                            if (database != null && !database.isEmpty() ) {
                                if (!hasPermissions() && binding.appBar.content.permissionWarning.getVisibility() == View.GONE) {
                                    requestPermissionsIfNeeded();
                                } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    // Show warning for opening GPS settings
                                    binding.appBar.content.gpsWarning.setVisibility(View.VISIBLE);
                                } else {
                                    binding.appBar.content.gpsWarning.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Show mac address
                        if (info.getBSSID() != null) {
                            binding.appBar.content.networkMacAddress.setText(getString(R.string.mac_address,
                                    info.getBSSID().toUpperCase()));
                        } else {
                            binding.appBar.content.networkMacAddress.setText(getString(R.string.mac_address,
                                    getString(R.string.not_available)));
                        }

                        // Show IP Address
                        final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                        // The IP field shows the DHCP gateway address, and it is left untouched
                        // when getDhcpInfo returns null.
                        if (dhcpInfo != null) {
                            binding.appBar.content.networkIpAddress.setText(getString(R.string.ip_address,
                                    Formatter.formatIpAddress(dhcpInfo.gateway)));
                        }
                    }
                }
                return;
            }
        }
        // No network or mobile network only
        showDisconnected();
    }

    /**
     * Fetches the manager again on every call. A null manager is treated like a disconnect.
     */
    private void refreshNetworkState() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            showConnectionInfo();
        } else {
            showDisconnected();
        }
    }
    
    private void openFeedback() {
        Navigator.getInstance().startActivity(this, FeedbackActivity.class, false);
    }

    /**
     * Opens this app's store page through the market scheme. If no app handles it, the same page
     * opens on the web; other exceptions show a toast.
     */
    private void openAppRating() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception ex) {
            if (ex instanceof ActivityNotFoundException) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            } else {
                Toast.makeText(this, getText(R.string.sorry_cannot_open), Toast.LENGTH_SHORT).show();
                Log.e(tag, "activity not found: " + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * A failed launch of the Wi-Fi settings screen shows a toast and logs the error.
     */
    private void openWifiSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception ex) {
            Toast.makeText(this, getText(R.string.sorry_cannot_open), Toast.LENGTH_SHORT).show();
            Log.e(tag, "activity not found: " + ex.getLocalizedMessage());
        }
    }

    /**
     * The layout is inflated without a parent, which the annotation allows. Yes finishes the
     * activity, cancel dismisses the dialog and the neutral button opens the rating dialog.
     */
    @SuppressLint("InflateParams")
    private void setupExitDialog() {
        exitDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);

        // Load banner ad
        AdView adView = view.findViewById(R.id.adView);
        if (adView != null) {
            AdManager.getInstance().loadBanner(adView);
        }

        exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes),
                (dialog, which) -> finish());
        exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                (dialog, which) -> dialog.cancel());
        exitDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.rate_us),
                (dialog, which) -> showRatingDialog());

        exitDialog.setView(view);
    }

    private void stopSignalUpdates() {
        if (handler != null) {
            handler.removeCallbacks(signalRunnable);
        }
    }

    /**
     * exitDialog is null until the first onResume, so the check keeps back presses before then
     * from failing. The buttons are read only after show, because the dialog creates them when it
     * is shown.
     */
    private void showExitDialog() {
        // Disable auto caps for showing the text as written
        if (exitDialog != null) {
            exitDialog.show();
            exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTransformationMethod(null);
            exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTransformationMethod(null);
            exitDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTransformationMethod(null);
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two buttons. The buttons are
     * styled after show for the same reason as in showExitDialog.
     */
    private void showWifiRequiredDialog() {
        final AlertDialog confirmDialog = new AlertDialog.Builder(this).create();
        confirmDialog.setTitle(getString(R.string.info));
        confirmDialog.setMessage(getString(R.string.discovering_devices_requires_wifi));
        confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.connect_to_wifi),
                (dialog, which) -> openWifiSettings());
        confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                (dialog, which) -> confirmDialog.dismiss());
        confirmDialog.setCancelable(false);
        confirmDialog.show();

        // Disable auto caps for showing the text as written
        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTransformationMethod(null);
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTransformationMethod(null);
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorText));
    }

    /**
     * Any change to the rating closes the dialog at once. A rating of 4.0 opens the store page,
     * and 3.5 opens feedback.
     */
    private void showRatingDialog() {
        // Show rating dialog: 4 stars or more opens the store, less opens feedback
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        View rateView = LayoutInflater.from(this).inflate(R.layout.dialog_rating, null);
        AppCompatRatingBar ratingBar = rateView.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            dialog.cancel();
            if (rating >= 4.0f) {
                // Open rating
                openAppRating();
            } else {
                // Open feedback
                openFeedback();
            }
        });

        AppCompatButton cancel = rateView.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dialog.cancel());

        // Set the view
        dialog.setView(rateView);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Open rating
        dialog.show();
    }

    /**
     * A malformed policy URL is logged, and the form is then built with a null URL.
     */
    private void showConsentForm() {
        URL url = null;
        try {
            url = new URL(getString(R.string.privacy_policy_url));
        } catch (MalformedURLException e) {
            Log.e(tag, "showConsentForm -> privacy policy: " + e.getLocalizedMessage());
            e.printStackTrace();
        }

        // The form is stored in consentForm before load is called, so onConsentFormLoaded can show
        // it. Both personalized and non-personalized options are offered.
        ConsentForm.Builder builder = new ConsentForm.Builder(MainActivity.this, url);
        builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                super.onConsentFormLoaded();
                Log.d(tag, "onConsentFormLoaded");
                consentForm.show();
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                super.onConsentFormError(errorDescription);
                Log.d(tag, "onConsentFormError: " + errorDescription);
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                super.onConsentFormClosed(consentStatus, userPrefersAdFree);
                Log.d(tag, "onConsentFormClosed");
                // PERSONALIZED stores npa as false and NON_PERSONALIZED stores it as true. Any
                // other status leaves the preference unchanged.
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    Preferences.getInstance().putBoolean(getString(R.string.npa), false);
                } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    Preferences.getInstance().putBoolean(getString(R.string.npa), true);
                }
            }

            @Override
            public void onConsentFormOpened() {
                super.onConsentFormOpened();
                Log.d(tag, "onConsentFormOpened");
            }
        });
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        consentForm = builder.build();
        consentForm.load();
    }

    /**
     * Asks about this app's single publisher id. A status update inside the EEA or an unknown
     * location either shows the form or stores npa, and a failed update is only logged, leaving
     * npa as it was.
     */
    private void requestConsentInfo(boolean privacyPolicy) {
        final String[] publisherIds = {getString(R.string.publisher_id)};
        consentInfo.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d(tag, "onConsentInfoUpdated");
                if (consentInfo.isRequestLocationInEeaOrUnknown()) {
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        // Show consent form
                        showConsentForm();
                    } else if (consentStatus == ConsentStatus.PERSONALIZED) {
                        Preferences.getInstance().putBoolean(getString(R.string.npa), false);
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        Preferences.getInstance().putBoolean(getString(R.string.npa), true);
                    }
                } else {
                    // Open privacy policy in browser (not on startup)
                    if (!privacyPolicy) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, getText(R.string.sorry_cannot_open), Toast.LENGTH_SHORT).show();
                            Log.e(tag, "activity not found: " + ex.getLocalizedMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.d(tag, "onFailedToUpdateConsentInfo (reason): " + errorDescription);
            }
        });
    }
}
