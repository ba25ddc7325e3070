/*
 * Lazily created singleton wrapping one SharedPreferences file named after the app_name string and
 * opened in private mode. The first getInstance call needs Application.getAppContext to be
 * available. Writes go through apply, and reads return false or null for absent keys, so callers
 * use contains to tell a stored false from a missing key.
 */
package com.lorretec.whoisconnected.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorretec.whoisconnected.Application;
import com.lorretec.whoisconnected.R;

public class Preferences {

    private static Preferences instance;

    private SharedPreferences prefs;
    private Preferences() {

        Context context = Application.getAppContext();
        prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

    }
    /** Singleton Instance **/
    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following getString already sees the new value.
     */
    public void putString(final String key, final String value) {

        if (prefs != null) {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }

    }

    public void putBoolean(final String key, final boolean value) {

        if (prefs != null) {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }

    }

    public boolean contains(final String key) {

        if (prefs != null) {
            return prefs.contains(key);
        }

        return false;
    }

    public boolean getBoolean(final String key) {

        if (prefs != null) {
            return prefs.getBoolean(key, false);
        }

        return false;
    }

    public String getString(final String key) {
        if (prefs != null) {
            return prefs.getString(key, null);
        }
        return null;
    }

}
