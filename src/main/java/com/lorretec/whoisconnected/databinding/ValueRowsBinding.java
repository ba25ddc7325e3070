package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The IP, name, password and username texts of one router row. No variables or handlers are
 * declared here.
 */
public abstract class ValueRowsBinding extends ViewDataBinding {
  public final AppCompatTextView ipText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView passwordText;

  public final AppCompatTextView usernameText;

  protected ValueRowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView ipText, AppCompatTextView nameText, AppCompatTextView passwordText,
      AppCompatTextView usernameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ipText = ipText;
    this.nameText = nameText;
    this.passwordText = passwordText;
    this.usernameText = usernameText;
  }
}
