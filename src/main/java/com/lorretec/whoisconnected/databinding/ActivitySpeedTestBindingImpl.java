/*
 * Connects five buttons of the speed test screen to the current SpeedTestActivity through one
 * click callback. The constructor maps the view tree into a thirty-slot array, passes twenty-nine
 * views to the base class in parameter order, and clears the tags of the root and the five
 * buttons. It then builds listeners with source ids 1 to 5 and calls invalidateAll. The next
 * executeBindings sees bit 0x2 and attaches each listener to its button, and later clicks go to
 * onItemClick, which looks up the activity at that moment. mDirtyFlags under synchronized(this) is
 * the state the methods share.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;

public class ActivitySpeedTestBindingImpl extends ActivitySpeedTestBinding implements com.lorretec.whoisconnected.ui.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns ids to slots 6–29. Slots 0–5 (root layout and the back, history, test, results back
     * and delete-all buttons) have no entry here, and these are the views whose tags the
     * constructor resets.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.speed_test_layout, 7);
        sViewsWithIds.put(R.id.speedometer, 8);
        sViewsWithIds.put(R.id.meter, 9);
        sViewsWithIds.put(R.id.needle, 10);
        sViewsWithIds.put(R.id.rate, 11);
        sViewsWithIds.put(R.id.tv_download, 12);
        sViewsWithIds.put(R.id.iv_download, 13);
        sViewsWithIds.put(R.id.download_progress, 14);
        sViewsWithIds.put(R.id.download_rate, 15);
        sViewsWithIds.put(R.id.tv_upload, 16);
        sViewsWithIds.put(R.id.iv_upload, 17);
        sViewsWithIds.put(R.id.upload_progress, 18);
        sViewsWithIds.put(R.id.upload_rate, 19);
        sViewsWithIds.put(R.id.test_results_layout, 20);
        sViewsWithIds.put(R.id.title1, 21);
        sViewsWithIds.put(R.id.type, 22);
        sViewsWithIds.put(R.id.time, 23);
        sViewsWithIds.put(R.id.download, 24);
        sViewsWithIds.put(R.id.upload, 25);
        sViewsWithIds.put(R.id.no_results, 26);
        sViewsWithIds.put(R.id.test_results, 27);
        sViewsWithIds.put(R.id.progress, 28);
        sViewsWithIds.put(R.id.adView, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public ActivitySpeedTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots are needed because the ad view sits at index 29, the highest used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivitySpeedTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the base constructor's parameter position, which follows
        // neither slot order nor id order. Example: the first argument is slot 29 (adView) and the
        // second is slot 1 (backButton). downloadLabel takes slot 24, the view with id download,
        // while downloadTitleText takes slot 12, id tv_download.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (ProgressBar) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (ProgressBar) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (ScrollView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (ProgressBar) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // Only the six views outside sViewsWithIds have their tags reset, and views found by id
        // are not touched here.
        this.backButton.setTag(null);
        this.resultsBackButton.setTag(null);
        this.deleteAllButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.historyButton.setTag(null);
        this.testButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback4 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 4);
        mCallback2 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 2);
        mCallback5 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 5);
        mCallback3 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 3);
        mCallback1 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the bit that attaches listeners, so calling this again reattaches the
                // same five listener objects on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also returns true for a pending activity change, even though the pass that follows
            // leaves the views as they are.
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
            // Snapshotting and clearing under the lock lets a concurrent setActivity or
            // invalidateAll mark bits for the next pass without this pass wiping them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after construction the flags are 0x2, so all five setOnClickListener calls
        // run. After setActivity alone the flags are 0x1, the test fails and nothing is
        // reattached. That causes no problem, because the listeners consult this.activity on each
        // click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
            this.resultsBackButton.setOnClickListener(mCallback4);
            this.deleteAllButton.setOnClickListener(mCallback5);
            this.historyButton.setOnClickListener(mCallback2);
            this.testButton.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.lorretec.whoisconnected.views.activities.SpeedTestActivity activity = null;



        // Ids 1 and 4 both call onBackPressed, so the main and results back buttons behave the
        // same. Ids outside 1–5 match no case, and a null activity skips the call in every case.
        switch(sourceId) {
            case 1: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // The history button (id 2) calls showHistory.
                    activity.showHistory();
                }
                break;
            }
            case 3: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // The test button (id 3) calls toggleSpeedTest.
                    activity.toggleSpeedTest();
                }
                break;
            }
            case 4: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onBackPressed();
                }
                break;
            }
            case 5: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.confirmDeleteAll();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void setActivity(@Nullable com.lorretec.whoisconnected.views.activities.SpeedTestActivity Activity) {
        // The field is assigned before the flag. Bit 0x1 is OR-ed in so that a pending 0x2 from
        // invalidateAll survives and the listeners still get attached.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified with property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
