/*
 * Declares the views of an industry-information list item and two bindable values. The views are a
 * creator name, avatar, created time, summary, thumbnail and title. The values are an
 * IndustryInformation to render and a ValueCallback that the subclass calls on clicks. The
 * constructor stores the views it is given. The subclass implements both setters, and the getters
 * return the fields as they stand.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.IndustryInformation;

public abstract class AlertItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView creatorName;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView createdTime;

  @NonNull
  public final TextView summary;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Raw ValueCallback type; the subclass passes it the current IndustryInformation as an Object.
   */
  @Bindable
  public ValueCallback mCallback;

  @Bindable
  public IndustryInformation mIndustryInformation;

  public AlertItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView creatorName, SimpleDraweeView avatar, TextView createdTime, TextView summary,
      SimpleDraweeView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creatorName = creatorName;
    this.avatar = avatar;
    this.createdTime = createdTime;
    this.summary = summary;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setCallback(@Nullable ValueCallback callback);

  public abstract void setIndustryInformation(@Nullable IndustryInformation industryInformation);

  /**
   * Returns the field with no rebind involved, so direct writes show up here too.
   */
  @Nullable public ValueCallback getCallback() { return mCallback; }

  @Nullable public IndustryInformation getIndustryInformation() { return mIndustryInformation; }
}
