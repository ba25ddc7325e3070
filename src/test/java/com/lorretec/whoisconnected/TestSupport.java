/*
 * Provides what the other tests share: resetting the app's static singletons, running Room calls
 * on a separate thread and blocking for their result, a depth-first search of a view tree, and
 * polling that advances the Robolectric main looper while real background threads get time to
 * finish.
 */
package com.lorretec.whoisconnected;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.WorkManagerImpl;

import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.database.OuiDatabaseHelper;
import com.lorretec.whoisconnected.managers.Preferences;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Shared by the tests: background work runs on real threads, results come on the main looper. */
final class TestSupport {
    private TestSupport() {
    }

    /** The app's singletons outlive a test in this JVM: bind them to each test's application. */
    static void resetSingletons() {
        // The static fields are cleared by name, so the next getInstance call in each class builds
        // a new instance; renaming any of these fields breaks the reset.
        ReflectionHelpers.setStaticField(Preferences.class, "instance", null);
        ReflectionHelpers.setStaticField(AppDatabase.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(OuiDatabaseHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
    }

    /** Room refuses database calls on the main thread, as in the app. */
    static <T> T db(Callable<T> call) throws Exception {
        // The callable runs on a new thread while the caller blocks in get(), which rethrows the
        // callable's exception wrapped in an ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    /** The first view under view, in tree order, that matches; null if none does. */
    static View find(View view, Predicate<View> match) {
        // Pre-order: a matching parent is returned before any of its children is tested.
        if (match.test(view)) {
            return view;
        }
        // The instanceof check is part of the loop condition, so a view that is not a ViewGroup
        // has no children to visit and the method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first TextView under root that shows this text; fails when there is none. */
    static View text(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // when its characters are equal; the text sought also serves as the failure message.
        View found = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertNotNull(text, found);
        return found;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 15);
    }

    /**
     * The deadline is wall-clock time; for example, seconds = 15 ends the wait 15000 ms from now.
     * Each round advances the looper by 100 ms and sleeps 20 ms of real time so that background
     * threads can progress. A condition that is already true returns at once, without idling.
     */
    static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
