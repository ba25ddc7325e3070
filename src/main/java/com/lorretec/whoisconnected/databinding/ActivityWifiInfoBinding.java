/*
 * Maps the Wi-Fi info layout's thirteen slots and wires the back button. The constructor creates
 * one ItemClickListener with source id 1 and then calls invalidateAll, so the first pass attaches
 * that listener. setActivity only stores the activity and sets flag 0x1, which executeBindings
 * ignores. The click callback reads the activity field when the button is pressed. The dirty flags
 * are always read and written under the object's lock.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;

/**
 * Wi-Fi info screen binding. It is the callback for the back button's click listener.
 */
public class ActivityWifiInfoBinding extends ActivityWifiInfoBindingBase implements com.lorretec.whoisconnected.ui.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Slot 1 (the back button) is found by its binding tag, slots 2 to 12 by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.frequency, 3);
        sViewsWithIds.put(R.id.link_speed, 4);
        sViewsWithIds.put(R.id.network_ip, 5);
        sViewsWithIds.put(R.id.network_mac, 6);
        sViewsWithIds.put(R.id.dns1, 7);
        sViewsWithIds.put(R.id.dns2, 8);
        sViewsWithIds.put(R.id.device_vendor, 9);
        sViewsWithIds.put(R.id.device_ip, 10);
        sViewsWithIds.put(R.id.device_mac, 11);
        sViewsWithIds.put(R.id.adView, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ActivityWifiInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must be the highest slot plus one: root 0, back button 1, and the id-mapped views 2
        // to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityWifiInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means the binding watches no observables. The casts follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find the button; the root's tag is cleared the
        // same way below.
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding in the root's tag, so DataBindingUtil can return it for the root
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 1);
        // Comes after mCallback1 is created, because the pass it schedules attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 means a full rebind, and it is what attaches the listener.
                mDirtyFlags = 0x2L;
        }
        // Schedules a pass rather than binding at once; executePendingBindings forces the pass to
        // run now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag counts, including 0x1 left by setActivity alone, even though the pass then
            // changes nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a flag set during the pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation reattaches the listener; a setActivity call leaves the listener
        // as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // activity
        com.lorretec.whoisconnected.views.activities.WifiInfoActivity activity = this.activity;
        // Source id 1 belongs to the back button's listener, the only listener created here. A
        // click before setActivity, or after setActivity(null), is ignored.
        if (sourceId == 1 && activity != null) {
            activity.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void setActivity(@Nullable com.lorretec.whoisconnected.views.activities.WifiInfoActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Marks the variable changed; nothing in this binding's pass depends on this flag.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
