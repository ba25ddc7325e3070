/*
 * Holds typed references to the routers screen's views and a bindable RoutersActivity that the
 * concrete subclass calls when its click listeners fire. The subclass constructor finds the views
 * and passes them here once, and the public final fields keep them for the life of the binding.
 * After that, setActivity is the only way to change the activity, and the subclass decides what it
 * does.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.views.activities.RoutersActivity;

public abstract class ActivityRoutersBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView ipText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView passwordText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView routersList;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView usernameText;
    /**
     * The subclass reads this field when a click happens, not when it binds, so it may stay null
     * until setActivity runs. Clicks made while it is null do nothing.
     */
    @Bindable
    protected RoutersActivity activity;

    /**
     * Each view argument is stored in the field of the same name. _localFieldCount goes to the
     * base class unchanged, and the subclass passes 0.
     */
    protected ActivityRoutersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatTextView ipText
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView passwordText
        , ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView routersList
        , androidx.appcompat.widget.SearchView searchView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView usernameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.ipText = ipText;
        this.nameText = nameText;
        this.passwordText = passwordText;
        this.progressBar = progressBar;
        this.routersList = routersList;
        this.searchView = searchView;
        this.titleText = titleText;
        this.usernameText = usernameText;
    }

    public abstract void setActivity(@Nullable RoutersActivity activity);

}
