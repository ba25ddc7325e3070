/*
 * Wires the navigation header's six menu texts to MainActivity actions. The constructor fills an
 * eleven-slot array and makes one click listener per text, each carrying a source id. The array
 * holds the root in slot 0, the six clickable texts in slots 1 to 6, and the logo, title, version
 * and divider in slots 7 to 10. The first executeBindings after invalidateAll attaches the
 * listeners. A click then reaches onItemClick, which reads the current activity and calls the
 * action for that id. setActivity stores the activity in the superclass field mActivity and raises
 * a flag, but no view depends on it.
 */
package com.lorretec.whoisconnected.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;

public class NavHeaderMainBindingImpl extends NavHeaderMainBinding implements com.lorretec.whoisconnected.ui.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the four views without handlers have ids here. Slots 1 to 6 are the texts that get
        // listeners, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.version, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    // variables
    // 0x1: activity changed, 0x2: listeners still to be bound
    private long mDirtyFlags = -1L;

    public NavHeaderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NavHeaderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots appear out of order: the
        // divider from slot 10 comes first and the logo from slot 7 second.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.feedbackText.setTag(null);
        this.moreAppsText.setTag(null);
        this.resetConsentText.setTag(null);
        this.rateUsText.setTag(null);
        this.settingsText.setTag(null);
        this.shareAppText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 6);
        mCallback4 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 4);
        mCallback5 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 5);
        mCallback2 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 2);
        mCallback3 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 3);
        mCallback1 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 1);
        // Called after all six listeners exist, because the rebind it requests is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit and discards the 0x1 bit, which executeBindings
                // ignores anyway.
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
    public void setActivity(com.lorretec.whoisconnected.views.activities.MainActivity Activity) {
        // The new activity takes effect on the next click without rebinding, because onItemClick
        // reads mActivity each time.
        this.mActivity = Activity;
        synchronized(this) {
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
        // Only invalidateAll sets this bit. Listeners are attached on the first pass and attached
        // again only when the binding is fully invalidated.
        if ((dirtyFlags & 0x2L) != 0) {

            // Pairing of text, id and action: settings 1 openSettings, feedback 2
            // openFeedbackMenu, share app 3 shareApp, reset consent 4 resetConsent, rate us 5
            // openRating, more apps 6 openPublisherStore.
            this.feedbackText.setOnClickListener(mCallback2);
            this.moreAppsText.setOnClickListener(mCallback6);
            this.resetConsentText.setOnClickListener(mCallback4);
            this.rateUsText.setOnClickListener(mCallback5);
            this.settingsText.setOnClickListener(mCallback1);
            this.shareAppText.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // callbackArg_0, the clicked view, is not used. An id outside 1 to 6 matches no case, and
        // nothing happens.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.lorretec.whoisconnected.views.activities.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                // With no activity set, the settings click is dropped.
                if (activityJavaLangObjectNull) {




                    activity.openSettings();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.lorretec.whoisconnected.views.activities.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                // With no activity set, the feedback text does not open anything.
                if (activityJavaLangObjectNull) {




                    activity.openFeedbackMenu();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.lorretec.whoisconnected.views.activities.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                // Sharing happens only while an activity is set.
                if (activityJavaLangObjectNull) {




                    activity.shareApp();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.lorretec.whoisconnected.views.activities.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Reached only from the reset consent text, through listener id 4.
                    activity.resetConsent();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.lorretec.whoisconnected.views.activities.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Reached from the rate us text through id 5, and only when an activity is
                    // set.
                    activity.openRating();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity
                com.lorretec.whoisconnected.views.activities.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Called for the more apps text, which carries id 6.
                    activity.openPublisherStore();
                }
                break;
            }
        }
    }
}
