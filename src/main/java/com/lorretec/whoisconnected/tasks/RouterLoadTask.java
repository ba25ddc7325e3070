/*
 * Reads the bundled routers.json asset on a background thread, turns it into ServerEntry objects
 * with Gson and stores them through the app database's router DAO. The StateListener is told
 * onTaskStarted before the work begins and onTaskFinished after it ends, both on the UI thread, so
 * a caller can show and hide progress around the import.
 */
package com.lorretec.whoisconnected.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.lorretec.whoisconnected.callbacks.StateListener;
import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.helpers.AppUtils;
import com.lorretec.whoisconnected.models.ServerEntry;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RouterLoadTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private StateListener callback;

    public RouterLoadTask(Context context, StateListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String json = AppUtils.readAssetText(context, "routers.json");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        // IDENTITY keeps JSON keys mapped to ServerEntry fields by their exact names, and the
        // anonymous TypeToken subclass keeps the List<ServerEntry> element type, which erasure
        // would otherwise drop.
        ArrayList<ServerEntry> items = gsonBuilder.create().fromJson(json, new TypeToken<List<ServerEntry>>() {
        }.getType());

        // A null or empty parse result inserts nothing, but onTaskFinished is still called afterwards.
        if (items != null && items.size() > 0) {
            AppDatabase.getInstance().getRouterDao().insertRouters(items);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        callback.onTaskFinished();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so onTaskStarted always comes before any database
        // insert.
        callback.onTaskStarted();
    }
}
