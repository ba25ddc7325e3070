package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.views.activities.MainActivity;

/**
 * Views of the main screen layout, held as final fields, plus the activity that the subclass's
 * click handlers call into. The subclass fills every field from its bindings array.
 */
public abstract class MainActivityBaseBinding extends ViewDataBinding {

    /**
     * Read only when a click happens. A null value makes every click on this screen do nothing.
     */
    protected MainActivity activity;
    public final Barrier barrierBanners;
    public final AppCompatButton wifiInfoButton;
    public final AppCompatImageView scanIcon;
    public final View discoverAgainBg;
    public final Guideline guideline;
    public final AppCompatTextView networkIpAddress;
    public final AppCompatTextView networkMacAddress;
    public final AppCompatTextView routerPasswordsText;
    public final AppCompatTextView routerSettingsText;
    public final AppCompatTextView signalStrengthText;
    public final AppCompatTextView speedTestText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView gpsWarning;
    public final AppCompatTextView permissionWarning;
    public final AppCompatImageView wifiSignals;
    public final LinearLayout wifiStats;

    /**
     * Arguments are positional and each one lands in the field of the same order. Nine arguments
     * are text views, so passing two of them in the wrong order still compiles but binds the wrong
     * views.
     */
    protected MainActivityBaseBinding(Object obj, View view, int i, Barrier barrier, AppCompatButton appCompatButton, AppCompatImageView appCompatImageView, View view2, Guideline guideline, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatImageView appCompatImageView2, LinearLayout linearLayout) {
        super(obj, view, i);
        this.barrierBanners = barrier;
        this.wifiInfoButton = appCompatButton;
        this.scanIcon = appCompatImageView;
        this.discoverAgainBg = view2;
        this.guideline = guideline;
        this.networkIpAddress = appCompatTextView;
        this.networkMacAddress = appCompatTextView2;
        this.routerPasswordsText = appCompatTextView3;
        this.routerSettingsText = appCompatTextView4;
        this.signalStrengthText = appCompatTextView5;
        this.speedTestText = appCompatTextView6;
        this.statusText = appCompatTextView7;
        this.gpsWarning = appCompatTextView8;
        this.permissionWarning = appCompatTextView9;
        this.wifiSignals = appCompatImageView2;
        this.wifiStats = linearLayout;
    }

    /**
     * The subclass stores the activity and flags it changed. Listeners read the field at click
     * time, so no view needs rebinding.
     */
    public abstract void setActivity(MainActivity mainActivity);
}
