/*
 * Declares the views and the bindable model for a consult summary screen: six HonsenEditText
 * fields and a ClienteleInfo that a subclass pushes into them. The constructor receives views
 * already found in the inflated layout and keeps only the six text fields as public final handles.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velrebex.client.model.ClienteleInfo;
import com.velrebex.client.widget.HonsenEditText;

public abstract class ActivityConsultSummaryBinding extends ViewDataBinding {
  @NonNull
  public final HonsenEditText address;

  @NonNull
  public final HonsenEditText company;

  @NonNull
  public final HonsenEditText grade;

  @NonNull
  public final HonsenEditText name;

  @NonNull
  public final HonsenEditText phone;

  @NonNull
  public final HonsenEditText remark;

  /**
   * Set through setClienteleInfo, which also marks the model dirty and schedules a rebind. Writing
   * this field directly does neither.
   */
  @Bindable
  public ClienteleInfo mClienteleInfo;

  public ActivityConsultSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSpace, HonsenEditText address, HonsenEditText company, HonsenEditText grade,
      HonsenEditText name, HonsenEditText phone, HonsenEditText remark, View guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.company = company;
    this.grade = grade;
    this.name = name;
    this.phone = phone;
    this.remark = remark;
  }

  public abstract void setClienteleInfo(@Nullable ClienteleInfo clienteleInfo);
}
