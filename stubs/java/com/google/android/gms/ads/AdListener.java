// Stand-in for the Google Mobile Ads SDK's AdListener (ad service, not rebuilt): the callbacks
// that the app overrides. No ad network exists here, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
