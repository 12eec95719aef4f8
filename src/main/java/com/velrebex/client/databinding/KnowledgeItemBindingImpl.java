/*
 * Binds one OpenPost to a row of text views, two image views and two mark views, and passes row
 * clicks to a caller-supplied ValueCallback. setPost and setCallback each store their value, set a
 * dirty bit and request a rebind. executeBindings later takes and clears the bits under the object
 * lock, works out visibility flags from the post, and writes every view only when the post bit 0x2
 * or the full-invalidate bit 0x4 is set. The click listener is attached only on a full invalidate.
 * onClick reads the current callback and post when the click happens, so a later setCallback takes
 * effect without a rebind.
 */
package com.velrebex.client.databinding;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdaptersKt;
import app.common.core.event.click.ClickDispatcher;
import app.net.ImageUrlsKt;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.OpenPost;
import com.velrebex.client.model.UserClass;

import java.util.Date;
import java.util.List;

public class KnowledgeItemBindingImpl extends KnowledgeItemBinding implements ClickDispatcher.ItemClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fills bindings slots 9 and 10, the two plain View arguments passed to the superclass;
        // unlike the other views, the constructor makes no setTag(null) call on these two.
        sViewsWithIds.put(2131296518, 9);
        sViewsWithIds.put(2131296522, 10);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Created with source id 1, which onClick ignores, so every click reaches the
     * same handler.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    public KnowledgeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array, indices 0 to 10, which the private constructor
        // casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private KnowledgeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (SimpleDraweeView) bindings[6]
            , (TextView) bindings[4]
            );
        // These are the tags mapBindings matched the views by. The root instead gets its own tag
        // through setRootTag, so the binding can be looked up from the root view later.
        this.callBackTime.setTag(null);
        this.chatImage.setTag(null);
        this.chatTime.setTag(null);
        this.chatTxt.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgNum.setTag(null);
        this.number.setTag(null);
        this.profileImage.setTag(null);
        this.uName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 alone. Both the post mask
        // 0x6 and the click-listener check include that bit, so the first pass writes every view
        // and attaches the listener.
        invalidateAll();
    }

    @Override
    public void setCallback(@Nullable ValueCallback callback) {
        // executeBindings binds no view from the callback, and onClick reads mCallback directly,
        // so when bit 0x1 is the only bit set, its pass writes nothing.
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of "callback"
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter on another thread either
        // lands in this pass or leaves its bit for the next one; no bit is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ValueCallback callback = mCallback;
        OpenPost post = mPost;
        // 0x6 covers the post bit 0x2 and the full-invalidate bit 0x4, so the post is read again
        // after either.
        long postDirty = dirtyFlags & 0x6L;
        String authorText = null;
        Date updatedTime;
        boolean summaryEmpty;
        boolean hideGreyMark;
        List<String> tagNames;
        String company;
        boolean hideRedMark;
        boolean noThumb;
        boolean companyEmpty;
        Uri thumb;
        Uri avatarUri;
        Spanned summaryText;
        String title;
        boolean noTags;
        if (postDirty != 0L) {
            String summary;
            String authorName;
            UserClass userClass;
            int author;
            // A null post yields null values and author 0. The row then shows blank text and hides
            // the company, summary, tag, thumbnail and both mark views.
            if (post != null) {
                title = post.getTitle();
                tagNames = post.getTagNames();
                updatedTime = post.getUpdatedTime();
                thumb = post.getThumb();
                summary = post.getSummary();
                authorName = post.getAuthorName();
                company = post.getCompany();
                userClass = post.getUserClass();
                author = post.getAuthor();
            } else {
                title = null;
                tagNames = null;
                updatedTime = null;
                thumb = null;
                summary = null;
                authorName = null;
                company = null;
                userClass = null;
                author = 0;
            }
            // A null tag list counts as zero tags, which hides the tag view.
            int tagCount = tagNames != null ? tagNames.size() : 0;
            noThumb = thumb == null;
            summaryEmpty = TextUtils.isEmpty(summary);
            companyEmpty = TextUtils.isEmpty(company);
            // The avatar is computed from the author id alone, and with a null post it is computed
            // from 0.
            avatarUri = ImageUrlsKt.getAvatarUri(author);
            if (postDirty != 0L) {
                dirtyFlags |= summaryEmpty ? 0x10L : 0x8L;
            }
            String trimmedSummary = null;
            if (summary != null) {
                // The summary is trimmed before Html.fromHtml parses it, and a null summary leaves
                // summaryText null.
                trimmedSummary = summary.trim();
            }
            boolean greyMark;
            boolean redMark;
            // Without a user class, both marks count as absent, so both mark views are hidden.
            if (userClass != null) {
                greyMark = userClass.isGreyMark();
                redMark = userClass.isRedMark();
            } else {
                greyMark = false;
                redMark = false;
            }
            noTags = tagCount == 0;
            summaryText = trimmedSummary != null ? Html.fromHtml(trimmedSummary) : null;
            hideGreyMark = !greyMark;
            hideRedMark = !redMark;
            authorText = authorName;
        } else {
            summaryText = null;
            company = null;
            updatedTime = null;
            avatarUri = null;
            title = null;
            thumb = null;
            tagNames = null;
            hideGreyMark = false;
            hideRedMark = false;
            noTags = false;
            companyEmpty = false;
            noThumb = false;
            summaryEmpty = false;
        }
        long bindDirty = 0x6L & dirtyFlags;
        // the summary view is hidden only when there is neither summary nor thumbnail
        boolean hideSummary;
        if (bindDirty != 0L) {
            // Example: a summary of two spaces passes TextUtils.isEmpty as non-empty, so
            // hideSummary is false. It trims to "", and the view stays visible with empty text
            // whether or not there is a thumbnail.
            hideSummary = summaryEmpty ? noThumb : false;
        } else {
            hideSummary = false;
        }
        if (bindDirty != 0L) {
            TextViewBindingAdapter.setText(this.callBackTime, authorText);
            BindingAdaptersKt.bindImageUri(this.chatImage, avatarUri);
            TextViewBindingAdapter.setText(this.chatTime, company);
            // chatTime shows the company and is hidden when the company is null or empty; the text
            // is set before the view is hidden.
            BindingAdaptersKt.hide(this.chatTime, companyEmpty);
            BindingAdaptersKt.bindDate(this.chatTxt, updatedTime);
            BindingAdaptersKt.hide(this.redMarkView, hideRedMark);
            BindingAdaptersKt.hide(this.greyMarkView, hideGreyMark);
            TextViewBindingAdapter.setText(this.msgNum, summaryText);
            BindingAdaptersKt.hide(this.msgNum, hideSummary);
            BindingAdaptersKt.hide(this.number, noTags);
            BindingAdaptersKt.bindTags(this.number, tagNames);
            // The thumbnail view is hidden, before its image is bound, when the post has no thumb
            // Uri.
            BindingAdaptersKt.hide(this.profileImage, noThumb);
            BindingAdaptersKt.bindImageUri(this.profileImage, thumb);
            TextViewBindingAdapter.setText(this.uName, title);
        }
        // The listener is set only on a full invalidate (0x4), which the constructor triggers,
        // since the listener object itself never changes.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including bits a setter has added since the last
            // executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x4, which by itself still
            // rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR ids: 8 = callback, 4 = post
        if (8 == variableId) {
            // The cast is unchecked, so a value of the wrong type for id 8 or 4 throws
            // ClassCastException.
            setCallback((ValueCallback) variable);
        } else {
            if (4 != variableId) {
                // Unknown ids return false and change nothing.
                return false;
            }
            setPost((OpenPost) variable);
        }
        return true;
    }

    @Override
    public void setPost(@Nullable OpenPost post) {
        // executeBindings tests bit 0x2, together with 0x4, before reading the post again.
        this.mPost = post;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // BR id of "post"
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ValueCallback callback = mCallback;
        OpenPost post = mPost;
        if (callback != null) {
            callback.onReceiveValue(post);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
