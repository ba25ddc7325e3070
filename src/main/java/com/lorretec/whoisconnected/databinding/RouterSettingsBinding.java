/*
 * Exposes the router settings screen's views as final fields set once by the subclass: a web view
 * with its progress bar, a title, and back and save buttons. It also holds the
 * RouterSettingsActivity that the button clicks go to.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.views.activities.RouterSettingsActivity;

public abstract class RouterSettingsBinding extends ViewDataBinding {
  public final AppCompatImageButton backButton;

  public final ProgressBar progressBar;

  public final AppCompatButton saveButton;

  public final AppCompatTextView titleLabel;

  public final WebView webView;

  /**
   * Null until setActivity is called. Clicks read this field when they happen and do nothing while
   * it is null.
   */
  protected RouterSettingsActivity activity;

  protected RouterSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, ProgressBar progressBar, AppCompatButton saveButton,
      AppCompatTextView titleLabel, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.titleLabel = titleLabel;
    this.webView = webView;
  }

  /**
   * Implementations store the activity and mark the binding for a rebind.
   */
  public abstract void setActivity(RouterSettingsActivity activity);
}
