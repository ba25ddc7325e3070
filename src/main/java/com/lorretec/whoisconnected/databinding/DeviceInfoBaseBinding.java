/*
 * Base for the device info screen's binding. It holds ten views as public final fields, assigned
 * once by the constructor after ViewDataBinding's constructor has run, and the activity field,
 * which setActivity in the subclass sets. The labels and values are plain text views; nothing here
 * writes them.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.lorretec.whoisconnected.views.activities.DeviceInfoActivity;

/**
 * Views of the device info screen: the vendor, IP and MAC of one device with their labels, plus
 * the activity that the back button calls.
 */
public abstract class DeviceInfoBaseBinding extends ViewDataBinding {
  public final AppCompatImageButton backButton;

  public final CardView cardView;

  public final AdView adView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView ipLabel;

  public final AppCompatTextView macLabel;

  public final AppCompatTextView ipText;

  public final AppCompatTextView macText;

  public final AppCompatTextView vendorLabel;

  public final AppCompatTextView vendorText;

  /**
   * Read at click time; while it is null, the back button does nothing.
   */
  protected DeviceInfoActivity activity;

  /**
   * Arguments must come in this order: backButton, cardView, adView, titleText, then the IP and
   * MAC labels, the IP and MAC values, and the vendor label and value. A subclass must cast each
   * mapped slot to the type of its parameter.
   */
  protected DeviceInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, CardView cardView, AdView adView,
      AppCompatTextView titleText, AppCompatTextView ipLabel,
      AppCompatTextView macLabel, AppCompatTextView ipText,
      AppCompatTextView macText, AppCompatTextView vendorLabel,
      AppCompatTextView vendorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cardView = cardView;
    this.adView = adView;
    this.titleText = titleText;
    this.ipLabel = ipLabel;
    this.macLabel = macLabel;
    this.ipText = ipText;
    this.macText = macText;
    this.vendorLabel = vendorLabel;
    this.vendorText = vendorText;
  }

  /**
   * The implementation stores the value, flags the change and requests a rebind.
   */
  public abstract void setActivity(DeviceInfoActivity activity);
}
