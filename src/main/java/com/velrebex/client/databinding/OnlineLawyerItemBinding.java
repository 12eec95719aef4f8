/*
 * Declares the five views of a lawyer row (an avatar, company and name texts, an action button and
 * a sign image) plus a bindable OnlineLawyer. A subclass implements setLawyer to store the lawyer
 * and refresh the views.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.OnlineLawyer;

public abstract class OnlineLawyerItemBinding extends ViewDataBinding {

    /**
     * Holds the lawyer last passed to setLawyer, and the subclass reads it when it binds; it is
     * null until then.
     */
    @Bindable
    public OnlineLawyer mLawyer;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView companyText;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final AppCompatImageView signImage;

    /**
     * The view arguments are stored exactly as the subclass casts them, and _localFieldCount is
     * passed to ViewDataBinding unchanged.
     */
    public OnlineLawyerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatarView, TextView companyText
        , AppCompatButton actionButton, TextView nameText
        , AppCompatImageView signImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.companyText = companyText;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.signImage = signImage;
    }

    public abstract void setLawyer(@Nullable OnlineLawyer lawyer);
}
