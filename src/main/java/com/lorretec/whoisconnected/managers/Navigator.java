/*
 * Lazily created singleton that starts another activity, optionally with extras copied into the
 * Intent, and can finish the calling activity afterwards.
 */
package com.lorretec.whoisconnected.managers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Navigator {

    private static Navigator instance;

    private Navigator() {
    }

    /* Singleton Instance */
    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * The caller is finished only after startActivity, so the new screen is already launched when
     * the current one closes.
     */
    public void startActivityWithExtras(Activity activity, Bundle extras, Class<?> destination, boolean finish) {
        Intent intent = new Intent(activity, destination);
        intent.putExtras(extras);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public void startActivity(Activity activity, Class<?> destination, boolean finish) {
        activity.startActivity(new Intent(activity, destination));
        if (finish) {
            activity.finish();
        }
    }

}
