/*
 * Abstract binding for a content row holding one InteractionRecord, exposing only the content text
 * view; the Impl subclass supplies setItem and the binding logic.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.consult.model.InteractionRecord;

public abstract class InteractContentItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView contentView;
    @Bindable
    public InteractionRecord mItem;

    /**
     * The space view is accepted to keep slot order but is not kept.
     */
    public InteractContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView contentView
        , View space
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
    }
    public abstract void setItem(@Nullable InteractionRecord Item);
}
