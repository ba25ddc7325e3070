package com.lorretec.whoisconnected.tasks;

import com.lorretec.whoisconnected.callbacks.ScanCallback;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.parsers.LineParser;

import java.lang.ref.WeakReference;

public class ManufDownloadTask extends DataTask {

    /**
     * The listener is held through a weak reference, so this task does not keep it alive.
     */
    public ManufDownloadTask(OuiDatabaseHelper database, LineParser parser, ScanCallback listener) {
        this.database = database;
        this.listener = new WeakReference<>(listener);
        this.parser = parser;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // download empties the table only once the new file has been read, so a failed download
        // keeps the old rows.
        download(System.getProperty("manuf.url",
                "https://code.wireshark.org/review/gitweb?p=wireshark.git;a=blob_plain;f=manuf"), parser);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
