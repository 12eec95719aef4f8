/*
 * Declares the views of a consult list item and a bindable ConsultPreview. The views are an avatar
 * image, a BadgeView, and title, summary and time texts. The constructor stores the views it
 * receives; filling them from the preview is left to the setConsultPreview that a subclass
 * provides.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.ConsultPreview;
import com.velrebex.client.widget.BadgeView;

public abstract class ConsultItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView timeView;

  @Bindable
  public ConsultPreview mConsultPreview;

  /**
   * Takes the views in the order avatar, badge, title, summaryView, timeView and keeps each one as
   * a final public handle.
   */
  public ConsultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, BadgeView badge, TextView title, TextView summaryView,
      TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.title = title;
    this.summaryView = summaryView;
    this.timeView = timeView;
  }

  public abstract void setConsultPreview(@Nullable ConsultPreview consultPreview);
}
