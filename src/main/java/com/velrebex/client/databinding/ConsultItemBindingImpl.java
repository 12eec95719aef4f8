/*
 * Binds one ConsultPreview to a row's avatar, unread badge, summary, time and title views. A call
 * to setConsultPreview or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under this object's lock, reads the preview
 * once, and passes the values to shared binding adapters. Bit 0x1 marks a new preview and bit 0x2
 * a full refresh, and either one leads to the same set of view updates. No observable fields are
 * watched, because onFieldChange always returns false.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrebex.client.model.ConsultPreview;

public class ConsultItemBindingImpl extends ConsultItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no included layouts and no views that are found only by
        // id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConsultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 6 views from the root into an array, and the private constructor
        // reads slots 0 to 5 of it. The count must cover the highest index used there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConsultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each cast must match the view type stored
        // at that slot.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.velrebex.client.widget.BadgeView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that mapBindings read to locate each view.
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.title.setTag(null);
        this.summaryView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeView.setTag(null);
        // Stores this binding on the root so the binding can be found again from the view.
        setRootTag(root);
        // Forces a first bind, so the views are filled even if no preview is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x2 alone still passes the 0x3 test in
                // executeBindings, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting for executeBindings, including the all-ones starting
            // value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the preview variable, the same id that setConsultPreview sends to
        // notifyPropertyChanged. Any other id returns false, which tells the caller that the
        // variable was not taken.
        if (9 == variableId) {
            setConsultPreview((ConsultPreview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConsultPreview(@Nullable ConsultPreview ConsultPreview) {
        this.mConsultPreview = ConsultPreview;
        synchronized(this) {
            // ORing keeps any pending 0x2 full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            // Copies and clears the bits under the same lock the setters use. A setter that runs
            // after this point marks bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.velrebex.client.model.ConsultPreview consultPreview = mConsultPreview;
        java.lang.String consultPreviewParseSummary = null;
        boolean consultPreviewShowDate = false;
        java.util.Date consultPreviewDate = null;
        boolean consultPreviewHasSummary = false;
        int consultPreviewUnReadNum = 0;
        android.net.Uri consultPreviewAvatarUri = null;
        java.lang.String consultPreviewName = null;

        // Mask 0x3 matches either the preview bit or the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null preview keeps the defaults: null texts, date and uri, and an unread count
                // of 0. summaryView and timeView are then hidden, since both hide flags come out
                // true.
                if (consultPreview != null) {
                    // read consultPreview.parseSummary()
                    consultPreviewParseSummary = consultPreview.parseSummary();
                    // read consultPreview.showDate
                    consultPreviewShowDate = consultPreview.getShowDate();
                    // read consultPreview.date
                    consultPreviewDate = consultPreview.getDate();
                    // read consultPreview.hasSummary()
                    consultPreviewHasSummary = consultPreview.hasSummary();
                    // read consultPreview.unReadNum
                    consultPreviewUnReadNum = consultPreview.getUnReadNum();
                    // read consultPreview.avatarUri
                    consultPreviewAvatarUri = consultPreview.getAvatarUri();
                    // read consultPreview.name
                    consultPreviewName = consultPreview.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.BindingAdaptersKt.bindImageUri(this.avatar, consultPreviewAvatarUri);
            app.binding.BindingAdaptersKt.bindBadgeCount(this.badge, consultPreviewUnReadNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, consultPreviewParseSummary);
            // The negation hides the summary when hasSummary() is false. For example, hasSummary()
            // true passes false, so the summary stays visible.
            app.binding.BindingAdaptersKt.bindHide(this.summaryView, !consultPreviewHasSummary);
            app.binding.BindingAdaptersKt.bindChatShortDate(this.timeView, consultPreviewDate);
            app.binding.BindingAdaptersKt.bindHide(this.timeView, !consultPreviewShowDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, consultPreviewName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consultPreview
        flag 1 (0x2L): null
    flag mapping end*/
}
