/*
 * Groups the fine and coarse location permissions into one array.
 */
package com.lorretec.whoisconnected.util;

import android.Manifest;

public class Permissions {

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

}
