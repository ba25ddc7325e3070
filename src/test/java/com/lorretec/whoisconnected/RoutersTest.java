/*
 * Checks the router password list. The first open imports the bundled routers.json asset into the
 * database behind a progress dialog, later opens read the database, rows load in pages of 100, and
 * a search narrows the list by name. Tests begin after resetSingletons, and some seed the database
 * through storeRouters, which also sets the has_routers preference so the activity skips the
 * import. Rows are compared field by field against the JSON or the seeded values, and counts come
 * from the RecyclerView adapter. The last test follows the main screen's router buttons into the
 * router web page and the list.
 */
package com.lorretec.whoisconnected;

import static com.lorretec.whoisconnected.TestSupport.db;
import static com.lorretec.whoisconnected.TestSupport.idle;
import static com.lorretec.whoisconnected.TestSupport.resetSingletons;
import static com.lorretec.whoisconnected.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.databinding.ActivityRoutersBinding;
import com.lorretec.whoisconnected.databinding.RouterSettingsBinding;
import com.lorretec.whoisconnected.managers.Preferences;
import com.lorretec.whoisconnected.models.ServerEntry;
import com.lorretec.whoisconnected.views.activities.MainActivity;
import com.lorretec.whoisconnected.views.activities.RouterSettingsActivity;
import com.lorretec.whoisconnected.views.activities.RoutersActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServers;
import stubs.WifiState;

