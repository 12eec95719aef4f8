/*
 * Abstract binding for a post row that keeps ten view references and two bindable variables, an
 * OpenPost and a raw ValueCallback. A subclass implements their setters, and the getters return
 * the stored fields.
 */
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

public abstract class KnowledgeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView callBackTime;
    @NonNull
    public final SimpleDraweeView chatImage;
    @NonNull
    public final TextView chatTime;
    @NonNull
    public final TextView chatTxt;
    @NonNull
    public final View redMarkView;
    @NonNull
    public final View greyMarkView;
    @NonNull
    public final TextView msgNum;
    @NonNull
    public final TextView number;
    @NonNull
    public final SimpleDraweeView profileImage;
    @NonNull
    public final TextView uName;
    /**
     * Both fields default to null, so getPost and getCallback can return null before any value is
     * stored.
     */
    @Bindable
    public OpenPost mPost;
    @Bindable
    public ValueCallback mCallback;

    /**
     * Each of the ten views is stored in the order received; unlike the interaction rows, there is
     * no discarded space parameter.
     */
    public KnowledgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView callBackTime
        , SimpleDraweeView chatImage
        , TextView chatTime
        , TextView chatTxt
        , View redMarkView
        , View greyMarkView
        , TextView msgNum
        , TextView number
        , SimpleDraweeView profileImage
        , TextView uName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callBackTime = callBackTime;
        this.chatImage = chatImage;
        this.chatTime = chatTime;
        this.chatTxt = chatTxt;
        this.redMarkView = redMarkView;
        this.greyMarkView = greyMarkView;
        this.msgNum = msgNum;
        this.number = number;
        this.profileImage = profileImage;
        this.uName = uName;
    }

    /**
     * Both setters are abstract, so what a new callback or post does to the views is left to the
     * subclass.
     */
    public abstract void setCallback(@Nullable ValueCallback Callback);

    public abstract void setPost(@Nullable OpenPost Post);

    @Nullable public OpenPost getPost() { return mPost; }

    @Nullable public ValueCallback getCallback() { return mCallback; }
}
