/*
 * Holds typed references to the views of one history row: a type icon, a date-time text, download
 * and upload rows with their texts, and a divider. It declares no bindable variables, so a
 * subclass only supplies the views once through the constructor.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout downloadLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView typeIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateTimeText;
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView downloadText;
    @NonNull
    public final LinearLayout uploadLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView uploadText;

    /**
     * Views arrive in a different order from the fields, starting with dateTimeText and divider.
     * The subclass passes its array slots in this argument order, and each view is stored by name.
     */
    protected HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView dateTimeText
        , View divider
        , androidx.appcompat.widget.AppCompatTextView downloadText
        , LinearLayout downloadLayout
        , LinearLayout uploadLayout
        , androidx.appcompat.widget.AppCompatImageView typeIcon
        , androidx.appcompat.widget.AppCompatTextView uploadText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadLayout = downloadLayout;
        this.typeIcon = typeIcon;
        this.dateTimeText = dateTimeText;
        this.divider = divider;
        this.downloadText = downloadText;
        this.uploadLayout = uploadLayout;
        this.uploadText = uploadText;
    }

}
