/*
 * Binds the device-discovery layout to a DiscoverDevicesActivity. mapBindings fills a 31-slot
 * array, and the private constructor casts those slots into DiscoverDevicesBaseBinding's fields
 * and creates five click listeners, each with a numeric id. The first executeBindings attaches
 * these listeners to five views. A click is resolved in onItemClick by its id to one activity
 * method, called on whichever activity setActivity stored last. dirtyFlags is read and written
 * under this object's lock and tells executeBindings whether the listeners still need attaching.
 */
package com.lorretec.whoisconnected.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.annimon.paperstyle.PaperProgressBar;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.gms.ads.AdView;
import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.ui.listeners.ItemClickListener;
import com.lorretec.whoisconnected.views.activities.DiscoverDevicesActivity;

public class DiscoverDevicesBinding extends DiscoverDevicesBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Views without a binding tag, mapped to their index in the bindings array
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener menuClickListener;

    private final View.OnClickListener guideClickListener;

    private final View.OnClickListener showDevicesClickListener;

    private final View.OnClickListener refreshClickListener;

    private final View.OnClickListener backClickListener;
    // Bit 1: activity changed, bit 2: all bindings invalid
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 6);
        viewIdMap.put(R.id.radar_view, 7);
        viewIdMap.put(R.id.radar, 8);
        viewIdMap.put(R.id.progress, 9);
        viewIdMap.put(R.id.message, 10);
        viewIdMap.put(R.id.results, 11);
        viewIdMap.put(R.id.scrollView, 12);
        viewIdMap.put(R.id.logo, 13);
        viewIdMap.put(R.id.online_devices_progress, 14);
        viewIdMap.put(R.id.online, 15);
        viewIdMap.put(R.id.tv_online, 16);
        viewIdMap.put(R.id.offline_devices_progress, 17);
        viewIdMap.put(R.id.offline, 18);
        viewIdMap.put(R.id.tv_offline, 19);
        viewIdMap.put(R.id.known_devices_progress, 20);
        viewIdMap.put(R.id.known, 21);
        viewIdMap.put(R.id.tv_known, 22);
        viewIdMap.put(R.id.strange_devices_progress, 23);
        viewIdMap.put(R.id.strange, 24);
        viewIdMap.put(R.id.tv_strange, 25);
        viewIdMap.put(R.id.rectangle_adView, 26);
        viewIdMap.put(R.id.guideline, 27);
        viewIdMap.put(R.id.discover_again_bg, 28);
        viewIdMap.put(R.id.devices, 29);
        viewIdMap.put(R.id.adView, 30);
    }

    public DiscoverDevicesBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slots 1 to 5 are the tagged clickable views, slots 6 to 30 come from viewIdMap, and slot
        // 0 is the root, so 31 is one past the highest index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, includes, viewIdMap));
    }

    private DiscoverDevicesBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order follows the base constructor. For example, bindings[30] becomes adView and
        // bindings[26] rectangleAdView.
        super(bindingComponent, view, 0, (AdView) bindings[30], (AppCompatImageButton) bindings[1], (AppCompatTextView) bindings[5], (AppCompatButton) bindings[3], (RecyclerView) bindings[29], (AppCompatImageView) bindings[4], (View) bindings[28], (Guideline) bindings[27], (AppCompatTextView) bindings[21], (CircularProgressBar) bindings[20], (AppCompatImageView) bindings[13], (AppCompatImageButton) bindings[2], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[18], (CircularProgressBar) bindings[17], (AppCompatTextView) bindings[15], (CircularProgressBar) bindings[14], (PaperProgressBar) bindings[9], (LottieAnimationView) bindings[8], (ConstraintLayout) bindings[7], (AdView) bindings[26], (ConstraintLayout) bindings[11], (ScrollView) bindings[12], (AppCompatTextView) bindings[24], (CircularProgressBar) bindings[23], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[25]);
        // Replaced by 2 when invalidateAll runs at the end of the constructor, before anything
        // reads it.
        this.dirtyFlags = -1;
        // mapBindings locates the five clickable views and the root through their tags, and those
        // tags are cleared once the array is built.
        this.backButton.setTag(null);
        this.strangeGuideText.setTag(null);
        this.showDevicesButton.setTag(null);
        this.refreshIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuButton.setTag(null);
        setRootTag(view);
        // These ids must match the branches in onItemClick.
        this.refreshClickListener = new ItemClickListener(this, 4);
        this.menuClickListener = new ItemClickListener(this, 2);
        this.guideClickListener = new ItemClickListener(this, 5);
        this.showDevicesClickListener = new ItemClickListener(this, 3);
        this.backClickListener = new ItemClickListener(this, 1);
        // Sets bit 2 and requests a rebind, so the first executeBindings attaches all five
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any
            // setActivity or invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Taking and clearing the flags under the lock means a setActivity that runs during
            // this pass leaves bit 1 set for the following pass.
            this.dirtyFlags = 0;
        }
        // Resulting mapping: backButton to 1 onBackPressed, menuButton to 2 showOverflowMenu,
        // showDevicesButton to 3 showResults. Also refreshIcon to 4 startDiscovery and
        // strangeGuideText to 5 openGuide.
        if ((flags & 2) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
            this.strangeGuideText.setOnClickListener(this.guideClickListener);
            this.showDevicesButton.setOnClickListener(this.showDevicesClickListener);
            this.refreshIcon.setOnClickListener(this.refreshClickListener);
            this.menuButton.setOnClickListener(this.menuClickListener);
        }
    }

    @Override
    public void setActivity(DiscoverDevicesActivity discoverDevicesActivity) {
        this.activity = discoverDevicesActivity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 1 is reported to observers. The rebind that follows changes no view unless
        // bit 2 is still pending.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // z is set only when the chosen branch finds an activity, so with no activity stored every
        // click is ignored.
        boolean z = false;
        // The ids are tested in turn. For example, sourceId 4 fails the tests for 1, 2 and 3, then
        // takes the else of the test for 4 and calls startDiscovery. Ids outside 1 to 5 pass
        // through every test and do nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            // Each branch copies the field to a local before the null check, so
                            // the reference that was checked is the one called even if setActivity
                            // runs at the same time.
                            DiscoverDevicesActivity discoverDevicesActivity = this.activity;
                            if (discoverDevicesActivity != null) {
                                z = true;
                            }
                            if (z) {
                                discoverDevicesActivity.openGuide();
                            }
                        }
                    } else {
                        DiscoverDevicesActivity discoverDevicesActivity2 = this.activity;
                        if (discoverDevicesActivity2 != null) {
                            z = true;
                        }
                        if (z) {
                            discoverDevicesActivity2.startDiscovery();
                        }
                    }
                } else {
                    DiscoverDevicesActivity discoverDevicesActivity3 = this.activity;
                    if (discoverDevicesActivity3 != null) {
                        z = true;
                    }
                    if (z) {
                        discoverDevicesActivity3.showResults();
                    }
                }
            } else {
                DiscoverDevicesActivity discoverDevicesActivity4 = this.activity;
                if (discoverDevicesActivity4 != null) {
                    z = true;
                }
                if (z) {
                    discoverDevicesActivity4.showOverflowMenu();
                }
            }
        } else {
            DiscoverDevicesActivity discoverDevicesActivity5 = this.activity;
            if (discoverDevicesActivity5 != null) {
                z = true;
            }
            if (z) {
                discoverDevicesActivity5.onBackPressed();
            }
        }
    }
}
