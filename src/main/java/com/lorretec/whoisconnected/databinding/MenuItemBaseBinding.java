/*
 * Holds a menu row's description text, icon and title as public final references, which the
 * subclass finds and passes in.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBaseBinding extends ViewDataBinding {

    public final AppCompatTextView descriptionText;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;

    /**
     * Stores each argument in the field of the same name. descriptionText and titleText share a
     * type, so swapped arguments raise no cast error.
     */
    protected MenuItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView descriptionText, AppCompatImageView icon, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.icon = icon;
        this.titleText = titleText;
    }
}
