/*
 * Binds the main-screen layout to a MainActivity. mapBindings fills a 17-slot array, and the
 * private constructor casts it into MainActivityBaseBinding's fields and builds eight click
 * listeners with ids 1 to 8. The first executeBindings attaches them to eight views. onItemClick
 * turns an id into one MainActivity method call, on the activity that setActivity stored at the
 * time of the click. dirtyFlags is guarded by this object's lock and records whether the listeners
 * still need attaching.
 */
package com.lorretec.whoisconnected.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.ui.listeners.ItemClickListener;
import com.lorretec.whoisconnected.views.activities.MainActivity;

public class MainActivityBinding extends MainActivityBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Views without a binding tag, mapped to their index in the bindings array
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;

    /**
     * executeBindings attaches each listener field to one view. For example, this one goes on
     * gpsWarning, and its id 2 leads to openLocationSettings.
     */
    private final View.OnClickListener locationSettingsClickListener;

    private final View.OnClickListener routerSettingsClickListener;

    private final View.OnClickListener wifiInfoClickListener;

    private final View.OnClickListener discoverDevicesClickListener;

    /**
     * Attached to routerPasswordsText, not routerSettingsText. Its id 5 leads to openRouters.
     */
    private final View.OnClickListener routersClickListener;

    private final View.OnClickListener signalStrengthClickListener;

    private final View.OnClickListener speedTestClickListener;

    private final View.OnClickListener appSettingsClickListener;
    // Bit 1: activity changed, bit 2: all bindings invalid
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.barrier_banners, 9);
        viewIdMap.put(R.id.wifi_signals, 10);
        viewIdMap.put(R.id.status, 11);
        viewIdMap.put(R.id.wifi_stats, 12);
        viewIdMap.put(R.id.network_ip_address, 13);
        viewIdMap.put(R.id.network_mac_address, 14);
        viewIdMap.put(R.id.guideline, 15);
        viewIdMap.put(R.id.discover_again_bg, 16);
    }

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slots 1 to 8 are the tagged clickable views, slots 9 to 16 come from viewIdMap, and slot
        // 0 is the root, so 17 is one past the highest index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includes, viewIdMap));
    }

    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order follows the base constructor. For example, bindings[5] becomes routerPasswordsText,
        // bindings[7] routerSettingsText and bindings[1] permissionWarning.
        super(bindingComponent, view, 0, (Barrier) bindings[9], (AppCompatButton) bindings[3], (AppCompatImageView) bindings[4], (View) bindings[16], (Guideline) bindings[15], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[10], (LinearLayout) bindings[12]);
        // Replaced by 2 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        // mapBindings locates the root and the eight clickable views through their tags, and the
        // tags are cleared once the array is built.
        this.wifiInfoButton.setTag(null);
        this.scanIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.routerPasswordsText.setTag(null);
        this.routerSettingsText.setTag(null);
        this.signalStrengthText.setTag(null);
        this.speedTestText.setTag(null);
        this.gpsWarning.setTag(null);
        this.permissionWarning.setTag(null);
        setRootTag(view);
        // These ids must match the cases in onItemClick.
        this.speedTestClickListener = new ItemClickListener(this, 8);
        this.signalStrengthClickListener = new ItemClickListener(this, 6);
        this.discoverDevicesClickListener = new ItemClickListener(this, 4);
        this.locationSettingsClickListener = new ItemClickListener(this, 2);
        this.routerSettingsClickListener = new ItemClickListener(this, 7);
        this.routersClickListener = new ItemClickListener(this, 5);
        this.wifiInfoClickListener = new ItemClickListener(this, 3);
        this.appSettingsClickListener = new ItemClickListener(this, 1);
        // Sets bit 2 and requests a rebind, so the first executeBindings attaches all eight
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Clearing under the lock means a setActivity that runs during this pass keeps bit 1
            // set for the next pass.
            this.dirtyFlags = 0;
        }
        // Only bit 2 is tested. After setActivity alone the flags are 1 and nothing is reattached,
        // because the listeners look up the activity at click time.
        if ((flags & 2) != 0) {
            this.wifiInfoButton.setOnClickListener(this.wifiInfoClickListener);
            this.scanIcon.setOnClickListener(this.discoverDevicesClickListener);
            this.routerPasswordsText.setOnClickListener(this.routersClickListener);
            this.routerSettingsText.setOnClickListener(this.routerSettingsClickListener);
            this.signalStrengthText.setOnClickListener(this.signalStrengthClickListener);
            this.speedTestText.setOnClickListener(this.speedTestClickListener);
            this.gpsWarning.setOnClickListener(this.locationSettingsClickListener);
            this.permissionWarning.setOnClickListener(this.appSettingsClickListener);
        }
    }

    @Override
    public void setActivity(MainActivity mainActivity) {
        this.activity = mainActivity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 1 is reported to observers. The rebind requested next changes no view unless
        // bit 2 is still pending.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // z starts true and is cleared only when the stored activity is null, so a click with no
        // activity returns without making a call.
        boolean z = true;
        // For example, a tap on scanIcon carries id 4 and reaches discoverDevices. Ids other than
        // 1 to 8 hit default and do nothing.
        switch (sourceId) {
            case 1:
                // Each case copies the field to a local before the null check, so the reference
                // that was checked is the one called even if setActivity runs at the same time.
                MainActivity mainActivity = this.activity;
                if (mainActivity == null) {
                    z = false;
                }
                if (z) {
                    mainActivity.openAppSettings();
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity2 = this.activity;
                if (mainActivity2 == null) {
                    z = false;
                }
                if (z) {
                    mainActivity2.openLocationSettings();
                    return;
                }
                return;
            case 3:
                MainActivity mainActivity3 = this.activity;
                if (mainActivity3 == null) {
                    z = false;
                }
                if (z) {
                    mainActivity3.openWifiInfo();
                    return;
                }
                return;
            case 4:
                MainActivity mainActivity4 = this.activity;
                if (mainActivity4 == null) {
                    z = false;
                }
                if (z) {
                    mainActivity4.discoverDevices();
                    return;
                }
                return;
            case 5:
                MainActivity mainActivity5 = this.activity;
                if (mainActivity5 == null) {
                    z = false;
                }
                if (z) {
                    mainActivity5.openRouters();
                    return;
                }
                return;
            case 6:
                MainActivity mainActivity6 = this.activity;
                if (mainActivity6 == null) {
                    z = false;
                }
                if (z) {
                    mainActivity6.openSignalStrength();
                    return;
                }
                return;
            case 7:
                MainActivity mainActivity7 = this.activity;
                if (mainActivity7 == null) {
                    z = false;
                }
                if (z) {
                    mainActivity7.openRouterSettings();
                    return;
                }
                return;
            case 8:
                MainActivity mainActivity8 = this.activity;
                if (mainActivity8 == null) {
                    z = false;
                }
                if (z) {
                    mainActivity8.openSpeedTest();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
