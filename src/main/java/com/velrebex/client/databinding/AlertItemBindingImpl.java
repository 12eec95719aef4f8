/*
 * Renders an IndustryInformation into a list item and forwards clicks on the item root to a
 * ValueCallback. Each setter stores its value, sets its own dirty bit (0x1 callback, 0x2 model)
 * and requests a rebind, and invalidateAll sets 0x4. executeBindings refreshes the views for 0x2
 * or 0x4 and attaches the root click listener only for 0x4. onClick reads the callback and the
 * model at click time, not at bind time, so a new callback needs no view refresh.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ItemClickListener so that the single click listener created in the constructor calls
 * back into onClick.
 */
public class AlertItemBindingImpl extends AlertItemBinding implements app.common.core.event.click.ClickDispatcher.ItemClickListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public AlertItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 and the six child views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AlertItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: title 1, avatar 2, creatorName 3, createdTime 4, summary 5, thumbnail 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.creatorName.setTag(null);
        this.avatar.setTag(null);
        this.createdTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summary.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.common.core.event.click.ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 view mask and the 0x4 listener check, so one
                // invalidation refreshes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 7 match what setCallback and setIndustryInformation report to
        // notifyPropertyChanged; any other id returns false. A value of the wrong type fails the
        // cast.
        if (8 == variableId) {
            setCallback((android.webkit.ValueCallback) variable);
        }
        else if (7 == variableId) {
            setIndustryInformation((com.velrebex.client.model.IndustryInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable android.webkit.ValueCallback Callback) {
        // Only bit 0x1 is set, which neither executeBindings mask (0x6 or 0x4) tests, so the
        // requested pass changes no view. The new callback takes effect on the next click through
        // onClick.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIndustryInformation(@Nullable com.velrebex.client.model.IndustryInformation IndustryInformation) {
        // Bit 0x2 lies inside the 0x6 mask, so the next pass rewrites all six views.
        this.mIndustryInformation = IndustryInformation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date industryInformationCreated = null;
        boolean industryInformationSummaryEmptyBoolean = false;
        android.text.Spanned industryInformationSummaryFromHtmlStringJavaLangObjectNullSpannedIndustryInformationSummary = null;
        java.lang.String industryInformationCreatorName = null;
        android.webkit.ValueCallback callback = mCallback;
        java.lang.String industryInformationSummary = null;
        java.lang.String industryInformationTitle = null;
        com.velrebex.client.model.IndustryInformation industryInformation = mIndustryInformation;
        android.net.Uri industryInformationThumb = null;
        boolean industryInformationThumbJavaLangObjectNull = false;
        android.net.Uri industryInformationCreatorUri = null;
        int industryInformationCreator = 0;

        // Mask 0x6 selects model or invalidate-all changes, so a callback-only change (0x1) skips
        // this block. Example: flags 0x3 give 0x3 & 0x6 = 0x2, which is non-zero, so the views
        // refresh.
        if ((dirtyFlags & 0x6L) != 0) {



                // For a null model every getter result keeps its default: null strings, date and
                // thumb, and creator 0. The derived values below are computed either way. A null
                // or empty summary gives a true hide flag and no Spanned, a null thumb gives a
                // true thumbnail hide flag, and the avatar URI comes from getAvatarUri of the
                // creator, or of 0.
                if (industryInformation != null) {
                    // read industryInformation.created
                    industryInformationCreated = industryInformation.getCreated();
                    // read industryInformation.summary
                    industryInformationSummary = industryInformation.getSummary();
                    // read industryInformation.creator
                    industryInformationCreator = industryInformation.getCreator();
                    // read industryInformation.thumb
                    industryInformationThumb = industryInformation.getThumb();
                    // read industryInformation.creatorName
                    industryInformationCreatorName = industryInformation.getCreatorName();
                    // read industryInformation.title
                    industryInformationTitle = industryInformation.getTitle();
                }
                // read industryInformation.summary.empty
                industryInformationSummaryEmptyBoolean = android.text.TextUtils.isEmpty(industryInformationSummary);
                // read android.text.Html.fromHtml(industryInformation.summary)
                industryInformationSummaryFromHtmlStringJavaLangObjectNullSpannedIndustryInformationSummary = industryInformationSummary != null ? android.text.Html.fromHtml(industryInformationSummary) : null;
                // read (industryInformation.thumb)==(null)
                industryInformationThumbJavaLangObjectNull = (industryInformationThumb) == (null);
                // read ImageUrlsKt.getAvatarUri(industryInformation.creator)
                industryInformationCreatorUri = app.net.ImageUrlsKt.getAvatarUri(industryInformationCreator);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creatorName, industryInformationCreatorName);
            app.binding.BindingAdaptersKt.bindImageUri(this.avatar, industryInformationCreatorUri);
            // The raw Date is handed to bindDate rather than formatted here.
            app.binding.BindingAdaptersKt.bindDate(this.createdTime, industryInformationCreated);
            // The summary is shown as the Spanned parsed by Html.fromHtml, or null when there is
            // no summary.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, industryInformationSummaryFromHtmlStringJavaLangObjectNullSpannedIndustryInformationSummary);
            app.binding.BindingAdaptersKt.bindHide(this.summary, industryInformationSummaryEmptyBoolean);
            // A null thumb sets the thumbnail's hide flag to true, and bindImageUri then still
            // receives that null URI.
            app.binding.BindingAdaptersKt.bindHide(this.thumbnail, industryInformationThumbJavaLangObjectNull);
            app.binding.BindingAdaptersKt.bindImageUri(this.thumbnail, industryInformationThumb);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, industryInformationTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The root listener is set only on invalidate-all passes. Later model or callback
            // changes keep it, because onClick reads the current fields.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback
        android.webkit.ValueCallback callback = mCallback;
        // industryInformation
        com.velrebex.client.model.IndustryInformation industryInformation = mIndustryInformation;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // Both fields are copied into locals first, so a concurrent setter cannot swap the
        // callback between this null check and the call.
        callbackJavaLangObjectNull = (callback) != (null);
        // With no callback the click is ignored. Otherwise the callback receives the model as it
        // is now, which may be null. sourceId is not consulted.
        if (callbackJavaLangObjectNull) {



            callback.onReceiveValue((java.lang.Object)(industryInformation));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): industryInformation
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
