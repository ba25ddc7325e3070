package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.lorretec.whoisconnected.views.activities.DeviceInfoActivity;

/**
 * Views of the device info screen: the vendor (registrant), IP (domain) and MAC (registrar) of one
 * device with their labels, plus the activity that the back button calls.
 */
public abstract class DeviceInfoBaseBinding extends ViewDataBinding {
  public final AppCompatImageButton backButton;

  public final CardView cardView;

  public final AdView adView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView domainLabel;

  public final AppCompatTextView registrarLabel;

  public final AppCompatTextView domainText;

  public final AppCompatTextView registrarText;

  public final AppCompatTextView registrantLabel;

  public final AppCompatTextView registrantText;

  /**
   * Read at click time; while it is null, the back button does nothing.
   */
  protected DeviceInfoActivity activity;

  protected DeviceInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, CardView cardView, AdView adView,
      AppCompatTextView titleText, AppCompatTextView domainLabel,
      AppCompatTextView registrarLabel, AppCompatTextView domainText,
      AppCompatTextView registrarText, AppCompatTextView registrantLabel,
      AppCompatTextView registrantText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cardView = cardView;
    this.adView = adView;
    this.titleText = titleText;
    this.domainLabel = domainLabel;
    this.registrarLabel = registrarLabel;
    this.domainText = domainText;
    this.registrarText = registrarText;
    this.registrantLabel = registrantLabel;
    this.registrantText = registrantText;
  }

  /**
   * The implementation stores the value, flags the change and requests a rebind.
   */
  public abstract void setActivity(DeviceInfoActivity activity);
}
