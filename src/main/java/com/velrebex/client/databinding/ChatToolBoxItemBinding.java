/*
 * Declares a tool box item binding with no named child views and one bindable ToolBoxItem, set
 * through the abstract setItem that a subclass implements.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.consult.model.ToolBoxItem;

public abstract class ChatToolBoxItemBinding extends ViewDataBinding {
  @Bindable
  public ToolBoxItem mItem;

  public ChatToolBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ToolBoxItem item);
}
