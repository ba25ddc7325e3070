/*
 * Wires the feedback screen's two buttons. The constructor maps ten views plus the root into slots
 * and creates one click listener per button, and the first executeBindings after invalidateAll
 * attaches them. A click comes back to onItemClick with that listener's id, which reads the
 * current activity and, if one is set, calls onBackPressed or sendFeedback. Because the activity
 * is read only at click time, setActivity updates no views and only marks a flag.
 */
package com.lorretec.whoisconnected.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;

public class FeedbackBindingImpl extends FeedbackBinding implements com.lorretec.whoisconnected.ui.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2, the back and submit buttons, are not listed here. The constructor clears
        // their tags after mapping, as it does for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.question, 4);
        sViewsWithIds.put(R.id.design, 5);
        sViewsWithIds.put(R.id.experience, 6);
        sViewsWithIds.put(R.id.functionality, 7);
        sViewsWithIds.put(R.id.performance, 8);
        sViewsWithIds.put(R.id.brief, 9);
        sViewsWithIds.put(R.id.description, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // variables
    // 0x1: activity changed, 0x2: listeners still to be bound
    private long mDirtyFlags = -1L;

    public FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, submitButton is the ninth
        // argument but comes from slot 2, and titleLabel, the last, comes from slot 3
        // (R.id.title).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 2);
        mCallback1 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 1);
        // Runs after both listeners exist, so the rebind it requests has them ready to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit and drops any pending 0x1 bit, which executeBindings
                // has no work for anyway.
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
    public void setActivity(com.lorretec.whoisconnected.views.activities.FeedbackActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Only marks the change. executeBindings does nothing for this bit, and clicks read
            // the activity directly.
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
        // True only after invalidateAll, so a rebind caused by setActivity alone leaves the
        // attached listeners as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // callbackArg_0, the clicked view, is unused. An id other than 1 or 2 matches no case and
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.lorretec.whoisconnected.views.activities.FeedbackActivity activity = this.activity;



                activityJavaLangObjectNull = (activity) != (null);
                // If no activity has been set yet, or it was set to null, the back click is
                // ignored.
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
                com.lorretec.whoisconnected.views.activities.FeedbackActivity activity = this.activity;



                activityJavaLangObjectNull = (activity) != (null);
                // Feedback is sent only while an activity is set; otherwise the submit click has
                // no effect.
                if (activityJavaLangObjectNull) {




                    activity.sendFeedback();
                }
                break;
            }
        }
    }
}
