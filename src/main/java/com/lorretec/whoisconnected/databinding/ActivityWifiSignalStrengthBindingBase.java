/*
 * Holds the signal strength screen's views as public final fields, assigned once by the
 * constructor, together with the bindable activity variable. The gauge and the text views are only
 * held here: no binding pass writes them, so other code must set their values. The subclass passes
 * each view from its slot and supplies setActivity.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.views.activities.WifiSignalStrengthActivity;

/**
 * Base class for the signal strength screen binding: the gauge, the link's values, the ad view,
 * and the activity that the back button calls.
 */
public abstract class ActivityWifiSignalStrengthBindingBase extends ViewDataBinding {
    @NonNull
    public final com.google.android.gms.ads.AdView adView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView frequency;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView linkSpeed;
    /**
     * Held like the other views; the binding never sets the gauge's value.
     */
    @NonNull
    public final gauge.SpeedView speedView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView status;
    /**
     * Read at click time. While it is null, the back button does nothing.
     */
    @Bindable
    protected WifiSignalStrengthActivity activity;

    /**
     * Parameters follow field order, not slot order: speedView comes fifth here but from slot 2.
     */
    protected ActivityWifiSignalStrengthBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.gms.ads.AdView adView
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatTextView frequency
        , androidx.appcompat.widget.AppCompatTextView linkSpeed
        , gauge.SpeedView speedView
        , androidx.appcompat.widget.AppCompatTextView status
    ) {
        // ViewDataBinding is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.backButton = backButton;
        this.frequency = frequency;
        this.linkSpeed = linkSpeed;
        this.speedView = speedView;
        this.status = status;
    }

    /**
     * The implementation stores the value, marks flag 0x1 dirty, notifies property 1 and requests
     * a rebind.
     */
    public abstract void setActivity(@Nullable WifiSignalStrengthActivity activity);

}
