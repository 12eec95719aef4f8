/*
 * Holds an interaction record row: its divider, indicator view and title view, plus the bindable
 * InteractionRecord. setItem is declared here for a subclass to implement, storing the record and
 * updating these views.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.consult.model.InteractionRecord;

import com.velrebex.client.widget.SimpleCircleView;

public abstract class InteractBaseItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider6;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final AppCompatTextView titleView;

  @Bindable
  public InteractionRecord mItem;

  /**
   * Keeps only the three views that the row exposes as fields. The int passed to super is the
   * number of observed local fields.
   */
  public InteractBaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCircleView traffic, View divider6, Space denyStatus,
      AppCompatTextView titleView, View indicatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider6 = divider6;
    this.indicatorView = indicatorView;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable InteractionRecord item);
}
