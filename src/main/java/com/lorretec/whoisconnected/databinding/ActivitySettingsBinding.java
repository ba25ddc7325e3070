/*
 * Keeps typed references to the settings screen's back button, language row, notification switch
 * and two text views, plus a bindable SettingsActivity. A subclass supplies the views once through
 * the protected constructor, and the public final fields then expose them. setActivity,
 * implemented by the subclass, changes which activity clicks are routed to.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.views.activities.SettingsActivity;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @NonNull
    public final LinearLayout languageLayout;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat notificationSwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final TextView labelText;
    /**
     * May stay null until setActivity runs, and the subclass checks for null on every click.
     */
    @Bindable
    protected SettingsActivity activity;

    /**
     * The parameter order (backButton, labelText, languageLayout, ...) differs from the field
     * order. Each parameter is assigned to the field with the same name.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , TextView labelText
        , LinearLayout languageLayout
        , androidx.appcompat.widget.SwitchCompat notificationSwitch
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.languageLayout = languageLayout;
        this.notificationSwitch = notificationSwitch;
        this.titleText = titleText;
        this.labelText = labelText;
    }

    /**
     * Accepts null, which leaves the clickable views with nothing to call.
     */
    public abstract void setActivity(@Nullable SettingsActivity activity);

}
