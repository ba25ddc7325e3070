/*
 * Runs a periodic background scan of the connected Wi-Fi network. doWork first checks the reminder
 * preference; when it is off, doWork cancels work tagged with this class name and fails. Otherwise
 * discoverDevices checks Wi-Fi, resets the shared records list and counter, then blocks on a
 * DiscoverTask. Each found host arrives through onProgress, which appends a record. When the count
 * reaches the reported total, finalizeDiscovery adds this device, tags every record with the BSSID
 * and carries over stored known flags. It then saves the list and notifies about unknown devices
 * on a helper thread.
 */
package com.lorretec.whoisconnected.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.callbacks.ScanCallback;
import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.helpers.WifiHelper;
import com.lorretec.whoisconnected.managers.Preferences;
import com.lorretec.whoisconnected.models.DomainRecord;
import com.lorretec.whoisconnected.models.HashedRecord;
import com.lorretec.whoisconnected.tasks.DiscoverTask;
import com.lorretec.whoisconnected.views.activities.SplashActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background scan of the current Wi-Fi network. Found devices are stored per BSSID, and a
 * notification is shown when any are not marked known.
 */
public class RecurringWorker extends Worker implements ScanCallback {

    private OuiDatabaseHelper localDatabase;

    private WifiHelper wifiHelper;
    /**
     * Counts onProgress calls in the current scan. It is reset to 0 before each scan and compared
     * with the total to detect the last result.
     */
    private int receivedResults;
    private final String LOG_TAG = RecurringWorker.class.getSimpleName();
    /**
     * Reused across runs and cleared before each scan. onProgress appends to it, and
     * finalizeDiscovery adds this device's own record.
     */
    private ArrayList<DomainRecord> records;
    /**
     * Kept from the constructor for use by doWork and notifyUnknownDevices, which have no context
     * parameter.
     */
    private Context appContext;

