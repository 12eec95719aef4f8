/*
 * Declares the views of a piece detail screen and the bindable InfoPiece that a subclass renders
 * into them. The views are a name, a thumbnail, textView5, a time, a title and a ScrollWebView.
 * The constructor only stores the views it is handed; setInfoPiece is left to the subclass.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.InfoPiece;
import com.velrebex.client.widget.ScrollWebView;

public abstract class ActivityPieceViewBinding extends ViewDataBinding {
  /**
   * Set through setInfoPiece so that a rebind is scheduled. A direct write schedules none.
   */
  @Bindable
  public InfoPiece mInfoPiece;

  @NonNull
  public final TextView name;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ScrollWebView webView;

  public ActivityPieceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, SimpleDraweeView thumbnail, AppCompatTextView textView5, TextView time,
      TextView title, ScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.thumbnail = thumbnail;
    this.textView5 = textView5;
    this.time = time;
    this.title = title;
    this.webView = webView;
  }

  public abstract void setInfoPiece(@Nullable InfoPiece infoPiece);
}
