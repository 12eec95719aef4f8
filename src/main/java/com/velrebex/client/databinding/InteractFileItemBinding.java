/*
 * Abstract binding for a file row holding one InteractionRecord, keeping the divider and name
 * views; the Impl subclass writes the name text.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.consult.model.InteractionRecord;

public abstract class InteractFileItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView nameView;
    @Bindable
    public InteractionRecord mItem;

    /**
     * The space view is taken in slot order but not stored; divider is stored, but the Impl's
     * bindings do not write to it.
     */
    public InteractFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , View space
        , AppCompatTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.nameView = nameView;
    }
    public abstract void setItem(@Nullable InteractionRecord Item);
}
