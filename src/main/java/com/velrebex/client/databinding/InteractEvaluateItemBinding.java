/*
 * Abstract binding for an evaluation row holding one InteractionRecord, exposing a title view and
 * a detail view; the Impl subclass fills both in executeBindings.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.consult.model.InteractionRecord;

public abstract class InteractEvaluateItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView detailView;
    @Bindable
    public InteractionRecord mItem;

    /**
     * Parameters follow the slot order the Impl passes; the space view between the two text views
     * is accepted but not stored.
     */
    public InteractEvaluateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleView
        , View space
        , AppCompatTextView detailView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.detailView = detailView;
    }
    public abstract void setItem(@Nullable InteractionRecord Item);
}
