/*
 * Fills a lawyer row from one OnlineLawyer: the avatar image, name, company text, sign drawable,
 * and an action button whose text, background and enabled state all come from the lawyer.
 * setLawyer sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the lock and rewrites all views when either bit is set. With a null lawyer, the texts and
 * images are cleared, the company is hidden and the button is disabled.
 */
package com.velrebex.client.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.BindingAdaptersKt;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.OnlineLawyer;

public class OnlineLawyerItemBindingImpl extends OnlineLawyerItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no extra keys: every one of the six slots is a view whose tag the constructor
        // clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public OnlineLawyerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, with slot 0 the ConstraintLayout kept in mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnlineLawyerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[4]
            , (AppCompatButton) bindings[5]
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.companyText.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.signImage.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set. The 0x3 mask in executeBindings covers it, so the first pass
        // writes every view.
        invalidateAll();
    }

    @Override
    public void setLawyer(@Nullable OnlineLawyer lawyer) {
        this.mLawyer = lawyer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of "lawyer"
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OnlineLawyer lawyer = mLawyer;
        // 0x3 combines the lawyer bit 0x1 and the full-invalidate bit 0x2.
        long lawyerDirty = dirtyFlags & 0x3L;
        boolean hideCompany = false;
        Drawable actionBackground = null;
        Uri avatarUri = null;
        boolean enable;
        String action;
        String name;
        Drawable signDrawable;
        String company;
        if (lawyerDirty != 0L) {
            boolean hasCompany;
            if (lawyer != null) {
                // actionBackground is assigned only here, so a null lawyer leaves it null and
                // setBackground then removes the button background.
                actionBackground = lawyer.getActionBackground();
                enable = lawyer.getEnable();
                avatarUri = lawyer.getAvatarUri();
                action = lawyer.getAction();
                name = lawyer.getName();
                signDrawable = lawyer.getSignDrawable();
                company = lawyer.getCompany();
                hasCompany = lawyer.hasCompany();
            } else {
                avatarUri = null;
                action = null;
                name = null;
                signDrawable = null;
                company = null;
                hasCompany = false;
                enable = false;
            }
            // Only hasCompany decides visibility; the company text is still written while the view
            // is hidden.
            if (!hasCompany) {
                hideCompany = true;
            }
        } else {
            // These values are never used, since the view writes need the same mask.
            actionBackground = null;
            action = null;
            name = null;
            signDrawable = null;
            company = null;
            enable = false;
        }
        if (lawyerDirty != 0L) {
            BindingAdaptersKt.bindImageUri(this.avatarView, avatarUri);
            TextViewBindingAdapter.setText(this.companyText, company);
            BindingAdaptersKt.hide(this.companyText, hideCompany);
            ViewBindingAdapter.setBackground(this.actionButton, actionBackground);
            // Example: a lawyer whose getEnable returns false leaves the button disabled but still
            // showing its action text and background.
            this.actionButton.setEnabled(enable);
            TextViewBindingAdapter.setText(this.actionButton, action);
            TextViewBindingAdapter.setText(this.nameText, name);
            // A null drawable clears the sign image.
            this.signImage.setImageDrawable(signDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 by itself rewrites the
            // same views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // BR id 9 = lawyer
        if (9 == variableId) {
            setLawyer((OnlineLawyer) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