@RunWith(RobolectricTestRunner.class)
public class RoutersTest {
    private android.app.Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resetSingletons();
    }

    /**
     * Reads the bundled asset as UTF-8 and parses it as one JSON array, the same data the first
     * open is expected to import.
     */
    private JSONArray bundled() throws Exception {
        try (InputStream in = app.getAssets().open("routers.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Both fields overloads return id, ip, name, username and password in the same order, so a
     * stored entry and its JSON object compare as lists. The JSON keys are "id", "I", "N", "U" and
     * "P".
     */
    private static String[] fields(ServerEntry e) {
        return new String[] {String.valueOf(e.getId()), e.getIp(), e.getName(), e.getUsername(), e.getPassword()};
    }

    private static String[] fields(JSONObject o) throws Exception {
        return new String[] {o.getString("id"), o.getString("I"), o.getString("N"), o.getString("U"), o.getString("P")};
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.routers);
    }

    private static int count(Activity a) {
        RecyclerView.Adapter<?> adapter = list(a).getAdapter();
        // Returns -1 while the RecyclerView has no adapter yet, so waits that compare against a
        // real size stay false until the list is set up.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static SearchView search(Activity a) {
        return ((ActivityRoutersBinding) ReflectionHelpers.getField(a, "binding")).searchView;
    }

    /** Routers firstId to lastId stored as if the bundled list had been loaded before. */
    private void storeRouters(int firstId, int lastId) throws Exception {
        Preferences.getInstance().putBoolean(app.getString(R.string.has_routers), true);
        ArrayList<ServerEntry> rows = new ArrayList<>();
        // All seeded rows share one IP and username, while name and password carry the id. For
        // example, id 150 gives "Model 150" and "pw150", which the paging test looks for.
        for (int id = firstId; id <= lastId; id++) {
            rows.add(new ServerEntry(id, "192.168.1.1", "Model " + id, "admin", "pw" + id));
        }
        db(() -> {
            AppDatabase.getInstance().getRouterDao().insertRouters(rows);
            return null;
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firstOpenStoresBundledListSecondOpenReadsDatabase() throws Exception {
        JSONArray json = bundled();
        RoutersActivity first = Robolectric.buildActivity(RoutersActivity.class).setup().get();
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // the progress dialog
        Dialog progress = ShadowDialog.getLatestDialog();
        // The wait needs both the full adapter count and at least one laid-out child, since the
        // row checks below read visible children.
        waitFor(() -> count(first) == json.length() && list(first).getChildCount() > 0);
        assertFalse(progress.isShowing());
        assertTrue(Preferences.getInstance().getBoolean(app.getString(R.string.has_routers)));

        // The import must keep the JSON order: entry i becomes id i + 1 with identical fields.
        List<ServerEntry> stored = db(() -> AppDatabase.getInstance().getRouterDao().getRoutersAfterId(0));
        assertEquals(json.length(), stored.size());
        for (int i = 0; i < json.length(); i++) {
            assertEquals(i + 1, stored.get(i).getId());
            assertEquals(List.of(fields(json.getJSONObject(i))), List.of(fields(stored.get(i))));
        }
        RecyclerView rows = list(first);
        for (int c = 0; c < rows.getChildCount(); c++) {
            View row = rows.getChildAt(c);
            // Each visible row is matched to its JSON entry through its adapter position, not its
            // child index. The assertion after the loop then requires the list to start at the
            // top.
            String[] want = fields(json.getJSONObject(rows.getChildAdapterPosition(row)));
            assertEquals(List.of(want[1], want[2], want[3], want[4]), List.of(text(row, R.id.ip),
                    text(row, R.id.name), text(row, R.id.username), text(row, R.id.password)));
        }
        assertEquals(0, rows.getChildAdapterPosition(rows.getChildAt(0)));

        RoutersActivity second = Robolectric.buildActivity(RoutersActivity.class).setup().get();
        waitFor(() -> count(second) == json.length());
        // The second open finds has_routers set, so it fills the list without a new progress
        // dialog and the shown-dialog count stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pagingLoadsPastFirstHundredWhenLastRowShows() throws Exception {
        storeRouters(1, 150);
        RoutersActivity a = Robolectric.buildActivity(RoutersActivity.class).setup().get();
        // The first page holds 100 of the 150 seeded rows, and two seconds of idle time without
        // scrolling must not load more.
        waitFor(() -> count(a) == 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("no second page before the last row shows", 100, count(a));

        // Row 99 is the last of the first page; showing it starts the read of the next page, whose
        // 50 rows bring the count to 150.
        list(a).scrollToPosition(99);
        idle(10);
        Thread.sleep(500); // the page is read; the list shown changes only when the main thread hands it on
        assertEquals(100, count(a));
        waitFor(() -> count(a) == 150);
        list(a).scrollToPosition(149);
        View bar = a.findViewById(R.id.progress);
        waitFor(() -> list(a).getLayoutManager().findViewByPosition(149) != null && bar.getVisibility() == View.GONE);
        assertEquals("Model 150", text(list(a).getLayoutManager().findViewByPosition(149), R.id.name));
        // After the last row shows, a further page request finds no ids past 150. Waiting and
        // idling again checks that the progress bar stays hidden and does not come back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("an empty page ends the paging", View.GONE, bar.getVisibility());
    }

    @Test
    public void searchFindsNamePartInAnyCaseAndClearingReloads() throws Exception {
        JSONArray json = bundled();
        List<String> matching = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            String name = json.getJSONObject(i).getString("N");
            // Names are matched in lower case. The assertion below requires more than one match
            // and fewer than all, so the search must both keep and drop rows.
            if (name.toLowerCase().contains("link")) {
                matching.add(name);
            }
        }
        assertTrue(matching.size() > 1 && matching.size() < json.length());

        RoutersActivity a = Robolectric.buildActivity(RoutersActivity.class).setup().get();
        waitFor(() -> count(a) == json.length());
        SearchView search = search(a);
        // The query is upper case while the expected list was built in lower case, so matching has
        // to ignore case. Shown names must equal the expected names in the same order, which also
        // needs every match laid out on screen.
        search.setQuery("LINK", false);
        waitFor(() -> count(a) == matching.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> shown = new ArrayList<>();
        for (int c = 0; c < list(a).getChildCount(); c++) {
            shown.add(text(list(a).getChildAt(c), R.id.name));
        }
        assertEquals(matching, shown);

        search.setQuery("", false);
        waitFor(() -> count(a) == json.length());
    }

    @Test
    public void clearingSearchAfterTheLastRouterReloads() throws Exception {
        // Ids start at 2352 rather than 1. The query "2353" matches only "Model 2353" by name, and
        // clearing the search must bring all three rows back.
        storeRouters(2352, 2354);
        RoutersActivity a = Robolectric.buildActivity(RoutersActivity.class).setup().get();
        waitFor(() -> count(a) == 3);
        SearchView search = search(a);
        search.setQuery("2353", false);
        waitFor(() -> count(a) == 1);
        search.setQuery("", false);
        waitFor(() -> count(a) == 3);
    }

    @Test
    public void routerPageAskedForGatewayAndSaveOpensLogins() throws Exception {
        // The router page loads the Wi-Fi gateway address over HTTP. Its save button stays hidden
        // until onPageFinished is called, and then it opens the router list. The assertTrue on
        // performClick requires an attached click listener, since performClick returns false
        // without one.
        StubServers.start();
        WifiState wifi = new WifiState();
        wifi.ip = "198.51.100.7";
        wifi.gateway = "198.51.100.1";
        wifi.connect(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestSupport.text(main.getWindow().getDecorView(), app.getString(R.string.router_settings)).performClick());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(RouterSettingsActivity.class.getName(), page.getComponent().getClassName());

        RouterSettingsActivity settings = Robolectric.buildActivity(RouterSettingsActivity.class, page).setup().get();
        WebView web = settings.findViewById(R.id.webView);
        assertEquals("http://198.51.100.1", shadowOf(web).getLastLoadedUrl());
        RouterSettingsBinding binding = ReflectionHelpers.getField(settings, "binding");
        assertEquals(View.GONE, binding.saveButton.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://198.51.100.1/");
        assertEquals(View.VISIBLE, binding.saveButton.getVisibility());
        binding.saveButton.performClick();
        assertEquals(RoutersActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        assertTrue(TestSupport.text(main.getWindow().getDecorView(), app.getString(R.string.router_passwords)).performClick());
        assertEquals(RoutersActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

}
