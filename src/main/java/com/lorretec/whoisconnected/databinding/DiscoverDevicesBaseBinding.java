/*
 * Holds the views of the device-discovery screen as public final references, plus a replaceable
 * DiscoverDevicesActivity. Activity code can reach each view directly, and a concrete subclass can
 * route clicks to the activity. A subclass resolves the views from its bindings array and passes
 * them into the constructor, which only stores them. setActivity is left to the subclass.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.annimon.paperstyle.PaperProgressBar;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.gms.ads.AdView;
import com.lorretec.whoisconnected.views.activities.DiscoverDevicesActivity;

public abstract class DiscoverDevicesBaseBinding extends ViewDataBinding {

    /**
     * Written by setActivity and read by the subclass when a click arrives. It stays null until
     * setActivity is called, and it is not guarded by the lock the subclass uses for its dirty
     * flags.
     */
    protected DiscoverDevicesActivity activity;
    /**
     * adView and rectangleAdView share the AdView type. If a subclass swaps their arguments, it
     * still compiles and runs, but each name ends up on the other view.
     */
    public final AdView adView;
    public final AppCompatImageButton backButton;
    public final AppCompatTextView strangeGuideText;
    public final AppCompatButton showDevicesButton;
    public final RecyclerView devicesList;
    public final AppCompatImageView refreshIcon;
    public final View discoverAgainBg;
    public final Guideline guideline;
    public final AppCompatTextView knownText;
    public final CircularProgressBar knownProgress;
    public final AppCompatImageView logo;
    public final AppCompatImageButton menuButton;
    public final AppCompatTextView messageText;
    public final AppCompatTextView offlineText;
    public final CircularProgressBar offlineProgress;
    public final AppCompatTextView onlineText;
    public final CircularProgressBar onlineProgress;
    public final PaperProgressBar progressBar;
    public final LottieAnimationView radar;
    public final ConstraintLayout radarView;
    public final AdView rectangleAdView;
    public final ConstraintLayout resultsLayout;
    public final ScrollView scrollView;
    public final AppCompatTextView strangeText;
    public final CircularProgressBar strangeProgress;
    public final AppCompatTextView titleText;
    public final AppCompatTextView knownLabel;
    public final AppCompatTextView offlineLabel;
    public final AppCompatTextView onlineLabel;
    public final AppCompatTextView strangeLabel;

    /**
     * Stores each argument in the field of the same name, in parameter order, with no null checks.
     * _localFieldCount goes unchanged to ViewDataBinding, and DiscoverDevicesBinding passes 0.
     * Many parameters share the AppCompatTextView type, for example knownText, knownLabel and
     * titleText. A caller that passes them in the wrong order gets no cast error, only views under
     * the wrong names.
     */
    protected DiscoverDevicesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView, AppCompatImageButton backButton, AppCompatTextView strangeGuideText, AppCompatButton showDevicesButton, RecyclerView devicesList, AppCompatImageView refreshIcon, View discoverAgainBg, Guideline guideline, AppCompatTextView knownText, CircularProgressBar knownProgress, AppCompatImageView logo, AppCompatImageButton menuButton, AppCompatTextView messageText, AppCompatTextView offlineText, CircularProgressBar offlineProgress, AppCompatTextView onlineText, CircularProgressBar onlineProgress, PaperProgressBar progressBar, LottieAnimationView radar, ConstraintLayout radarView, AdView rectangleAdView, ConstraintLayout resultsLayout, ScrollView scrollView, AppCompatTextView strangeText, CircularProgressBar strangeProgress, AppCompatTextView titleText, AppCompatTextView knownLabel, AppCompatTextView offlineLabel, AppCompatTextView onlineLabel, AppCompatTextView strangeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.backButton = backButton;
        this.strangeGuideText = strangeGuideText;
        this.showDevicesButton = showDevicesButton;
        this.devicesList = devicesList;
        this.refreshIcon = refreshIcon;
        this.discoverAgainBg = discoverAgainBg;
        this.guideline = guideline;
        this.knownText = knownText;
        this.knownProgress = knownProgress;
        this.logo = logo;
        this.menuButton = menuButton;
        this.messageText = messageText;
        this.offlineText = offlineText;
        this.offlineProgress = offlineProgress;
        this.onlineText = onlineText;
        this.onlineProgress = onlineProgress;
        this.progressBar = progressBar;
        this.radar = radar;
        this.radarView = radarView;
        this.rectangleAdView = rectangleAdView;
        this.resultsLayout = resultsLayout;
        this.scrollView = scrollView;
        this.strangeText = strangeText;
        this.strangeProgress = strangeProgress;
        this.titleText = titleText;
        this.knownLabel = knownLabel;
        this.offlineLabel = offlineLabel;
        this.onlineLabel = onlineLabel;
        this.strangeLabel = strangeLabel;
    }

    /**
     * Implementations store the activity in the activity field and mark the binding dirty. Clicks
     * read that field, so the buttons only reach an activity after this is called.
     */
    public abstract void setActivity(DiscoverDevicesActivity discoverDevicesActivity);
}
