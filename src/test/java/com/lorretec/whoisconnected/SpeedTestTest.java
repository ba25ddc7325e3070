/*
 * Drives SpeedTestActivity against the servers started by StubServers. A run shows a result dialog
 * and saves a ScanSettings row; the history lists the rows newest first and deletes them one at a
 * time or all together; going offline, a user stop, a destroyed screen or stopped servers each
 * reset the screen without saving a row. setUp empties the test table on a background thread, so
 * every test counts rows from zero. Because the activity works on real threads and delivers
 * results on the main looper, the tests poll with waitFor, which advances the looper between
 * checks; testButton's tag is non-null while a test is running.
 */
package com.lorretec.whoisconnected;

import static com.lorretec.whoisconnected.TestSupport.db;
import static com.lorretec.whoisconnected.TestSupport.find;
import static com.lorretec.whoisconnected.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.databinding.ActivitySpeedTestBinding;
import com.lorretec.whoisconnected.models.ScanSettings;
import com.lorretec.whoisconnected.views.activities.SpeedTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import stubs.StubServers;
import stubs.WifiState;

/** Issue 6: the speed test against the stand-in servers, its saved results and the history. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    private android.app.Application app;

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        new WifiState().connect(app);
        db(() -> {
            AppDatabase.getInstance().getTestDao().deleteAll();
            return null;
        });
    }

    /**
     * The first test relies on this list coming back newest first, with the higher id at index 0.
     */
    private static List<ScanSettings> rows() throws Exception {
        return db(() -> AppDatabase.getInstance().getTestDao().getAllLatest());
    }

    private static ActivitySpeedTestBinding binding(SpeedTestActivity activity) {
        return ReflectionHelpers.getField(activity, "binding");
    }

    /**
     * Returns only once uploadProgress is GONE (waiting at most 20 s), which the tests treat as
     * the idle screen they start from.
     */
    private ActivitySpeedTestBinding open() throws InterruptedException {
        ActivitySpeedTestBinding b = binding(Robolectric.buildActivity(SpeedTestActivity.class).setup().get());
        waitFor(() -> b.uploadProgress.getVisibility() == View.GONE, 20);
        return b;
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the result dialog after the given one. */
    private static Dialog nextResultDialog(Dialog previous) throws InterruptedException {
        // A result dialog is recognised by its R.id.restart view, so the offline info dialog never
        // matches it. The dialog must also differ from previous; null accepts the first one. The
        // 90 s limit covers a whole download plus upload.
        waitFor(() -> ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().findViewById(R.id.restart) != null, 90);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertRowShown(ScanSettings row, Dialog dialog) {
        // The dialog must show each stored value followed by " Mbps", exactly as string
        // concatenation renders the getter's value.
        assertTrue(row.getDownload() > 0 && row.getUpload() > 0);
        assertEquals(row.getDownload() + " Mbps", text(dialog.getWindow().getDecorView(), R.id.download));
        assertEquals(row.getUpload() + " Mbps", text(dialog.getWindow().getDecorView(), R.id.upload));
    }

    /**
     * waitFor fails with "timed out" if the count never reaches expected, so the returned count is
     * mainly there for the caller's own assertion.
     */
    private static int shownRows(ActivitySpeedTestBinding b, int expected) throws InterruptedException {
        waitFor(() -> b.resultsList.getChildCount() == expected, 10);
        return b.resultsList.getChildCount();
    }

    @Test
    public void runsSaveResultsShownInDialogAndHistoryNewestFirst() throws Exception {
        ActivitySpeedTestBinding b = open();
        assertEquals(View.VISIBLE, b.noResultsText.getVisibility());
        b.testButton.performClick();
        assertEquals(app.getString(R.string.stop_test), b.testButton.getText().toString());
        // the view that the code turns is the needle, and it turns to the live rate
        assertEquals(R.drawable.speed_needle, shadowOf(b.meterIcon.getDrawable()).getCreatedFromResId());
        // Waits until the needle carries an animation whose private mToDegrees field, read by
        // reflection, is above zero, meaning a live rate has turned the needle off its rest
        // position.
        waitFor(() -> b.meterIcon.getAnimation() != null
                && (float) ReflectionHelpers.getField(b.meterIcon.getAnimation(), "mToDegrees") > 0, 30);
        Dialog first = nextResultDialog(null);
        TestSupport.text(first.getWindow().getDecorView(), app.getString(R.string.download));
        TestSupport.text(first.getWindow().getDecorView(), app.getString(R.string.upload));
        List<ScanSettings> rows = rows();
        assertEquals(1, rows.size());
        assertRowShown(rows.get(0), first);
        assertEquals(1, rows.get(0).getType()); // Wi-Fi

        // the button goes back to idle 1 s after the upload; a restart before that only stops
        waitFor(() -> b.testButton.getTag() == null, 10);
        first.findViewById(R.id.restart).performClick();
        Dialog second = nextResultDialog(first);
        rows = rows();
        assertEquals(2, rows.size());
        // Index 0 has the larger id, which confirms that the newest run comes first.
        assertTrue(rows.get(0).getId() > rows.get(1).getId());
        assertRowShown(rows.get(0), second);
        second.findViewById(R.id.ok).performClick();
        waitFor(() -> b.testButton.getTag() == null, 10);

        // The history replaces the speed-test header: resultsTitleText is shown and titleText is
        // hidden.
        b.historyButton.performClick(); // under its own header only
        assertEquals(View.VISIBLE, b.resultsLayout.getVisibility());
        assertTrue(b.resultsTitleText.isShown());
        assertFalse(b.titleText.isShown());
        assertEquals(2, shownRows(b, 2));
        assertEquals(View.GONE, b.noResultsText.getVisibility());
        View top = b.resultsList.getChildAt(0);
        // The list rows show the bare numbers, without the " Mbps" suffix that the dialog adds.
        assertEquals(String.valueOf(rows.get(0).getDownload()), text(top, R.id.download));
        assertEquals(String.valueOf(rows.get(0).getUpload()), text(top, R.id.upload));
        assertEquals(rows.get(0).getDateTime(), text(top, R.id.datetime));
    }

    @Test
    public void historyDeletesTappedRowThenAllAfterConfirm() throws Exception {
        // Two rows are inserted: row 1 has download 10, upload 1 and the date "01-01-21 9:00 AM";
        // row 2 has 20, 2 and "02-01-21 9:00 AM". A new row object per iteration lets the lambda
        // capture it.
        for (int i = 1; i <= 2; i++) {
            ScanSettings row = new ScanSettings();
            row.setDownload(10 * i);
            row.setUpload(i);
            row.setDateTime("0" + i + "-01-21 9:00 AM");
            db(() -> {
                AppDatabase.getInstance().getTestDao().insertTest(row);
                return null;
            });
        }
        ActivitySpeedTestBinding b = open();
        b.historyButton.performClick();
        shownRows(b, 2);

        // The tap opens a popup menu in its own window, so the menu's ListView is found in the
        // last view the shadow window manager holds rather than under the activity's root.
        b.resultsList.getChildAt(0).performClick();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                b.getRoot().getContext().getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
        ListView menu = (ListView) find(windows.get(windows.size() - 1), v -> v instanceof ListView);
        assertEquals(app.getString(R.string.delete), menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        assertEquals(1, shownRows(b, 1));
        List<ScanSettings> rows = rows();
        assertEquals(1, rows.size());
        // Deleting the top row leaves the "01-01-21" row, so the top row was the second insert,
        // consistent with newest-first order.
        assertEquals("01-01-21 9:00 AM", rows.get(0).getDateTime());

        b.deleteAllButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> b.noResultsText.getVisibility() == View.VISIBLE, 10);
        assertEquals(0, rows().size());
        assertEquals(0, shownRows(b, 0));
        // Once the history is empty, the type label and the delete-all button are hidden as well.
        assertEquals(View.GONE, b.typeText.getVisibility());
        assertEquals(View.GONE, b.deleteAllButton.getVisibility());

        // a reload changes the list shown only when the main thread hands it on
        db(() -> {
            AppDatabase.getInstance().getTestDao().insertTest(new ScanSettings());
            return null;
        });
        ((SpeedTestActivity) b.getRoot().getContext()).onLoadMore(-1);
        Thread.sleep(500);
        assertEquals(0, b.resultsList.getAdapter().getItemCount());
        assertEquals(1, shownRows(b, 1));
    }

    @Test
    public void offlineStopAndServerDownEachResetWithoutSaving() throws Exception {
        ActivitySpeedTestBinding b = open();
        // With no connection, a click only shows the info dialog: the tag stays null and the
        // download progress never appears.
        WifiState.disconnect(app);
        b.testButton.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.speed_test_requires_internet),
                text(info.getWindow().getDecorView(), android.R.id.message));
        assertNull(b.testButton.getTag());
        assertEquals(View.GONE, b.downloadProgress.getVisibility());

        new WifiState().connect(app);
        b.testButton.performClick(); // stop as soon as the download shows a rate
        // The wait ends once uploadRateText no longer reads "0.0"; the next click then stops the
        // running test.
        waitFor(() -> !b.uploadRateText.getText().toString().equals("0.0"), 30);
        b.testButton.performClick();
        assertNull(b.testButton.getTag());
        // Twenty rounds of 100 ms looper time plus 50 ms of real sleep give the stopped test's
        // background work and delayed callbacks about 2 s to run. After that, the screen must
        // still be in its idle state.
        for (int i = 0; i < 20; i++) { // the forced stop's completion must not start the upload
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("", b.downloadRateText.getText().toString());
        assertEquals(View.GONE, b.progressBar.getVisibility());
        assertEquals(app.getString(R.string.start_test), b.testButton.getText().toString());

        // a screen destroyed mid-test stops its test, which no longer calls back into it
        ActivityController<SpeedTestActivity> gone = Robolectric.buildActivity(SpeedTestActivity.class).setup();
        binding(gone.get()).testButton.performClick();
        // The task is captured before destroy, because its listener field is checked afterwards to
        // show that it no longer points back at the destroyed screen.
        Object task = ReflectionHelpers.getField(gone.get(), "speedTask");
        gone.pause().stop().destroy();
        assertNull(ReflectionHelpers.getField(task, "listener"));

        StubServers.stop();
        b.testButton.performClick();
        // Asserts that the tag is non-null, meaning the test counts as running even though the
        // servers are down.
        assertNotSame(null, b.testButton.getTag());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 60);
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        waitFor(() -> b.testButton.getTag() == null, 5);
        assertEquals(app.getString(R.string.start_test), b.testButton.getText().toString());
        assertEquals(View.GONE, b.downloadProgress.getVisibility());
        // The error path ends with the toast and an idle button, and saves no row.
        assertEquals(0, rows().size());
    }

    @Test
    public void speedToAngleBands() {
        // The activity is created with new and goes through no lifecycle, so speedToAngle must not
        // depend on any state that the lifecycle sets up.
        SpeedTestActivity activity = new SpeedTestActivity();
        double[] speeds = {0.5, 1.0, 1.5, 10, 20, 30, 40, 50, 75, 100, 150};
        // Each angle pairs with the speed at the same index: for example 1.5 gives 39 and 10 gives
        // 90. Both 100 and 150 give 240, so speeds of 100 and above share the top angle.
        int[] angles = {15, 30, 39, 90, 120, 150, 165, 180, 210, 240, 240};
        for (int i = 0; i < speeds.length; i++) {
            assertEquals("speed " + speeds[i], angles[i], activity.speedToAngle(speeds[i]));
        }
    }
}
