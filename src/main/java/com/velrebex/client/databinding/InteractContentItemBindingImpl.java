/*
 * Binds an InteractionRecord to a content row by writing item.buildDisplayText(true) into
 * contentView. setItem stores the record and sets dirty bit 0, and invalidateAll sets bit 1; each
 * requests a rebind, and executeBindings takes and clears the flags under the lock before updating
 * the text.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.consult.model.InteractionRecord;

import com.velrebex.client.R;

public class InteractContentItemBindingImpl extends InteractContentItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the space view is found by id, at slot 2 of the three-entry bindings array; slot 1
        // is the tagged content view and slot 0 the root.
        sViewsWithIds.put(R.id.space, 2);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public InteractContentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InteractContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.contentView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with bit 1 alone is enough, because the 0x3 mask in
                // executeBindings treats it the same as a newly set item.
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
        // Id 9 is the only variable this row knows; other ids return false so the caller can tell
        // the value was ignored.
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
            // Clearing inside the lock means a setItem during binding leaves a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InteractionRecord item = mItem;
        java.lang.CharSequence itemBuildDisplayTextTrue = null;
        long itemDirty = dirtyFlags & 0x3L;
        if (itemDirty != 0) {
            // A null item leaves the text null, so null is written to the view rather than it
            // keeping the previous row's text.
            if (item != null) {
                // read item.buildDisplayText(true)
                itemBuildDisplayTextTrue = item.buildDisplayText(true);
            }
        }
        if ((itemDirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, itemBuildDisplayTextTrue);
        }
    }
}
