/*
 * The task's work blocks on the network and the database, so download belongs on the background
 * thread. A subclass sets database, listener and parser before the task runs. The completed flag
 * is the only state that download passes to onPostExecute, which reports it on the main thread.
 */
package com.lorretec.whoisconnected.tasks;

import android.os.AsyncTask;

import com.lorretec.whoisconnected.callbacks.ScanCallback;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.parsers.LineParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the download tasks: reads a text file from a URL line by line, turns each line into a
 * record with the LineParser, then replaces the OUI database's rows with the records, inserted in
 * one transaction.
 * A failure goes to the weakly held listener's onError and changes no rows; a cancelled download
 * stops reading and changes none either.
 */
public abstract class DataTask extends AsyncTask<Void, Void, Void> {

    protected OuiDatabaseHelper database;
    protected WeakReference<ScanCallback> listener;
    /**
     * download uses its parser argument, not this field.
     */
    protected LineParser parser;
    /**
     * Set only after every record is inserted and the transaction is marked successful; after a
     * failure onFinished(false) follows onError.
     */
    private boolean completed;

    protected void download(String url, LineParser parser) {
        HttpURLConnection connection = null;
        try {
            // Reads and parses the whole file first, so the transaction is not held open while
            // the network is read.
            List<String[]> records = new ArrayList<>();
            // openConnection does not connect yet; getInputStream sends the request and throws on
            // a failed connection or an HTTP error status.
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                // Cancellation is checked before each line, so a cancel stops the loop within one
                // read. Lines that parse to null are dropped.
                while (!isCancelled() && (line = reader.readLine()) != null) {
                    String[] components = parser.parseLine(line);
                    if (components != null) {
                        records.add(components);
                    }
                }
            }
            // A cancel that arrives after the last line has been read still skips the write.
            if (!isCancelled()) {
                // The old rows make way for the new ones only now that the file has been read.
                database.clear();
                database.beginTransaction();
                try {
                    for (String[] components : records) {
                        // Records are inserted in the order of the file's lines.
                        parser.insertRecord(database, components);
                    }
                    database.setTransactionSuccessful();
                    // True only if no insert threw; an exception skips this line and goes to
                    // onError.
                    completed = true;
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            // Runs on the thread that called download, not the main thread; a listener that has
            // been collected is skipped.
            ScanCallback cb = listener.get();
            if (cb != null) {
                cb.onError(e);
            }
        } finally {
            if (connection != null) {
                // Runs on success, failure and cancel alike, after try-with-resources has closed
                // the reader.
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // AsyncTask calls this on the main thread only when the task was not cancelled, so a
        // cancelled download reports nothing here.
        ScanCallback cb = listener.get();
        if (cb != null) {
            cb.onFinished(completed);
        }
    }
}
