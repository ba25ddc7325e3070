/*
 * Binds the main layout, which has no variables of its own and mainly passes work to its two
 * included bindings. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own flag and then forward to the app bar and the navigation header.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import com.lorretec.whoisconnected.R;

public class MainBindingImpl extends MainBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // the app bar and the navigation view are included layouts
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The first argument is the slot of the view that holds the include. The app bar sits
        // inside the drawer (slot 0) and fills slot 2; the navigation view sits inside the scroll
        // view (slot 1) and fills slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_main"},
            new int[] {2},
            new int[] {R.layout.app_bar_main});
        sIncludes.setIncludes(1, 
            new String[] {"layout_navigation_view"},
            new int[] {3},
            new int[] {R.layout.layout_navigation_view});
        sViewsWithIds = null;
    }
    // variables
    private long mDirtyFlags = -1L;

    public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.lorretec.whoisconnected.databinding.ActivityMainBindingBase) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.lorretec.whoisconnected.databinding.NavHeaderMainBinding) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            );
        // Slot 0, the drawer, is also the root, so its tag is cleared along with the scroll view's
        // before setRootTag runs.
        this.drawerLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The superclass constructor assigns both included bindings before the constructor calls
        // this method, so they are set unless an include slot came back empty.
        appBar.invalidateAll();
        navigationHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either child still has some, even when this binding's own flag
        // is 0.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (navigationHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings right away, app bar first, as part of this
        // binding's pass.
        executeBindingsOn(appBar);
        executeBindingsOn(navigationHeader);
    }
}
