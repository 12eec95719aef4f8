/*
 * Declares the views of a settings row (an avatar image, an icon, a title and a description) with
 * a bindable SettingsModel item. A subclass implements setItem, and getItem returns the stored
 * value.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.settings.viewmodel.SettingsModel;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PreferenceItemBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass's setItem, and null until then.
     */
    @Bindable
    public SettingsModel mItem;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView descriptionText;

    /**
     * The view arguments arrive already cast from the subclass's bindings array, and
     * _localFieldCount is passed to ViewDataBinding unchanged.
     */
    public PreferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatarView, ImageView iconView
        , AppCompatTextView titleText, AppCompatImageView imageView4
        , TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setItem(@Nullable SettingsModel item);

    @Nullable
    public SettingsModel getItem() {
        return mItem;
    }
}
