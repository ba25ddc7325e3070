/*
 * Holds typed references to the speed test screen's views and a bindable SpeedTestActivity. The
 * views include the speedometer with its needle, the download and upload rows, the test and
 * navigation buttons, the results list section and an ad banner. The subclass constructor passes
 * all twenty-nine views once, in the exact parameter order below, and the public final fields keep
 * them for the binding's life. setActivity, implemented by the subclass, changes which activity
 * the buttons call.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.views.activities.SpeedTestActivity;

public abstract class ActivitySpeedTestBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.gms.ads.AdView adView;
    /**
     * There are two back buttons: backButton on the main screen and resultsBackButton for the
     * results section. Through the subclass, both call onBackPressed.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton resultsBackButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton deleteAllButton;
    /**
     * downloadLabel holds the view with id download, while downloadTitleText holds the one with id
     * tv_download. Check the subclass's id table before renaming either.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView downloadLabel;
    @NonNull
    public final ProgressBar downloadProgress;
    /**
     * downloadRateText and uploadRateText (ids download_rate and upload_rate) are separate from
     * rateText (id rate).
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView downloadRateText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView downloadIcon;
    /**
     * downloadIcon and uploadIcon come from the ids iv_download and iv_upload, and meterIcon and
     * needleIcon from meter and needle.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView uploadIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView meterIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView needleIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView noResultsText;
    /**
     * progressBar (id progress) is distinct from downloadProgress and uploadProgress, which have
     * their own ids.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rateText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton historyButton;
    /**
     * scrollView is the view with id speed_test_layout, and speedometerLayout is the one with id
     * speedometer.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RelativeLayout speedometerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton testButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    /**
     * resultsLayout (id test_results_layout) is a ConstraintLayout of its own, separate from the
     * root layout the subclass keeps privately.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout resultsLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView resultsTitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView downloadTitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView uploadTitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView typeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView uploadText;
    @NonNull
    public final ProgressBar uploadProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView uploadRateText;
    /**
     * The buttons' listeners read this field when clicked, so it can be set or replaced after
     * binding without reattaching them.
     */
    @Bindable
    protected SpeedTestActivity activity;

    /**
     * Arguments must follow this order exactly. The subclass casts each slot of its view array to
     * the type at that position, so a reordering would misplace views or fail the casts.
     */
    protected ActivitySpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.gms.ads.AdView adView
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatImageButton resultsBackButton
        , androidx.appcompat.widget.AppCompatImageButton deleteAllButton
        , androidx.appcompat.widget.AppCompatTextView downloadLabel
        , ProgressBar downloadProgress
        , androidx.appcompat.widget.AppCompatTextView downloadRateText
        , androidx.appcompat.widget.AppCompatImageView downloadIcon
        , androidx.appcompat.widget.AppCompatImageView uploadIcon
        , androidx.appcompat.widget.AppCompatImageView meterIcon
        , androidx.appcompat.widget.AppCompatImageView needleIcon
        , androidx.appcompat.widget.AppCompatTextView noResultsText
        , ProgressBar progressBar
        , androidx.appcompat.widget.AppCompatTextView rateText
        , androidx.appcompat.widget.AppCompatImageButton historyButton
        , ScrollView scrollView
        , RelativeLayout speedometerLayout
        , androidx.appcompat.widget.AppCompatButton testButton
        , androidx.recyclerview.widget.RecyclerView resultsList
        , androidx.constraintlayout.widget.ConstraintLayout resultsLayout
        , androidx.appcompat.widget.AppCompatTextView timeText
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView resultsTitleText
        , androidx.appcompat.widget.AppCompatTextView downloadTitleText
        , androidx.appcompat.widget.AppCompatTextView uploadTitleText
        , androidx.appcompat.widget.AppCompatTextView typeText
        , androidx.appcompat.widget.AppCompatTextView uploadText
        , ProgressBar uploadProgress
        , androidx.appcompat.widget.AppCompatTextView uploadRateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.backButton = backButton;
        this.resultsBackButton = resultsBackButton;
        this.deleteAllButton = deleteAllButton;
        this.downloadLabel = downloadLabel;
        this.downloadProgress = downloadProgress;
        this.downloadRateText = downloadRateText;
        this.downloadIcon = downloadIcon;
        this.uploadIcon = uploadIcon;
        this.meterIcon = meterIcon;
        this.needleIcon = needleIcon;
        this.noResultsText = noResultsText;
        this.progressBar = progressBar;
        this.rateText = rateText;
        this.historyButton = historyButton;
        this.scrollView = scrollView;
        this.speedometerLayout = speedometerLayout;
        this.testButton = testButton;
        this.resultsList = resultsList;
        this.resultsLayout = resultsLayout;
        this.timeText = timeText;
        this.titleText = titleText;
        this.resultsTitleText = resultsTitleText;
        this.downloadTitleText = downloadTitleText;
        this.uploadTitleText = uploadTitleText;
        this.typeText = typeText;
        this.uploadText = uploadText;
        this.uploadProgress = uploadProgress;
        this.uploadRateText = uploadRateText;
    }

    /**
     * Null is allowed and leaves all five buttons without an action.
     */
    public abstract void setActivity(@Nullable SpeedTestActivity activity);

}
