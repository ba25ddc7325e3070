/*
 * Lazily created singleton that owns one AdMob interstitial for the whole app and loads banners on
 * request. Every ad request follows the stored npa preference. The interstitial is loaded when the
 * manager is created and again after each close, and showInterstitial throttles it per caller id.
 * Requests are made only while AppUtils.isOnline reports a connection.
 */
package com.lorretec.whoisconnected.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorretec.whoisconnected.Application;
import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.helpers.AppUtils;
import com.lorretec.whoisconnected.util.Logger;

import java.util.Date;
import java.util.HashMap;

public class AdManager {

    private static AdManager instance;

    private final String tag = AdManager.class.getSimpleName();
    /**
     * Holds the last time each caller id showed the interstitial, in milliseconds since the epoch.
     * An id is added only when an ad is actually shown.
     */
    private HashMap<Integer, Long> lastShownTimes;
    private InterstitialAd interstitialAd;

    /**
     * Uses the application context, so Application.getAppContext must be ready before the first
     * getInstance call.
     */
    @SuppressLint("UseSparseArrays")
    private AdManager() {
        lastShownTimes = new HashMap<>();
        Context context = Application.getAppContext();
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial));
        loadInterstitial(context);
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * When the npa preference is true, adds an extras bundle to the AdMob adapter, keyed by the
     * npa string resource with value "1". Otherwise a plain request is built.
     */
    private AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder;
        if (Preferences.getInstance().getBoolean(context.getString(R.string.npa))) {
            Bundle extras = new Bundle();
            extras.putString(context.getString(R.string.npa), "1");
            builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        } else {
            builder = new AdRequest.Builder();
        }
        return builder.build();
    }

    /**
     * Skips loading entirely while offline. The listener is attached after loadAd and reloads on
     * close, so a fresh interstitial is requested once the shown one is dismissed.
     */
    private void loadInterstitial(final Context context) {
        if (AppUtils.isOnline(context)) {
            interstitialAd.loadAd(buildAdRequest(context));
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    Logger.logInfo(tag, "AdMob Interstitial -> onAdClosed");
                    loadInterstitial(context);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Logger.logInfo(tag, "AdMob Interstitial -> onAdFailedToLoad");
                }

                @Override
                public void onAdLoaded() {
                    Logger.logInfo(tag, "AdMob Interstitial -> onAdLoaded");
                }

            });
        }
    }

    /**
     * Shows the loaded ad only when this id has never shown it or last showed it more than 20000
     * ms ago. For example, after a show at 0, a call at 15000 is skipped and a call at 25000 shows
     * again. Ids throttle independently but all use the same ad.
     */
    public void showInterstitial(Context context, int id) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            long timeSinceLastShown = 0;
            long currentTime = new Date().getTime();
            if (lastShownTimes.containsKey(id)) {
                timeSinceLastShown = currentTime - lastShownTimes.get(id);
            }
            // show interstitial every 20 seconds at max
            if (!lastShownTimes.containsKey(id) || timeSinceLastShown > 20000) {
                lastShownTimes.put(id, currentTime);
                interstitialAd.show();
            }
        } else {
            // Nothing is shown on this call; a load is started so that a later call can succeed.
            loadInterstitial(context);
        }
    }

    public void loadBanner(final AdView adView) {
        if (AppUtils.isOnline(adView.getContext())) {
            adView.loadAd(buildAdRequest(adView.getContext()));
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Logger.logInfo(tag, "AdMob Banner -> onAdFailedToLoad");
                }

                @Override
                public void onAdLoaded() {
                    Logger.logInfo(tag, "AdMob Banner -> onAdLoaded");
                    // Only a GONE view without a tag becomes visible. Setting any tag, or leaving
                    // the view INVISIBLE, keeps a loaded banner hidden.
                    if (adView.getTag() == null && adView.getVisibility() == View.GONE) {
                        adView.setVisibility(View.VISIBLE);
                    }
                }

            });
        }
    }

}
