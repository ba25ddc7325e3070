/*
 * Maps three slots and hands every lifecycle call on to the included binding held in content.
 * Invalidating this binding invalidates content first, the pending check looks at both bindings,
 * and a pass clears this binding's flags before it runs content's pass.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import com.lorretec.whoisconnected.R;

/**
 * Has no bindings of its own; each pass drives the included content binding.
 */
public class ActivityMainBinding extends ActivityMainBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 includes content_main at slot 1; the toolbar is found by id at slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the slot of the view that holds the include. The three arrays give the
        // include's layout name, its slot and its layout resource, matched by position.
        sIncludes.setIncludes(0, 
            new String[] {"content_main"},
            new int[] {1},
            new int[] {R.layout.content_main});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count. Slot 1 receives the binding that mapBindings creates for the
        // included layout, not a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One tracked field, the included binding.
        super(bindingComponent, root, 1
            , (com.lorretec.whoisconnected.databinding.MainActivityBaseBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 before the constructor returns; 0x2 is the only flag
                // this binding ever sets.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated first, so the pass requested next finds it dirty and
        // runs it.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change only in the included binding still counts as pending here.
        return content.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pass inside this one rather than on its own schedule.
        executeBindingsOn(content);
    }
}
