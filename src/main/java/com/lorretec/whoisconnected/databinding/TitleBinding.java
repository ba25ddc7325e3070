/*
 * Holds a typed reference to one title text view, passed once through the constructor and exposed
 * as a public final field.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * No bindable variables are declared, so only the view is stored.
     */
    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

}
