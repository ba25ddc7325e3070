/*
 * Holds the main screen's toolbar and the nested binding of its included content. The subclass
 * fills both from the mapped slots and drives the nested binding's passes through content.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * App bar of the main screen: the toolbar and the binding of the included main content.
 */
public abstract class ActivityMainBindingBase extends ViewDataBinding {
  public final MainActivityBaseBinding content;

  public final Toolbar toolbar;

  protected ActivityMainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MainActivityBaseBinding content, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    // Links the nested binding to this one as its parent.
    setContainedBinding(this.content);
    this.toolbar = toolbar;
  }
}
