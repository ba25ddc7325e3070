/*
 * Static helpers shared across the app: connectivity checks through ConnectivityManager, a
 * formatted timestamp, conversions between language codes, list positions and localized names,
 * reading a text asset, and applying a stored language. applyLanguage reads the code that
 * Preferences stores under the R.string.language key, so it has an effect only after that value
 * has been saved. getLanguageIndex and getLanguageCode map the same 13 codes in opposite
 * directions.
 */
package com.lorretec.whoisconnected.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.managers.Preferences;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    // values returned by getNetworkType
    private static final int TYPE_NOT_CONNECTED = -1;
    private static final int TYPE_MOBILE = 0;
    private static final int TYPE_WIFI = 1;

    /**
     * Returns 1 for Wi-Fi and 0 for cellular. It returns -1 otherwise: when no ConnectivityManager
     * or active network exists, and for any other transport such as Ethernet.
     */
    public static int getNetworkType(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // From API 23 the transports of the active network are checked. getNetworkCapabilities
            // yields null when there is no active network, and that case falls through to the
            // final -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null) {
                    // Cellular is tested first, so a network that reports both cellular and Wi-Fi
                    // transports counts as mobile.
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return TYPE_MOBILE;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return TYPE_WIFI;
                    } else {
                        return TYPE_NOT_CONNECTED;
                    }
                }
            } else {
                // Below API 23 the legacy NetworkInfo type decides, and a null NetworkInfo means
                // no network is active.
                NetworkInfo nw = cm.getActiveNetworkInfo();
                if (nw != null) {
                    if (nw.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return TYPE_MOBILE;
                    } else if (nw.getType() == ConnectivityManager.TYPE_WIFI) {
                        return TYPE_WIFI;
                    } else {
                        return TYPE_NOT_CONNECTED;
                    }
                }
            }
        }

        return TYPE_NOT_CONNECTED;

    }

    /**
     * Formats the current local time as two-digit day, month and year, then an unpadded 12-hour
     * hour, minutes and an AM/PM marker. Locale.ENGLISH keeps the marker in English whatever the
     * device language.
     */
    public static String getCurrentTimestamp() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy h:mm a", Locale.ENGLISH);
        return formatter.format(today);
    }


    /**
     * Maps a code to its position in the language list and is the inverse of getLanguageCode: "de"
     * gives 3, and getLanguageCode(3) gives "de" back. Any unlisted code, including "en", "ar" and
     * "fa", yields 0. A null code throws NullPointerException from the string switch. Both
     * switches must change together.
     */
    public static int getLanguageIndex(String languageCode) {
        switch (languageCode) {
            case "nl":
                return 1;
            case "fr":
                return 2;
            case "de":
                return 3;
            case "hi":
                return 4;
            case "in":
                return 5;
            case "it":
                return 6;
            case "pt":
                return 7;
            case "ru":
                return 8;
            case "es":
                return 9;
            case "th":
                return 10;
            case "tr":
                return 11;
            case "vi":
                return 12;
            default:
                return 0;
        }
    }

    /**
     * Returns null for any index outside 0 to 12, so callers must check the result before building
     * a Locale from it.
     */
    public static String getLanguageCode(int index) {
        switch (index) {
            case 0:
                return "en";
            case 1:
                return "nl";
            case 2:
                return "fr";
            case 3:
                return "de";
            case 4:
                return "hi";
            case 5:
                return "in";
            case 6:
                return "it";
            case 7:
                return "pt";
            case 8:
                return "ru";
            case 9:
                return "es";
            case 10:
                return "th";
            case 11:
                return "tr";
            case 12:
                return "vi";
            default:
                return null;
        }
    }
    

    /**
     * Resolves a code to its display name from string resources. It also knows "ar" and "fa",
     * which have no list index, and returns null for any other code.
     */
    public static String getLanguageName(Context context, String languageCode) {

        switch (languageCode) {
            case "en":
                return context.getString(R.string.english);
            case "ar":
                return context.getString(R.string.arabic);
            case "nl":
                return context.getString(R.string.dutch);
            case "fr":
                return context.getString(R.string.french);
            case "de":
                return context.getString(R.string.german);
            case "hi":
                return context.getString(R.string.hindi);
            case "in":
                return context.getString(R.string.indonesian);
            case "it":
                return context.getString(R.string.italian);
            case "fa":
                return context.getString(R.string.persian);
            case "pt":
                return context.getString(R.string.portuguese);
            case "ru":
                return context.getString(R.string.russian);
            case "es":
                return context.getString(R.string.spanish);
            case "th":
                return context.getString(R.string.thai);
            case "tr":
                return context.getString(R.string.turkish);
            case "vi":
                return context.getString(R.string.vietnamese);
            default:
                return null;
        }

    }

    /**
     * Sizes the buffer from available() and decodes the bytes as UTF-8 after a single read. When
     * the asset cannot be opened or read, the stack trace is printed and null is returned.
     */
    public static String readAssetText(Context context, String sourceFile) {

        String text = null;

        try {
            InputStream is = context.getAssets().open(sourceFile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }

        return text;

    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network.
     * Otherwise it returns whatever the active NetworkInfo reports as connected.
     */
    public static boolean isOnline(final Context context) {

        if (context == null) return false;

        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;

        final NetworkInfo net = cm.getActiveNetworkInfo();
        return net != null && net.isConnected();
    }

    /**
     * Does nothing until a code has been stored. After that, the code becomes the JVM default
     * locale and the context's resource configuration, so strings read afterwards through this
     * context come from that language.
     */
    public static void applyLanguage(Context context) {
        if (Preferences.getInstance().contains(context.getString(R.string.language))) {

            String code = Preferences.getInstance().getString(context.getString(R.string.language));
            Locale locale = new Locale(code);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        }

    }

}
