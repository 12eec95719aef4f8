/*
 * Abstract data-binding base for the mine tab header: the concrete implementation passes the
 * layout's views into the constructor and implements the setters of the two bindable variables,
 * the user and the click action.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.User;

/**
 * The "mine" tab's header. The two lawyer marks are the views found by id into slots 7 and 8
 * (ids divider1 and divider2).
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Public, so the implementation can write it directly; getUser simply returns it.
   */
  @Bindable
  public User mUser;

  @Bindable
  public Runnable mOnClickAction;

  @NonNull
  public final View redMarkView;

  @NonNull
  public final View greyMarkView;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView company;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  /**
   * The arguments follow the constructor's parameter order, so redMarkView receives the fourth
   * argument and name the last.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View redMarkView, View greyMarkView, AppCompatImageView actionIcon, RecyclerView menu,
      SimpleDraweeView avatar, TextView company, ConstraintLayout userLayout, TextView location,
      TextView name) {
    // The binding component, root view and local field count all go to ViewDataBinding; in Java
    // this call must come before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.redMarkView = redMarkView;
    this.greyMarkView = greyMarkView;
    this.actionIcon = actionIcon;
    this.menu = menu;
    this.avatar = avatar;
    this.company = company;
    this.userLayout = userLayout;
    this.location = location;
    this.name = name;
  }

  /**
   * Abstract: storing the user and rebinding the views are left to the implementation.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Abstract like setUser; getOnClickAction returns whatever the implementation last stored in
   * mOnClickAction.
   */
  public abstract void setOnClickAction(@Nullable Runnable onClickAction);

  @Nullable
  public Runnable getOnClickAction() {
    return mOnClickAction;
  }
}
