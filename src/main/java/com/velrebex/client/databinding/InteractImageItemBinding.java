/*
 * Abstract binding for an image row holding one InteractionRecord, keeping the SimpleDraweeView
 * and the name view; the Impl subclass binds the name text.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.consult.model.InteractionRecord;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class InteractImageItemBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final AppCompatTextView nameView;
    @Bindable
    public InteractionRecord mItem;

    /**
     * The space view is accepted only to keep slot order; imageView is stored but receives no
     * binding in the Impl.
     */
    public InteractImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView imageView
        , View space
        , AppCompatTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
    }
    public abstract void setItem(@Nullable InteractionRecord Item);
}
