// Stand-in for the Google Mobile Ads SDK's AdMobAdapter (ad service, not rebuilt): only the class
// that keys the AdMob network extras of an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
