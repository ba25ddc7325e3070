// Stand-in for the Google Mobile Ads SDK's MobileAds (ad service, not rebuilt): initialising does
// nothing, as no ad network exists here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
