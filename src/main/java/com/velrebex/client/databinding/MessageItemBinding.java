/*
 * Declares the views of a swipeable message row and its two bindable variables, a Notification and
 * a User. A subclass implements setNotification and setUser, storing each variable and refreshing
 * the views; the getters return whatever was stored last.
 */
package com.velrebex.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.Notification;
import com.velrebex.client.model.User;
import com.velrebex.client.widget.SimpleCircleView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public abstract class MessageItemBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass's setNotification and read back by getNotification; it is null
     * until then.
     */
    @Bindable
    public Notification mNotification;
    @Bindable
    public User mUser;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final View actionView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final SwipeMenuLayout swipeLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final SimpleCircleView unreadDot;

    /**
     * Each view argument arrives already cast from the subclass's bindings array, and
     * _localFieldCount is passed unchanged to ViewDataBinding.
     */
    public MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatarView, TextView contentText
        , TextView timeText, TextView extraText, View actionView
        , View dividerView, SwipeMenuLayout swipeLayout
        , TextView nameText, TextView textView6, TextView statusText
        , SimpleCircleView unreadDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.contentText = contentText;
        this.timeText = timeText;
        this.extraText = extraText;
        this.actionView = actionView;
        this.dividerView = dividerView;
        this.swipeLayout = swipeLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.unreadDot = unreadDot;
    }

    public abstract void setNotification(@Nullable Notification notification);

    public abstract void setUser(@Nullable User user);

    /**
     * Returns the last value passed to setNotification, or null before any call.
     */
    @Nullable public Notification getNotification() { return mNotification; }

    /**
     * Returns the last value passed to setUser, or null before any call.
     */
    @Nullable public User getUser() { return mUser; }
}
