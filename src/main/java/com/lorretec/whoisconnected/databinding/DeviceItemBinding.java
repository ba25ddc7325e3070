package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one device row: its number, IP (name), MAC (address), vendor (description), online
 * status and known state. There are no variables; the adapter fills the views.
 */
public abstract class DeviceItemBinding extends ViewDataBinding {
  public final View divider;

  public final Guideline guideline;

  public final AppCompatTextView nameText;

  public final AppCompatTextView knownText;

  public final AppCompatTextView addressText;

  public final AppCompatTextView indexText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView descriptionText;

  protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline guideline, AppCompatTextView nameText, AppCompatTextView knownText,
      AppCompatTextView addressText, AppCompatTextView indexText, AppCompatTextView statusText,
      AppCompatTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.guideline = guideline;
    this.nameText = nameText;
    this.knownText = knownText;
    this.addressText = addressText;
    this.indexText = indexText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
  }
}
