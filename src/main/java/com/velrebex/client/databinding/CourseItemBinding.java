/*
 * Holds a course row's views and its two bindable variables: the HotActivity to show and a
 * ValueCallback for clicks. CourseItemBindingImpl supplies the setters and the logic that fills
 * the views.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.HotActivity;

public abstract class CourseItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final SimpleDraweeView thumbView;

  @NonNull
  public final TextView titleView;

  @Bindable
  public HotActivity mActivity;

  /**
   * CourseItemBindingImpl passes the current mActivity to this callback when the row is clicked.
   */
  @Bindable
  public ValueCallback mClickCallback;

  /**
   * The view parameters arrive in this fixed order. The subclass's casts from its bindings array
   * must follow the same order.
   */
  public CourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateView, ImageView imageView3, TextView summaryView,
      SimpleDraweeView thumbView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.summaryView = summaryView;
    this.thumbView = thumbView;
    this.titleView = titleView;
  }

  public abstract void setActivity(@Nullable HotActivity activity);

  public abstract void setClickCallback(@Nullable ValueCallback clickCallback);

  @Nullable public HotActivity getActivity() { return mActivity; }

  @Nullable public ValueCallback getClickCallback() { return mClickCallback; }
}
