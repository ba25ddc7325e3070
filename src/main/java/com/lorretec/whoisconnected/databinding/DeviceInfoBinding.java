/*
 * Connects the device-info layout to a DeviceInfoActivity. mapBindings fills an 11-slot view
 * array, the constructor passes those views to DeviceInfoBaseBinding, and the first binding pass
 * attaches a click listener to the back button. dirtyFlags is guarded by this object's lock:
 * setActivity and invalidateAll set bits in it, and executeBindings reads and clears them. A
 * back-button click ends in onItemClick, which calls onBackPressed on whatever activity is stored
 * at that moment.
 */
package com.lorretec.whoisconnected.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.ui.listeners.ItemClickListener;
import com.lorretec.whoisconnected.views.activities.DeviceInfoActivity;

public class DeviceInfoBinding extends DeviceInfoBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Views without a binding tag, mapped to their index in the bindings array
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;
    // Bit 1: activity changed, bit 2: all bindings invalid
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.card_device_info, 3);
        viewIdMap.put(R.id.tv_vendor, 4);
        viewIdMap.put(R.id.tv_vendor_name, 5);
        viewIdMap.put(R.id.tv_host_ip, 6);
        viewIdMap.put(R.id.tv_ip, 7);
        viewIdMap.put(R.id.tv_host_mac, 8);
        viewIdMap.put(R.id.tv_mac, 9);
        viewIdMap.put(R.id.rectangle_adView, 10);
    }

    public DeviceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slot 0 holds the root, slot 1 the tagged back button, and slots 2 to 10 the views in
        // viewIdMap, so 11 is one past the highest index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewIdMap));
    }

    private DeviceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts fix each slot's type: bindings[3] must be a CardView and bindings[10] an
        // AdView, or construction fails with a ClassCastException.
        super(bindingComponent, view, 0, (AppCompatImageButton) bindings[1], (CardView) bindings[3], (AdView) bindings[10], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        this.dirtyFlags = -1L;
        // mapBindings finds the back button and the root through their tags, and the tags are
        // cleared once the array is built.
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Id 1 is the only listener id here, so onItemClick needs no test on sourceId.
        this.clickListener = new ItemClickListener(this, 1);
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
            this.dirtyFlags = 0;
        }
        // Only bit 2 is tested. A setActivity call alone leaves the flags at 1 and reattaches
        // nothing, because the activity is read at click time.
        if ((flags & 2) != 0) {
            this.backButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void setActivity(DeviceInfoActivity deviceInfoActivity) {
        this.activity = deviceInfoActivity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // With no activity stored, the click does nothing.
        DeviceInfoActivity deviceInfoActivity = this.activity;
        if (deviceInfoActivity != null) {
            deviceInfoActivity.onBackPressed();
        }
    }
}
