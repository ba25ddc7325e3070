/*
 * Checks the main screen's navigation drawer, exit dialog, rating dialog, feedback form and
 * ad-consent handling by tapping views and reading the intents Robolectric records instead of
 * starting activities. Drawer tests build MainActivity through start, which connects Wi-Fi, sets
 * the consent status and clears the "npa" flag first. They then use tapEntry to open the drawer,
 * tap a label and collect the next started intent. The stub servers run once for the whole class.
 * Dialog checks read the latest dialog from ShadowDialog, so the order of taps decides which
 * dialog is examined.
 */
package com.lorretec.whoisconnected;

import static com.lorretec.whoisconnected.TestSupport.idle;
import static com.lorretec.whoisconnected.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lorretec.whoisconnected.managers.Preferences;
import com.lorretec.whoisconnected.views.activities.FeedbackActivity;
import com.lorretec.whoisconnected.views.activities.MainActivity;
import com.lorretec.whoisconnected.views.activities.SettingsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServers;
import stubs.WifiState;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Started once before the first test and stopped after the last, so all tests in the class
     * share one running set of stub servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        StubServers.stop();
    }

    /**
     * Wi-Fi and the consent status are set before MainActivity is built; with UNKNOWN the consent
     * form appears, as nonPersonalizedConsentIsStored shows. The "npa" flag is reset to false so
     * one test's choice does not leak into the next. The 100 ms idle lets startup work posted to
     * the main looper run.
     */
    private ActivityController<MainActivity> start(ConsentStatus status) throws Exception {
        new WifiState().connect(app);
        ConsentInformation.getInstance(app).setConsentStatus(status);
        Preferences.getInstance().putBoolean("npa", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        return controller;
    }

    /**
     * Resolves a string resource, formatting it with the given arguments, e.g.
     * s(R.string.share_message, appName, packageName).
     */
    private String s(int id, Object... args) {
        return app.getString(id, args);
    }

    /** Opens the drawer, taps the entry and waits past the drawer's closing delay. */
    private Intent tapEntry(Activity activity, int label) {
        // The drawer is the first child of the content view. It is opened without animation so the
        // entry is visible and clickable at once.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        drawer.openDrawer(GravityCompat.START, false);
        text(drawer, s(label)).performClick();
        // The 600 ms idle covers the delay the drawer waits before acting on the tap.
        idle(600);
        drawer.computeScroll(); // the host draws no frames: settle the closing slide
        idle(10);
        // Every tap must leave the drawer closed. The returned intent is null when the entry
        // opened a dialog instead of an activity, as rate us does.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void drawerEntriesSendTheirIntents() throws Exception {
        MainActivity activity = start(ConsentStatus.PERSONALIZED).get();

        // The share entry sends a chooser titled with share_with. It wraps an ACTION_SEND whose
        // text is share_message formatted with the app name and the package name.
        Intent chooser = tapEntry(activity, R.string.share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(s(R.string.share_with), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(s(R.string.share_message, s(R.string.app_name), app.getPackageName()),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // More apps opens a market search URI, while settings and feedback start their activities
        // by class name.
        assertEquals(Uri.parse("market://search?q=pub:Example Studio"), tapEntry(activity, R.string.more_apps).getData());
        assertEquals(SettingsActivity.class.getName(), tapEntry(activity, R.string.settings).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tapEntry(activity, R.string.feedback).getComponent().getClassName());
        // the drawer was open each time, so back only closed it
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void moreAppsFallsBackToTheWebWithoutAStoreApp() throws Exception {
        MainActivity activity = start(ConsentStatus.PERSONALIZED).get();
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        assertEquals(web.getData(), tapEntry(activity, R.string.more_apps).getData());
    }

    @Test
    public void ratingOfFourOpensStoreAndLessOpensFeedback() throws Exception {
        MainActivity activity = start(ConsentStatus.PERSONALIZED).get();

        // Rate us opens a dialog rather than an activity, and setting a rating acts at once with
        // no submit step. A rating of 4 dismisses the dialog and opens the store page for this
        // package, 3.5 opens the feedback activity, and cancel closes it with nothing started.
        assertNull(tapEntry(activity, R.string.rate_us));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4f);
        assertFalse(rating.isShowing());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
                shadowOf(app).getNextStartedActivity().getData());

        tapEntry(activity, R.string.rate_us);
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(3.5f);
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tapEntry(activity, R.string.rate_us);
        rating = ShadowDialog.getLatestDialog();
        text(rating.getWindow().getDecorView(), s(R.string.cancel)).performClick();
        assertFalse(rating.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void exitDialogOnBack() throws Exception {
        MainActivity activity = start(ConsentStatus.PERSONALIZED).get();

        // The test keeps the first exit dialog and uses its buttons after each later back press.
        // Cancel only hides it without finishing, rate us opens the rating dialog, and yes
        // finishes the activity.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        text(exit.getWindow().getDecorView(), s(R.string.are_you_sure_to_exit));
        assertEquals(s(R.string.cancel), exit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(s(R.string.rate_us), exit.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(10);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar) != null);

        activity.onBackPressed();
        assertEquals(s(R.string.yes), exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackMailHasCheckedAreasThenDescription() {
        // Two areas are checked and a description typed. The mail body must list each checked
        // area's text on its own line, then a blank line, the description prompt and the typed
        // text, e.g. "design\nperformance\n\nprompt\nScan is slow". The subject is the feedback
        // label with the package name in parentheses, and the message/rfc822 type marks it as an
        // email message.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ((CheckBox) root.findViewById(R.id.design)).setChecked(true);
        ((CheckBox) root.findViewById(R.id.performance)).setChecked(true);
        ((EditText) root.findViewById(R.id.description)).setText("Scan is slow");
        text(root, s(R.string.submit)).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(s(R.string.submit_feedback_using), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(s(R.string.feedback) + " (" + app.getPackageName() + ")", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(s(R.string.by_improving_design) + "\n" + s(R.string.by_improving_performance) + "\n\n"
                + s(R.string.briefly_describe_feedback) + "\nScan is slow", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyFeedbackShowsToastAndSendsNothing() {
        // A description of only spaces counts as empty: the form shows the invalid-feedback toast
        // and starts no activity.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.description)).setText("   ");
        text(root, s(R.string.submit)).performClick();

        assertEquals(s(R.string.invalid_feedback), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nonPersonalizedConsentIsStored() throws Exception {
        // With the status UNKNOWN, the main screen shows a consent form with exactly two items.
        // Item 1 must store true under the R.string.npa preference and set the status to
        // NON_PERSONALIZED.
        start(ConsentStatus.UNKNOWN);
        ShadowAlertDialog form = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, form.getItems().length);
        form.clickOnItem(1);

        assertTrue(Preferences.getInstance().getBoolean(s(R.string.npa)));
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
    }

    @Test
    public void resetConsentShowsTheFormAgain() throws Exception {
        // The flag is set to true first so the test can see item 0 clear it again. Resetting
        // consent from the drawer puts the status back to UNKNOWN and shows the form, and item 0
        // chooses PERSONALIZED.
        MainActivity activity = start(ConsentStatus.PERSONALIZED).get();
        assertNull(ShadowDialog.getLatestDialog());
        Preferences.getInstance().putBoolean(s(R.string.npa), true);

        tapEntry(activity, R.string.reset_ad_consent);
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(app).getConsentStatus());
        ShadowAlertDialog form = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        form.clickOnItem(0);
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        assertFalse(Preferences.getInstance().getBoolean(s(R.string.npa)));
    }
}
