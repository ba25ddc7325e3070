/*
 * Holds the navigation header's ten views as public final fields, assigned once by the
 * constructor, and the main activity that the entries' clicks go to. setActivity is left to the
 * subclass. The entries are text views, next to an image logo and a divider.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.views.activities.MainActivity;

/**
 * Views of the navigation header: logo, title, version and six drawer entries, plus the activity
 * that the entries' clicks call.
 */
public abstract class NavHeaderMainBinding extends ViewDataBinding {
  public final View divider;

  public final AppCompatImageView logo;

  public final AppCompatTextView feedbackText;

  public final AppCompatTextView moreAppsText;

  public final AppCompatTextView resetConsentText;

  public final AppCompatTextView rateUsText;

  public final AppCompatTextView settingsText;

  public final AppCompatTextView shareAppText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView versionText;

  /**
   * Null until setActivity is called; clicks do nothing while it is null.
   */
  protected MainActivity mActivity;

  /**
   * The six entry views come between logo and titleText in this order: feedback, more apps, reset
   * consent, rate us, settings, share. A subclass must pass its slots in that order.
   */
  protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView logo, AppCompatTextView feedbackText,
      AppCompatTextView moreAppsText, AppCompatTextView resetConsentText,
      AppCompatTextView rateUsText, AppCompatTextView settingsText, AppCompatTextView shareAppText,
      AppCompatTextView titleText, AppCompatTextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.logo = logo;
    this.feedbackText = feedbackText;
    this.moreAppsText = moreAppsText;
    this.resetConsentText = resetConsentText;
    this.rateUsText = rateUsText;
    this.settingsText = settingsText;
    this.shareAppText = shareAppText;
    this.titleText = titleText;
    this.versionText = versionText;
  }

  /**
   * The implementation flags the change and requests a rebind.
   */
  public abstract void setActivity(MainActivity activity);
}
