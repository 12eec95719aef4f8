/*
 * Holds a tag row's icon button and title view, plus a bindable LawyerTagModel and two Runnable
 * actions. FieldItemBindingImpl wires the actions to clicks and fills the views from the tag.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velrebex.client.model.LawyerTagModel;

public abstract class FieldItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton iconButton;

  @NonNull
  public final TextView titleView;

  /**
   * In FieldItemBindingImpl, this action runs on clicks on the inner row layout, and the secondary
   * action runs on clicks on the icon button.
   */
  @Bindable
  public Runnable mPrimaryAction;

  @Bindable
  public Runnable mSecondaryAction;

  @Bindable
  public LawyerTagModel mTag;

  public FieldItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton iconButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconButton = iconButton;
    this.titleView = titleView;
  }

  public abstract void setPrimaryAction(@Nullable Runnable primaryAction);

  @Nullable
  public Runnable getPrimaryAction() {
    return mPrimaryAction;
  }

  public abstract void setSecondaryAction(@Nullable Runnable secondaryAction);

  @Nullable
  public Runnable getSecondaryAction() {
    return mSecondaryAction;
  }

  /**
   * Only records the model. FieldItemBindingImpl stores it in mTag and schedules the rebind.
   */
  public abstract void setTag(@Nullable LawyerTagModel tag);

  @Nullable
  public LawyerTagModel getTag() {
    return mTag;
  }
}
