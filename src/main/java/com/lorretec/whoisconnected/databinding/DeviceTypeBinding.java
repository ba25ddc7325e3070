/*
 * Holds the device type label of its layout in a final field set once in the constructor; the
 * subclass finds the label and passes it in.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceTypeBinding extends ViewDataBinding {
  public final AppCompatTextView deviceTypeLabel;

  protected DeviceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView deviceTypeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceTypeLabel = deviceTypeLabel;
  }
}
