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

/**
 * Views of the device discovery layout, held as final fields, plus the activity that the
 * subclass's click handlers call into.
 */
public abstract class DiscoverDevicesBaseBinding extends ViewDataBinding {

    /**
     * Read at click time. A null value makes clicks on this screen do nothing.
     */
    protected DiscoverDevicesActivity activity;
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
     * Thirty positional arguments, and many share a type: eleven text views, four
     * CircularProgressBar, two each of AdView, AppCompatImageButton, AppCompatImageView and
     * ConstraintLayout. A swap within one type still compiles but puts the wrong view in a field.
     * Each argument goes to the field of the same order.
     */
    protected DiscoverDevicesBaseBinding(Object obj, View view, int i, AdView adView2, AppCompatImageButton appCompatImageButton, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton, RecyclerView recyclerView, AppCompatImageView appCompatImageView, View view2, Guideline guideline, AppCompatTextView appCompatTextView2, CircularProgressBar circularProgressBar, AppCompatImageView appCompatImageView2, AppCompatImageButton appCompatImageButton2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, CircularProgressBar circularProgressBar2, AppCompatTextView appCompatTextView5, CircularProgressBar circularProgressBar3, PaperProgressBar paperProgressBar, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout, AdView adView3, ConstraintLayout constraintLayout2, ScrollView scrollView2, AppCompatTextView appCompatTextView6, CircularProgressBar circularProgressBar4, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11) {
        super(obj, view, i);
        this.adView = adView2;
        this.backButton = appCompatImageButton;
        this.strangeGuideText = appCompatTextView;
        this.showDevicesButton = appCompatButton;
        this.devicesList = recyclerView;
        this.refreshIcon = appCompatImageView;
        this.discoverAgainBg = view2;
        this.guideline = guideline;
        this.knownText = appCompatTextView2;
        this.knownProgress = circularProgressBar;
        this.logo = appCompatImageView2;
        this.menuButton = appCompatImageButton2;
        this.messageText = appCompatTextView3;
        this.offlineText = appCompatTextView4;
        this.offlineProgress = circularProgressBar2;
        this.onlineText = appCompatTextView5;
        this.onlineProgress = circularProgressBar3;
        this.progressBar = paperProgressBar;
        this.radar = lottieAnimationView;
        this.radarView = constraintLayout;
        this.rectangleAdView = adView3;
        this.resultsLayout = constraintLayout2;
        this.scrollView = scrollView2;
        this.strangeText = appCompatTextView6;
        this.strangeProgress = circularProgressBar4;
        this.titleText = appCompatTextView7;
        this.knownLabel = appCompatTextView8;
        this.offlineLabel = appCompatTextView9;
        this.onlineLabel = appCompatTextView10;
        this.strangeLabel = appCompatTextView11;
    }

    /**
     * The subclass stores the activity and flags it changed. Listeners read it at click time.
     */
    public abstract void setActivity(DiscoverDevicesActivity discoverDevicesActivity);
}
