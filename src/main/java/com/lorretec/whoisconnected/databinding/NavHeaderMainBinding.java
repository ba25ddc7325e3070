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

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView fourthLabel;

  public final AppCompatTextView fifthLabel;

  public final AppCompatTextView sixthLabel;

  public final AppCompatTextView titleText;

  public final AppCompatTextView versionText;

  /**
   * Null until setActivity is called; clicks do nothing while it is null.
   */
  protected MainActivity mActivity;

  protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView logo, AppCompatTextView firstLabel,
      AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel,
      AppCompatTextView fifthLabel, AppCompatTextView sixthLabel, AppCompatTextView titleText,
      AppCompatTextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.logo = logo;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.titleText = titleText;
    this.versionText = versionText;
  }

  /**
   * The implementation flags the change and requests a rebind.
   */
  public abstract void setActivity(MainActivity activity);
}
