package com.velrebex.client.databinding;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.OpenPost;

/**
 * Knowledge-post row holding ten views and two bindable variables, post and callback. Subclasses
 * decide how each setter marks work and rebinds.
 */
public abstract class KnowledgeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final View divider;
    @NonNull
    public final View footerBar;
    @NonNull
    public final TextView replyCountView;
    @NonNull
    public final TextView likeCountView;
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final TextView nameView;
    @Bindable
    public OpenPost mPost;
    /**
     * A raw ValueCallback with no type argument, so the type of value passed to it is not checked
     * at compile time.
     */
    @Bindable
    public ValueCallback mCallback;

    public KnowledgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , SimpleDraweeView avatarView
        , TextView timeView
        , TextView contentView
        , View divider
        , View footerBar
        , TextView replyCountView
        , TextView likeCountView
        , SimpleDraweeView imageView
        , TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.timeView = timeView;
        this.contentView = contentView;
        this.divider = divider;
        this.footerBar = footerBar;
        this.replyCountView = replyCountView;
        this.likeCountView = likeCountView;
        this.imageView = imageView;
        this.nameView = nameView;
    }

    /**
     * The callback may be null.
     */
    public abstract void setCallback(@Nullable ValueCallback Callback);

    /**
     * The post may be null; a subclass has to handle a null post when binding the row.
     */
    public abstract void setPost(@Nullable OpenPost Post);
}
