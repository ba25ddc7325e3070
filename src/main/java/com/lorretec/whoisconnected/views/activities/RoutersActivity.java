package com.lorretec.whoisconnected.views.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.callbacks.ProgressListener;
import com.lorretec.whoisconnected.callbacks.StateListener;
import com.lorretec.whoisconnected.databinding.ActivityRoutersBinding;
import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.managers.AdManager;
import com.lorretec.whoisconnected.managers.DialogHelper;
import com.lorretec.whoisconnected.managers.Preferences;
import com.lorretec.whoisconnected.models.ServerEntry;
import com.lorretec.whoisconnected.tasks.RouterLoadTask;
import com.lorretec.whoisconnected.ui.adapter.RouterAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoutersActivity extends AppCompatActivity implements StateListener, ProgressListener {
    private ActivityRoutersBinding binding;
    private RouterAdapter adapter;
    private RouterLoadTask loadTask;
    private List<ServerEntry> routers;
    private boolean canLoadMore = true;
    private CountDownTimer searchTimer;

    /**
     * The first call creates the adapter around the given list. Later calls hand the list to the
     * same adapter, with hasMore true while paging goes on and false for search results.
     */
    private void showRouters(List<ServerEntry> routers, boolean hasMore) {
        if (adapter == null) {
            adapter = new RouterAdapter(routers, this);
            binding.routersList.setLayoutManager(new LinearLayoutManager(this));
            binding.routersList.setAdapter(adapter);
        } else {
            adapter.updateRouters(routers, hasMore);
        }
    }

    /**
     * Loads more Routers.
     *
     * @param lastId The last loaded id, or -1 to reload from the start.
     */
    @Override
    public void onLoadMore(int lastId) {
        // Once the last router has been loaded, paging calls are ignored; a reload with -1 starts
        // the paging again.
        if (lastId == -1) {
            canLoadMore = true;
        }
        if (canLoadMore) {
            new Thread(() -> {
                // -1 starts a new list so a reload starts fresh; a page extends a copy. The UI
                // thread hands it on, so the list shown is never changed on this thread. The same
                // -1 is then passed to getRoutersAfterId() as the id.
                List<ServerEntry> loaded = lastId == -1 || routers == null ?
                        new ArrayList<>() : new ArrayList<>(routers);
                // Pages are appended, so each call's results follow those already loaded. The
                // query runs off the main thread.
                List<ServerEntry> page = AppDatabase.getInstance().getRouterDao().getRoutersAfterId(lastId);
                loaded.addAll(page);
                if (loaded.size() > 0) {
                    // Stop paging once the router with id 2354, the last one, has been loaded.
                    if (loaded.get(loaded.size() - 1).getId() == 2354) {
                        canLoadMore = false;
                    }
                }

                // Results appear 500 ms later on the main thread, and the progress bar is hidden
                // at the same moment.
                runOnUiThread(() -> new Handler().postDelayed(() -> {
                    routers = loaded;
                    // An empty page ends the paging until the next reload.
                    showRouters(routers, !page.isEmpty());
                    binding.progressBar.setVisibility(View.GONE);
                }, 500));
            }).start();
            // Runs right after the thread starts, so the bar shows while the query is running.
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTaskStarted() {
        DialogHelper.getInstance().showProgressDialog(this, null, "Setting up Routers", false);
    }

    @Override
    public void onTaskFinished() {
        DialogHelper.getInstance().dismissProgressDialog();
        // Saving has_routers makes the next onCreate skip RouterLoadTask and read straight from
        // the database.
        Preferences.getInstance().putBoolean(getString(R.string.has_routers), true);
        onLoadMore(-1);
    }

    @Override
    public void onBackPressed() {
        // While RouterLoadTask is running, back cancels it instead of leaving. A second press
        // leaves.
        if (loadTask != null && !loadTask.isCancelled()
                && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_routers);
        binding.setActivity(this);
        if (!Preferences.getInstance().getBoolean(getString(R.string.has_routers))) {
            loadTask = new RouterLoadTask(this, this);
            loadTask.execute();
        } else {
            onLoadMore(-1);
        }
        AdManager.getInstance().showInterstitial(this, 4);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Clearing the query cancels any pending search and reloads the list from the
                // start.
                if (text.length() == 0) {
                    if (searchTimer != null) {
                        searchTimer.cancel();
                    }
                    onLoadMore(-1);
                } else {
                    if (searchTimer != null) {
                        searchTimer.cancel();
                    }
                    // Each keystroke cancels the previous timer, so only the last text is
                    // searched, 1000 ms after typing stops. Typing "a" then "b" within a second
                    // runs one query with "%ab%".
                    searchTimer = new CountDownTimer(1000, 100) {
                        public void onTick(long millis) {
                        }

                        public void onFinish() {
                            new Thread(() -> {
                                // Search results replace the list with hasMore false, instead of
                                // being appended to the paged routers.
                                ArrayList<ServerEntry> results = new ArrayList<>(AppDatabase.getInstance().getRouterDao().findByName("%" + text + "%"));
                                runOnUiThread(() -> showRouters(results, false));
                            }).start();
                        }
                    }.start();
                }
                return true;
            }
        });
    }

    public void expandSearch() {
        binding.searchView.setIconified(false);
    }
}