    public RecurringWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        appContext = context;
    }

    /**
     * Returns quietly when Wi-Fi is off or not connected, or when the helper throws. In those
     * cases nothing is scanned, stored or notified.
     */
    private void discoverDevices(Context context) {
        wifiHelper = new WifiHelper(context);
        localDatabase = OuiDatabaseHelper.getInstance(context);

        try {
            if (!wifiHelper.isWifiEnabled()) {
                return;
            }

            if (!wifiHelper.isWifiConnected()) {
                return;
            }

        } catch (WifiHelper.NoWifiException | WifiHelper.NoConnectivityException e) {
            e.printStackTrace();
            return;
        }

        try {
            // The return value is unused here; a NoWifiException thrown by the call ends the run
            // before scanning.
            wifiHelper.getHostCount();
        } catch (WifiHelper.NoWifiException e) {
            e.printStackTrace();
            return;
        }

        if (records == null) records = new ArrayList<>();
        else records.clear();

        receivedResults = 0;


        // Passed to the task together with the IP address and prefix length as its execute
        // parameters.
        int timeout = 150;
        try {
            Integer intIp = wifiHelper.getIpAddress(Integer.class);
            int prefixLength = wifiHelper.getPrefixLength();

            // The scan runs on the task's thread and this run waits for it. Results arrive through
            // onProgress.
            new DiscoverTask(this, localDatabase).execute(intIp, prefixLength, timeout).get();

        } catch (UnknownHostException | WifiHelper.NoWifiException | InterruptedException
                | ExecutionException e) {
            // Failures are only logged; doWork still returns success.
            e.printStackTrace();
        }

    }

    /**
     * On O and later, the channel is created with the package name as its id, and the builder uses
     * that same id so the notification lands in it. Creating an existing channel again with the
     * same values has no effect.
     */
    private void showNotification(Context context, String title, String text) {

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(context.getPackageName(),
                        "Default",
                        NotificationManager.IMPORTANCE_DEFAULT);

                channel.enableLights(true);
                channel.setLightColor(ContextCompat.getColor(context, R.color.colorAccent));
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                notificationManager.createNotificationChannel(channel);
            }

            // Tapping the notification opens SplashActivity. FLAG_UPDATE_CURRENT updates any
            // existing matching PendingIntent instead of creating another.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, SplashActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                    context.getPackageName()) //channel ID
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher))
                    .setLights(ContextCompat.getColor(context, R.color.colorAccent), 1000, 2000)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true);

            // The fixed id 1 means each new notice replaces the previous one instead of stacking.
            notificationManager.notify(1, notificationBuilder.build());

        }
    }

    /**
     * Counts the stored records for this network that are not marked known, and notifies only when
     * that count is above zero.
     */
    private void notifyUnknownDevices(List<DomainRecord> records) {
        int knownCount = 0;
        for (DomainRecord value : records) {
            if (value.isKnown()) {
                knownCount++;
            }
        }

        // Never negative. For example, 5 records with 2 known give 3.
        int unknownCount = records.size() - knownCount >= 0 ? records.size() - knownCount : 0;

        if(unknownCount > 0) {
            showNotification(appContext, appContext.getString(R.string.strange_devices,
                    String.valueOf(unknownCount)), appContext.getString(R.string.strange_devices_text));
        }

    }

    /**
     * Runs from onProgress after the last result. It stops quietly if Wi-Fi has been switched off,
     * and does nothing if there is no connection info.
     */
    private void finalizeDiscovery() {

        try {

            if (!wifiHelper.isWifiEnabled()) {
                return;
            }

            WifiInfo connectionInfo = wifiHelper.getConnectionInfo();
            if (connectionInfo != null) {

                String myMac = wifiHelper.getMacAddress();
                // formatIpAddress turns the integer IPv4 address from WifiInfo into dotted text.
                String myLocalIp = Formatter.formatIpAddress(connectionInfo.getIpAddress());
                HashedRecord myHashedRecord = new HashedRecord(myLocalIp, myMac, localDatabase);
                myHashedRecord.withIp(myLocalIp);
                records.add(new DomainRecord(myHashedRecord.getIp(), myHashedRecord.getMac(), myHashedRecord.getVendor(),
                        true, false, connectionInfo.getBSSID().toUpperCase()));

                for (DomainRecord record : records) {
                    // Every record is tagged with the upper-cased BSSID, which is the key
                    // getByRouterMac uses.
                    record.setRouterMac(connectionInfo.getBSSID().toUpperCase());
                }

                // Database work runs on a separate thread, and the notification is also sent from
                // that thread. The run waits for it, so the work ends only once both are done.
                Thread saving = new Thread(() -> {

                    try {
                        AppDatabase database = AppDatabase.getInstance();


                        List<DomainRecord> oldList =
                                database.getDeviceDao().getByRouterMac(connectionInfo.getBSSID().toUpperCase());
                        for (DomainRecord currentRecord : records) {
                            for (DomainRecord old : oldList) {
                                // Matching on mac copies the stored known flag onto the
                                // fresh record. insertDevices then keeps that flag instead of the scan
                                // default.
                                if (currentRecord.getMac().equals(old.getMac())) {
                                    //transfer status
                                    currentRecord.setKnown(old.isKnown());
                                    break;
                                }
                            }
                        }


                        database.getDeviceDao().insertDevices(records);

                        //current data from the database
                        List<DomainRecord> currentList =
                                database.getDeviceDao().getByRouterMac(connectionInfo.getBSSID().toUpperCase());

                        notifyUnknownDevices(currentList);


                    } catch (Exception e) {
                        Log.e(LOG_TAG, "error while inserting devices: " + e.getLocalizedMessage());
                    }

                });
                saving.start();
                // join blocks the scan callback's thread until saving and notifying finish, so
                // finalizeDiscovery returns only after both.
                saving.join();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "finalizeDiscoveringDevices: " + e.getLocalizedMessage());
        }

    }

    /**
     * Not used; completion is detected by counting onProgress calls.
     */
    @Override
    public void onCount(int count) {
    }

    @Override
    public synchronized void onProgress(HashedRecord entry, AtomicInteger total) {
        // For example, with a total of 12, the twelfth call triggers finalizeDiscovery.
        receivedResults++;

        records.add(new DomainRecord(entry.getIp(), entry.getMac(),
                entry.getVendor(), false, true, ""));


        // Finalizes once the number of received entries equals total. If they never match, nothing
        // is stored or notified.
        if (receivedResults == total.get()) {
            //all devices discovered
            finalizeDiscovery();
        }
    }

    /**
     * Not used; see onProgress.
     */
    @Override
    public void onFinished(boolean completed) {
    }

    @Override
    public <T extends Throwable> void onError(T e) {

    }

    /**
     * Checks the reminder preference on every run, so switching it off stops later runs.
     */
    @Override
    public Result doWork() {

        boolean serviceIsEnabled =
                Preferences.getInstance().getBoolean(appContext.getString(R.string.reminder));

        if (!serviceIsEnabled) {
            //cancel the service
            WorkManager.getInstance().cancelAllWorkByTag(RecurringWorker.class.getSimpleName());

            return Result.failure();
        }

        //do the work here
        discoverDevices(appContext);

        // Returned whenever the preference is on, even if the scan stopped early.
        return Result.success();
    }

}
