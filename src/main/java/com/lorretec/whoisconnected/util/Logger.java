package com.lorretec.whoisconnected.util;

public class Logger {

    // Logging is disabled: these calls do nothing.
    public static void logInfo(String tag, String msg) {
    }

    /**
     * Same as logInfo: both arguments are ignored.
     */
    public static void logWarning(String tag, String msg) {
    }

}
