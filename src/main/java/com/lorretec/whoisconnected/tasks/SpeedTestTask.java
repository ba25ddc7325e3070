/*
 * Runs one upload or download throughput test with the speedtest library, chosen by Direction.
 * Each progress report with a positive bit rate is added to rates, and the running mean in
 * megabits per second goes to the ValueListener. Completion reports that mean as the final rate
 * and clears the samples, and errors pass on the library's message. onPreExecute must run before
 * any callback arrives because it creates rates, and stop can end a test early.
 */
package com.lorretec.whoisconnected.tasks;

import android.os.AsyncTask;

import com.lorretec.whoisconnected.callbacks.ValueListener;
import com.lorretec.whoisconnected.util.Logger;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;
import fr.bmartel.speedtest.model.UploadStorageType;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SpeedTestTask extends AsyncTask<Void, Void, Void> {
    private final String tag = SpeedTestTask.class.getSimpleName();

    private Direction direction;
    private SpeedTestSocket client;

    private ArrayList<BigDecimal> rates;
    private ValueListener listener;

    public SpeedTestTask(Direction direction, ValueListener listener) {
        this.direction = direction;
        this.listener = listener;
    }

    private float averageRate() {
        if (rates != null && rates.size() > 0) {
            BigDecimal sum = new BigDecimal(0);
            for (BigDecimal d : rates) {
                sum = sum.add(d);
            }

            // Dividing the bit/s sum by count times 1,000,000 gives Mbit/s rounded half-up to two
            // decimals; for example, samples of 8,000,000 and 12,000,000 give 20,000,000 /
            // 2,000,000 = 10.00.
            float rate = sum.divide(new BigDecimal((rates.size() * 1000000)), 2, BigDecimal.ROUND_HALF_UP).floatValue();

            return Math.abs(rate);
        }
        // Returns 0 when no sample has been taken yet.
        return 0;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        client = new SpeedTestSocket();
        client.setSocketTimeout(30 * 1000); // 30sec
        client.setUploadStorageType(UploadStorageType.FILE_STORAGE);
        // add listener to receive notifications
        client.addSpeedTestListener(new ISpeedTestListener() {

            // called to notify current progress
            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                Logger.logInfo(tag, "[PROGRESS] progress : " + percent + "%");
                Logger.logInfo(tag, "[PROGRESS] rate in octet/s : " + report.getTransferRateOctet());
                Logger.logInfo(tag, "[PROGRESS] rate in bit/s   : " + report.getTransferRateBit());
                // Only positive rates are kept, so reports of zero do not pull the average down.
                if (report.getTransferRateBit().doubleValue() > 0) {
                    rates.add(report.getTransferRateBit());
                    if (listener != null)
                        listener.onRateUpdate(direction, averageRate());
                }
            }

            // called when download/upload is complete
            @Override
            public void onCompletion(SpeedTestReport report) {
                Logger.logInfo(tag, "[COMPLETED] rate in octet/s : " + report.getTransferRateOctet());
                Logger.logInfo(tag, "[COMPLETED] rate in bit/s   : " + report.getTransferRateBit());
                if (listener != null) {
                    // The final value is the mean of every sample kept during this test, not the
                    // rate in the completion report, and clearing afterwards lets a reused client
                    // start from no samples.
                    listener.onFinalRate(direction, averageRate());
                    rates.clear();
                }
            }

            // called when a download/upload error occur
            @Override
            public void onError(SpeedTestError error, String message) {
                Logger.logWarning(tag, "onError: " + message);
                if (listener != null)
                    listener.onTestError(direction, message);
            }
        });

        if (direction == Direction.Upload) {
            // Either test is capped at 30,000 ms with a progress report every 500 ms; the upload
            // sends 100,000,000 octets. Both URLs can be overridden with system properties.
            client.startFixedUpload(System.getProperty("speedtest.upload.url", "ftp://speedtest.tele2.net/upload/10MB.zip"), 100000000, 30 * 1000, 500);
        } else {
            client.startFixedDownload(System.getProperty("speedtest.download.url", "http://speedtest.tele2.net/10MB.zip"), 30 * 1000, 500);
        }

        return null;
    }

    /**
     * Detaches the listener first: a forced stop still reports a completion, which would otherwise
     * start the next direction. The client is only created in doInBackground.
     */
    public void stop() {
        listener = null;
        if (client != null) {
            client.forceStopTask();
            client.closeSocket();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // Created on the UI thread before doInBackground starts the client, so onProgress always
        // has a list to add to when the task is started with execute.
        rates = new ArrayList<>();
    }

    /**
     * Passed back with every listener call, so the receiver knows which test a value belongs to.
     */
    public enum Direction {
        Upload,
        Download
    }
}
