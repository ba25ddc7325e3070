/*
 * Exposes the feedback screen's views as final fields filled once by the subclass constructor:
 * title, question, four topic check boxes, a description field, and back and submit buttons. It
 * also holds the FeedbackActivity that button clicks are routed to. setActivity is abstract so the
 * subclass can mark itself dirty when the activity changes.
 */
package com.lorretec.whoisconnected.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.views.activities.FeedbackActivity;

public abstract class FeedbackBinding extends ViewDataBinding {
  public final AppCompatImageButton backButton;

  public final AppCompatTextView briefLabel;

  public final AppCompatEditText descriptionInput;

  public final AppCompatCheckBox designCheckBox;

  public final AppCompatCheckBox experienceCheckBox;

  public final AppCompatCheckBox functionalityCheckBox;

  public final AppCompatCheckBox performanceCheckBox;

  public final AppCompatTextView questionLabel;

  public final AppCompatButton submitButton;

  public final AppCompatTextView titleLabel;

  /**
   * Null until setActivity runs. The subclass reads this field at click time, so clicks made while
   * it is null do nothing.
   */
  protected FeedbackActivity activity;

  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, AppCompatTextView briefLabel,
      AppCompatEditText descriptionInput, AppCompatCheckBox designCheckBox,
      AppCompatCheckBox experienceCheckBox, AppCompatCheckBox functionalityCheckBox,
      AppCompatCheckBox performanceCheckBox, AppCompatTextView questionLabel,
      AppCompatButton submitButton, AppCompatTextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.briefLabel = briefLabel;
    this.descriptionInput = descriptionInput;
    this.designCheckBox = designCheckBox;
    this.experienceCheckBox = experienceCheckBox;
    this.functionalityCheckBox = functionalityCheckBox;
    this.performanceCheckBox = performanceCheckBox;
    this.questionLabel = questionLabel;
    this.submitButton = submitButton;
    this.titleLabel = titleLabel;
  }

  /**
   * Implementations store the activity and request a rebind. Each click uses whichever activity is
   * set at that moment.
   */
  public abstract void setActivity(FeedbackActivity activity);
}
