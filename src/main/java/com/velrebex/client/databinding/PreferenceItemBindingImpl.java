/*
 * Fills a settings row from one SettingsModel. The title comes from the key and the description
 * from the value, with a description colour chosen by the item's activation state. The avatar
 * image is hidden when the item has no image Uri. setItem sets bit 0x1 and invalidateAll sets bit
 * 0x2; executeBindings takes and clears them under the lock and rewrites the views when either is
 * set. Colours are resolved through the application instance on every pass.
 */
package com.velrebex.client.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdaptersKt;
import app.settings.viewmodel.SettingsModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.MyApplication;

public class PreferenceItemBindingImpl extends PreferenceItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fills slots 4 and 5, which are passed as the icon and the plain image argument; the
        // constructor clears the tag on neither.
        sViewsWithIds.put(2131296620, 4);
        sViewsWithIds.put(2131296622, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public PreferenceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, with slot 0 the ConstraintLayout kept in mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PreferenceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[3]
            , (ImageView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarView.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Leaves only 0x2 set, which falls inside the 0x3 mask, so the first pass writes every
        // bound view.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable SettingsModel item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of "item"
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
        SettingsModel item = mItem;
        // 0x3 is the item bit plus the full-invalidate bit.
        long itemDirty = dirtyFlags & 0x3L;
        Uri itemImgUrl = null;
        boolean smallImageHidden = false;
        int valueColor;
        String itemValue;
        String itemKey;
        if (itemDirty != 0L) {
            if (item != null) {
                itemKey = item.getKey();
                // itemImgUrl is assigned only here, so a null item also counts as having no image.
                itemImgUrl = item.getImageUri();
                // active items use a different text colour
                valueColor = item.getActivate() ? ContextCompat.getColor(MyApplication.INSTANCE, 2131099678)
                        : ContextCompat.getColor(MyApplication.INSTANCE, 2131099745);
                itemValue = item.getValue();
            } else {
                itemKey = null;
                itemValue = null;
                // A null item clears both texts and passes 0 as the description colour.
                valueColor = 0;
            }
            // Example: an item with a value but no image Uri hides the avatar and still sets the
            // title and description.
            if (itemImgUrl == null) {
                smallImageHidden = true;
            }
        } else {
            itemKey = null;
            itemValue = null;
            valueColor = 0;
        }
        if (itemDirty != 0L) {
            // Visibility is set before the Uri is bound, and a null Uri is still handed to
            // bindImageUri.
            BindingAdaptersKt.hide(this.avatarView, smallImageHidden);
            BindingAdaptersKt.bindImageUri(this.avatarView, itemImgUrl);
            TextViewBindingAdapter.setText(this.titleText, itemKey);
            TextViewBindingAdapter.setText(this.descriptionText, itemValue);
            // The colour is applied on every pass, after the text.
            this.descriptionText.setTextColor(valueColor);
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
        // Any id other than 9 returns false, and a value of another type for 9 throws
        // ClassCastException.
        boolean variableSet;
        // BR id 9 = item
        if (9 == variableId) {
            setItem((SettingsModel) variable);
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
