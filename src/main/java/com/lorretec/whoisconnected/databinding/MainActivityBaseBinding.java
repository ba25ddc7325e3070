/*
 * Holds the main screen's views as public final references, plus a replaceable MainActivity. A
 * subclass resolves the views and passes them to the constructor to be stored, and it supplies
 * setActivity.
 */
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

public abstract class MainActivityBaseBinding extends ViewDataBinding {

    /**
     * Set by setActivity and read by the subclass when a click arrives. It stays null until then.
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
     * Stores each argument in the field of the same name, in parameter order, with no null checks,
     * and passes _localFieldCount to ViewDataBinding. Nine parameters are AppCompatTextView. If
     * routerPasswordsText and routerSettingsText are passed in swapped order, no cast error is
     * raised, and each name ends up on the other view.
     */
    protected MainActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierBanners, AppCompatButton wifiInfoButton, AppCompatImageView scanIcon, View discoverAgainBg, Guideline guideline, AppCompatTextView networkIpAddress, AppCompatTextView networkMacAddress, AppCompatTextView routerPasswordsText, AppCompatTextView routerSettingsText, AppCompatTextView signalStrengthText, AppCompatTextView speedTestText, AppCompatTextView statusText, AppCompatTextView gpsWarning, AppCompatTextView permissionWarning, AppCompatImageView wifiSignals, LinearLayout wifiStats) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierBanners = barrierBanners;
        this.wifiInfoButton = wifiInfoButton;
        this.scanIcon = scanIcon;
        this.discoverAgainBg = discoverAgainBg;
        this.guideline = guideline;
        this.networkIpAddress = networkIpAddress;
        this.networkMacAddress = networkMacAddress;
        this.routerPasswordsText = routerPasswordsText;
        this.routerSettingsText = routerSettingsText;
        this.signalStrengthText = signalStrengthText;
        this.speedTestText = speedTestText;
        this.statusText = statusText;
        this.gpsWarning = gpsWarning;
        this.permissionWarning = permissionWarning;
        this.wifiSignals = wifiSignals;
        this.wifiStats = wifiStats;
    }

    /**
     * Implementations store the activity and mark the binding dirty. MainActivityBinding ignores
     * clicks until this is called.
     */
    public abstract void setActivity(MainActivity mainActivity);
}
