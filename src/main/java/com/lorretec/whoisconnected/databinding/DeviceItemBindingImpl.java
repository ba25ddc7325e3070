/*
 * Binds the device row layout by finding its eight child views once through an id-to-slot table
 * and handing them to the superclass. No variables or listeners are bound. The binding only tracks
 * a dirty flag: invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears
 * it without touching any view.
 */
package com.lorretec.whoisconnected.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;

public class DeviceItemBindingImpl extends com.lorretec.whoisconnected.databinding.DeviceItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to a slot in the array that mapBindings fills. Slot 0 is the root,
        // so slots 1 to 8 need an array of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.number, 2);
        sViewsWithIds.put(R.id.vendor, 3);
        sViewsWithIds.put(R.id.ip, 4);
        sViewsWithIds.put(R.id.mac, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.known, 7);
        sViewsWithIds.put(R.id.guideline, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order: divider 1, guideline
        // 8, ip 4, known 7, mac 5, number 2, status 6, vendor 3. For example, R.id.ip maps to slot
        // 4, which is the third view argument.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with a single bit, so hasPendingBindings stays true
                // until executeBindings sets the flags back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
