/*
 * Exposes the guide screen's views as final fields set once by the subclass: a pager with its tab
 * strip, back, previous and next buttons, and a title. It also holds the GuideActivity that
 * receives the button clicks.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorretec.whoisconnected.views.activities.GuideActivity;

public abstract class GuideBinding extends ViewDataBinding {
  public final AppCompatImageButton backButton;

  public final ViewPager viewPager;

  public final AppCompatImageButton nextButton;

  public final AppCompatImageButton previousButton;

  public final TabLayout tabLayout;

  public final AppCompatTextView titleLabel;

  /**
   * The subclass reads this field on each click; while it is null, clicks do nothing.
   */
  protected GuideActivity activity;

  protected GuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, ViewPager viewPager, AppCompatImageButton nextButton,
      AppCompatImageButton previousButton, TabLayout tabLayout, AppCompatTextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.viewPager = viewPager;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.tabLayout = tabLayout;
    this.titleLabel = titleLabel;
  }

  /**
   * The subclass stores the activity and requests a rebind.
   */
  public abstract void setActivity(GuideActivity activity);
}
