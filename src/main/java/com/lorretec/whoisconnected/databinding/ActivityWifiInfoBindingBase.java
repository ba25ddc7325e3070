/*
 * Holds the Wi-Fi info screen's views as public final fields, assigned once in the constructor,
 * together with the bindable activity variable. The generated subclass passes each view from its
 * mapped slot and implements setActivity. None of these text views is written by a binding pass,
 * so they keep the layout's text until other code sets them.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.views.activities.WifiInfoActivity;

/**
 * Base class for the Wi-Fi info screen binding: the link's and this device's values, the ad view,
 * and the activity that the back button calls.
 */
public abstract class ActivityWifiInfoBindingBase extends ViewDataBinding {
    @NonNull
    public final com.google.android.gms.ads.AdView adView;
    /**
     * The only view the subclass binds; it gets the click listener in the first pass.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    /**
     * Neither this class nor its subclass writes these text views; they show the layout's text
     * until other code sets them.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deviceIpAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deviceMacAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deviceVendor;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dnsAddress1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dnsAddress2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView frequency;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView linkSpeed;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView networkIp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView networkMac;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView status;
    /**
     * Read at click time. While it is null, the back button does nothing.
     */
    @Bindable
    protected WifiInfoActivity activity;

    /**
     * Parameters come in field order, which differs from slot order: for example, adView comes
     * from slot 12 and backButton from slot 1.
     */
    protected ActivityWifiInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.gms.ads.AdView adView
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatTextView deviceIpAddress
        , androidx.appcompat.widget.AppCompatTextView deviceMacAddress
        , androidx.appcompat.widget.AppCompatTextView deviceVendor
        , androidx.appcompat.widget.AppCompatTextView dnsAddress1
        , androidx.appcompat.widget.AppCompatTextView dnsAddress2
        , androidx.appcompat.widget.AppCompatTextView frequency
        , androidx.appcompat.widget.AppCompatTextView linkSpeed
        , androidx.appcompat.widget.AppCompatTextView networkIp
        , androidx.appcompat.widget.AppCompatTextView networkMac
        , androidx.appcompat.widget.AppCompatTextView status
    ) {
        // ViewDataBinding's constructor runs first; the final fields are assigned right after, so
        // the subclass constructor can read backButton once super returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.backButton = backButton;
        this.deviceIpAddress = deviceIpAddress;
        this.deviceMacAddress = deviceMacAddress;
        this.deviceVendor = deviceVendor;
        this.dnsAddress1 = dnsAddress1;
        this.dnsAddress2 = dnsAddress2;
        this.frequency = frequency;
        this.linkSpeed = linkSpeed;
        this.networkIp = networkIp;
        this.networkMac = networkMac;
        this.status = status;
    }

    /**
     * The implementation stores the value, marks flag 0x1 dirty, notifies property 1 and requests
     * a rebind.
     */
    public abstract void setActivity(@Nullable WifiInfoActivity activity);

}
