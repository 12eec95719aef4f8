/*
 * Binds an InteractionRecord to an image row by writing buildDisplayText(false) into nameView; the
 * image view is only held and is not bound in this class. setItem sets dirty bit 0 and
 * invalidateAll sets bit 1, and both request a rebind. executeBindings takes and clears the flags
 * under the lock and updates the name when either bit was set.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.consult.model.InteractionRecord;

import com.velrebex.client.R;

public class InteractImageItemBindingImpl extends InteractImageItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // imageView and space are found by id at slots 3 and 2 of the four-entry array; only
        // nameView at slot 1 and the root at slot 0 have their tags cleared.
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.space, 2);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public InteractImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InteractImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.nameView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because the 0x3 mask treats it like a changed item.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id but 9.
        boolean variableSet = true;
        // 9 is the binding variable id of item
        if (9 == variableId) {
            setItem((InteractionRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable InteractionRecord Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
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
            dirtyFlags = mDirtyFlags;
            // Clearing here, inside the lock, lets a setItem during binding schedule a fresh pass.
            mDirtyFlags = 0;
        }
        InteractionRecord item = mItem;
        java.lang.CharSequence itemBuildDisplayTextFalse = null;
        long itemDirty = dirtyFlags & 0x3L;
        if (itemDirty != 0) {
            // A null item writes null as the name; for example, dirtyFlags 0x2 with no item set
            // still calls setText with null.
            if (item != null) {
                // read item.buildDisplayText(false)
                itemBuildDisplayTextFalse = item.buildDisplayText(false);
            }
        }
        if ((itemDirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemBuildDisplayTextFalse);
        }
    }
}
