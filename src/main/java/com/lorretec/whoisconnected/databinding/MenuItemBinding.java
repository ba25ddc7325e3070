/*
 * Binds a menu-row layout that has no variables or listeners. mapBindings finds the root and three
 * views, the constructor passes them to MenuItemBaseBinding, and binding passes only clear
 * dirtyFlags.
 */
package com.lorretec.whoisconnected.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;

public class MenuItemBinding extends MenuItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Views without a binding tag, mapped to their index in the bindings array
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.description, 3);
    }

    public MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the root and slots 1 to 3 come from viewIdMap, so the array has 4 slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIdMap));
    }

    private MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so bindings[3], the description
        // view, is passed first and bindings[1], the icon, second.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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
            // With no variables, 1 is the only flag this binding uses. It keeps hasPendingBindings
            // true until executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
