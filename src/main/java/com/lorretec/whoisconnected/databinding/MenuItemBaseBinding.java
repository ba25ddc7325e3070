package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one menu row. There is no bound variable, so there is no activity field and no click
 * wiring here.
 */
public abstract class MenuItemBaseBinding extends ViewDataBinding {

    public final AppCompatTextView descriptionText;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;

    /**
     * Positional order is description, icon, title.
     */
    protected MenuItemBaseBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.descriptionText = appCompatTextView;
        this.icon = appCompatImageView;
        this.titleText = appCompatTextView2;
    }
}
