package com.lorretec.whoisconnected.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.lorretec.whoisconnected.callbacks.StateListener;
import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.helpers.AppUtils;
import com.lorretec.whoisconnected.models.ServerEntry;

import f.a.d.g_2;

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
        String json = AppUtils.readTextFile(context, "routers.json");
        g_2 gson = new f.a.d.g_2();
        gson.a(f.a.d.d_2.IDENTITY);
        ArrayList<ServerEntry> items = gson.a().a(json, new f.a.d.z.a<List<ServerEntry>>() {
        }.b());

        // A null or empty parse result inserts nothing, but onStop is still called afterwards.
        if (items != null && items.size() > 0) {
            AppDatabase.getInstance().getTestDao().insertAll(items);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread only after doInBackground has returned.
        callback.onStop();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so onStart always comes before any database
        // insert.
        callback.onStart();
    }
}
