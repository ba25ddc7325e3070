/*
 * Wires the guide screen's three buttons to the activity. The constructor collects six views plus
 * the root from a seven-slot array and builds one click listener per button, each with its own
 * source id. The first executeBindings after invalidateAll attaches the listeners. onItemClick
 * later turns the id into a page move or a back press on the current activity. setActivity only
 * stores the activity and raises a flag, since clicks read it when they happen.
 */
package com.lorretec.whoisconnected.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;

public class GuideBindingImpl extends GuideBinding implements com.lorretec.whoisconnected.ui.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without click handlers are listed here: R.id.guide fills slot 4, title fills
        // 5 and tabs fills 6. The buttons in slots 1 to 3 have no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.tabs, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    // variables
    // 0x1: activity changed, 0x2: listeners still to be bound
    private long mDirtyFlags = -1L;

    public GuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, nextButton
        // is third and reads slot 3, while previousButton is fourth and reads slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 2);
        mCallback3 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 3);
        mCallback1 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just the listener bit, so the next executeBindings attaches all three
                // listeners again.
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
    public void setActivity(com.lorretec.whoisconnected.views.activities.GuideActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // This bit keeps hasPendingBindings true until the next executeBindings, which has no
            // view work for it.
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
        // Skipped when only setActivity marked the binding dirty; listeners that are already
        // attached stay in place.
        if ((dirtyFlags & 0x2L) != 0) {

            // Pairing is back→1 onBackPressed, next→3 goToNextPage, previous→2
            // goToPreviousPage.
            this.backButton.setOnClickListener(mCallback1);
            this.nextButton.setOnClickListener(mCallback3);
            this.previousButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Cases appear in the order 2, 3, 1 but are independent of each other. callbackArg_0, the
        // clicked view, is unused.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.lorretec.whoisconnected.views.activities.GuideActivity activity = this.activity;



                activityJavaLangObjectNull = (activity) != (null);
                // With a null activity the pager does not move back.
                if (activityJavaLangObjectNull) {




                    activity.goToPreviousPage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.lorretec.whoisconnected.views.activities.GuideActivity activity = this.activity;



                activityJavaLangObjectNull = (activity) != (null);
                // With a null activity the pager does not move forward.
                if (activityJavaLangObjectNull) {




                    activity.goToNextPage();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.lorretec.whoisconnected.views.activities.GuideActivity activity = this.activity;



                activityJavaLangObjectNull = (activity) != (null);
                // Without an activity the back click is dropped rather than closing anything.
                if (activityJavaLangObjectNull) {




                    activity.onBackPressed();
                }
                break;
            }
        }
    }
}
