/*
 * Routes clicks on the settings screen's back button and language row to the current
 * SettingsActivity. The constructor fills a six-slot view array, passes the views to the base
 * class, creates listeners with source ids 1 and 2, and calls invalidateAll. Because bit 0x2 is
 * then set, the next executeBindings attaches the listeners. The notification switch gets no
 * listener here. onItemClick resolves each click and reads the activity field every time.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements com.lorretec.whoisconnected.ui.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the ids title, label and notification slots 3–5. Slot 0 is the root layout, 1 the back
     * button and 2 the language row, and none of these appear here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.notification, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5, and the notification switch takes the last one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes labelText second, so slot 4 is passed before slot 2. Changing
        // either order without the other would put views in the wrong fields or fail the casts.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.backButton.setTag(null);
        this.languageLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 2);
        mCallback1 = new com.lorretec.whoisconnected.ui.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after setActivity until a pass runs, even though that pass changes no
            // view.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only this bit attaches listeners, so after construction or invalidateAll the back button
        // gets id 1 and the language row id 2.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
            this.languageLayout.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // activity
        com.lorretec.whoisconnected.views.activities.SettingsActivity activity = null;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Clicks before setActivity, or after it was passed null, do nothing.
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


                    // A click on languageLayout calls showLanguageDialog.
                    activity.showLanguageDialog();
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
    public void setActivity(@Nullable com.lorretec.whoisconnected.views.activities.SettingsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so the listeners are still attached on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
