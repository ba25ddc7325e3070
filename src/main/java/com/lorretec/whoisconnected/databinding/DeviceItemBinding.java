/*
 * Holds the views of one device row as public final fields, set once by the constructor. With no
 * variables, no binding pass changes them; text written to them stays until it is written again.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one device row: its number, IP, MAC, vendor, online status and known state. There
 * are no variables; the adapter fills the views.
 */
public abstract class DeviceItemBinding extends ViewDataBinding {
  /**
   * A plain View used as a separator, so it is typed View rather than a text view.
   */
  public final View divider;

  /**
   * A Guideline only positions other views in its ConstraintLayout and draws nothing.
   */
  public final Guideline guideline;

  public final AppCompatTextView ipText;

  public final AppCompatTextView knownText;

  public final AppCompatTextView macText;

  public final AppCompatTextView indexText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView vendorText;

  /**
   * Parameters follow field order; a subclass must pass each mapped slot in this order.
   */
  protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline guideline, AppCompatTextView ipText, AppCompatTextView knownText,
      AppCompatTextView macText, AppCompatTextView indexText, AppCompatTextView statusText,
      AppCompatTextView vendorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.guideline = guideline;
    this.ipText = ipText;
    this.knownText = knownText;
    this.macText = macText;
    this.indexText = indexText;
    this.statusText = statusText;
    this.vendorText = vendorText;
  }
}
