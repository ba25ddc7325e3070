/*
 * Holds the main screen's drawer and scroll views and the bindings of its two included layouts,
 * the app bar and the navigation header. The constructor registers both included bindings as
 * contained bindings of this one.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class MainBinding extends ViewDataBinding {
  public final ActivityMainBindingBase appBar;

  public final DrawerLayout drawerLayout;

  public final NavHeaderMainBinding navigationHeader;

  public final ScrollView scrollView;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityMainBindingBase appBar, DrawerLayout drawerLayout,
      NavHeaderMainBinding navigationHeader, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    setContainedBinding(this.appBar);
    this.drawerLayout = drawerLayout;
    this.navigationHeader = navigationHeader;
    setContainedBinding(this.navigationHeader);
    this.scrollView = scrollView;
  }
}
