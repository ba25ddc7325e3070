/*
 * Wires the router settings screen's back and save buttons to RouterSettingsActivity. The
 * constructor maps five views plus the root from a six-slot array and builds two click listeners
 * with source ids 1 and 2. The first executeBindings after invalidateAll attaches them, and
 * onItemClick later reads the current activity. It calls onBackPressed for id 1 or openRouters for
 * id 2. The web view, progress bar and title are only exposed and never bound.
 */
package com.lorretec.whoisconnected.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;

public class RouterSettingsBindingImpl extends RouterSettingsBinding implements com.lorretec.whoisconnected.ui.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title, web view and progress bar take slots 3, 4 and 5. The back and save buttons in
        // slots 1 and 2 have no entry here and get listeners instead.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.progress, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // variables
    // 0x1: activity changed, 0x2: listeners still to be bound
    private long mDirtyFlags = -1L;

    public RouterSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RouterSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the progress bar is the
        // second argument but comes from slot 5 (R.id.progress).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 2);
        mCallback1 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with only the listener bit, so executeBindings attaches
                // both listeners again.
                mDirtyFlags = 0x2L;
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
    public void setActivity(com.lorretec.whoisconnected.views.activities.RouterSettingsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // No view reads the activity, so this bit only keeps hasPendingBindings true until the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Not entered when setActivity alone triggered the rebind; the listeners already attached
        // stay.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
            this.saveButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // callbackArg_0, the clicked view, is unused. Ids other than 1 and 2 do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.lorretec.whoisconnected.views.activities.RouterSettingsActivity activity = this.activity;



                activityJavaLangObjectNull = (activity) != (null);
                // If no activity is set, the back click is ignored.
                if (activityJavaLangObjectNull) {




                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.lorretec.whoisconnected.views.activities.RouterSettingsActivity activity = this.activity;



                activityJavaLangObjectNull = (activity) != (null);
                // A click on the save button ends in openRouters, and only when an activity is
                // set.
                if (activityJavaLangObjectNull) {




                    activity.openRouters();
                }
                break;
            }
        }
    }
}
