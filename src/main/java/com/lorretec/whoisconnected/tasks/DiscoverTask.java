/*
 * doInBackground runs in three steps: it probes the subnet on a fixed pool, waits for the pool
 * while polling for cancellation, then reads the ARP table and reports matching entries. Probe
 * counts pass from pool threads through counter and publishProgress to onProgressUpdate on the
 * main thread. Host reports and errors go to the listener straight from the background thread.
 * onFinished(true) follows on the main thread whenever the task is not cancelled.
 */
package com.lorretec.whoisconnected.tasks;

import android.os.AsyncTask;

import com.lorretec.whoisconnected.callbacks.ScanCallback;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.models.HashedRecord;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Scans the subnet of this device. Parameters: this device's IP in integer form, the network
 * prefix length and the probe timeout in ms. Every host address of the subnet is probed once by
 * a PortScanTask, split over a few threads, which fills the system ARP table; each probed address
 * reaches the listener's onCount on the main thread. Then every ARP entry inside the subnet is
 * reported through onProgress with its vendor and the shared total of entries. The ARP table is
 * /proc/net/arp unless the setting arp.table (a JVM system property) names another file.
 */
public class DiscoverTask extends AsyncTask<Integer, Integer, Void> {

    /**
     * Upper bound on probe tasks: the range is split into at most this many chunks, one per pool
     * thread.
     */
    private static final int THREADS = 8;

    // Held strongly until the task ends, so a listener that keeps no reference of its own still
    // gets the results.
    private final ScanCallback listener;
    private final OuiDatabaseHelper database;

    // Probe counts pass through here so that the listener gets them on the main thread.
    private final ScanCallback counter = new ScanCallback() {
        // Probes report only counts, so the other callbacks do nothing.
        @Override
        public void onProgress(HashedRecord host, AtomicInteger total) {
        }

        @Override
        public <T extends Throwable> void onError(T throwable) {
        }

        @Override
        public void onFinished(boolean completed) {
        }

        @Override
        public void onCount(int count) {
            // Called from pool threads; publishProgress hands each value to onProgressUpdate on
            // the main thread.
            publishProgress(count);
        }
    };

    public DiscoverTask(ScanCallback listener, OuiDatabaseHelper database) {
        this.listener = listener;
        this.database = database;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // The array must hold all three values, or indexing throws.
        int ip = params[0];
        int prefixLength = params[1];
        int timeout = params[2];

        // For prefix 24: mask = -1 << 8 = 0xFFFFFF00, so network keeps the top three bytes of ip.
        int mask = -1 << (32 - prefixLength);
        int network = ip & mask;
        // Leaves out the network and broadcast addresses: 2^8 - 2 = 254 for /24. For /31 this
        // gives 0 and for /32 it gives -1, so no probe runs.
        int hostCount = (1 << (32 - prefixLength)) - 2;

        ExecutorService pool = Executors.newFixedThreadPool(THREADS);
        // Ceiling division: (254 + 7) / 8 = 32, which gives the ranges 1-32, 33-64, up to 225-254,
        // eight tasks in all.
        int chunk = (hostCount + THREADS - 1) / THREADS;
        for (int first = 1; first <= hostCount; first += chunk) {
            // Caps the last range at hostCount: 225 + 31 = 256 becomes 254.
            int last = Math.min(first + chunk - 1, hostCount);
            // The bounds are full addresses as ints. counter is held weakly by the probes but
            // stays reachable as a field of this running task.
            pool.execute(new PortScanTask(network + first, network + last, timeout,
                    new WeakReference<>(counter)));
        }
        // No new tasks are accepted, but queued ones still run.
        pool.shutdown();
        try {
            // Polls once a second, so a cancel is seen within about a second; shutdownNow
            // interrupts the probes and the ARP table is not read.
            while (!pool.awaitTermination(1, TimeUnit.SECONDS)) {
                if (isCancelled()) {
                    pool.shutdownNow();
                    return null;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting also stops the probes and skips the ARP read, so no host
            // is reported.
            pool.shutdownNow();
            return null;
        }

        List<HashedRecord> hosts = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("arp.table", "/proc/net/arp")))) {
            // The first line holds the column titles.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // The line splits on runs of whitespace; field 0 is the IP address and field 3 the
                // hardware address.
                String[] fields = line.trim().split("\\s+");
                // An incomplete entry (no reply) has an all-zero hardware address.
                if (fields.length < 4 || fields[3].equals("00:00:00:00:00:00")) {
                    continue;
                }
                // getByName on a numeric address only parses it, with no lookup. The bytes are
                // read big-endian, so ip must be in the same order for the subnet test to match.
                int address = ByteBuffer.wrap(InetAddress.getByName(fields[0]).getAddress()).getInt();
                if ((address & mask) == network) {
                    hosts.add(new HashedRecord(fields[0], fields[3], database));
                }
            }
        } catch (IOException e) {
            // Reports the error from the background thread and no hosts; onPostExecute still
            // follows with onFinished(true).
            reportError(new IOException("Unable to access device ARP table", e));
            return null;
        }

        // The total is set before the first report, so a listener can tell when all have arrived.
        AtomicInteger total = new AtomicInteger(hosts.size());
        // The same total object goes with every report, and this task never changes it after
        // creating it.
        for (HashedRecord host : hosts) {
            // A cancel stops the reports between hosts; reports already sent stand.
            if (isCancelled()) {
                break;
            }
            // Called on this background thread, so the listener must move any view work to the
            // main thread.
            listener.onProgress(host, total);
        }
        return null;
    }

    /**
     * Called only from doInBackground, so errors always arrive on the background thread.
     */
    private void reportError(Throwable error) {
        listener.onError(error);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread once for each count that a probe passed to counter.
        listener.onCount(values[0]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Always passes true, even after an ARP read error. AsyncTask skips this method for a
        // cancelled task, so a cancelled scan gets no onFinished.
        listener.onFinished(true);
    }
}
