/*
 * Binds an InteractionRecord to a file row by writing buildDisplayText(false) into nameView.
 * setItem sets dirty bit 0 and invalidateAll sets bit 1, and each requests a rebind.
 * executeBindings takes and clears the flags under the lock and, if either bit was set, updates
 * the name.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.consult.model.InteractionRecord;

import com.velrebex.client.R;

public class InteractFileItemBindingImpl extends InteractFileItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The views with ids card_view and space fill slots 3 and 4 of the five-entry bindings
        // array; slot 3 is passed on as divider.
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.space, 4);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public InteractFileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InteractFileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.nameView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // cardView is the tagged view at slot 2, separate from the card_view id mapped to slot 3.
        this.cardView = (androidx.cardview.widget.CardView) bindings[2];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 1 replaces any pending bit 0, and the 0x3 mask still makes the
                // next pass rebind.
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
        // Any id other than 9 returns false and leaves the item unchanged.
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
        // Observers of property 9 are notified before the rebind is requested.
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
            // Reading and clearing in one locked step keeps a concurrent setItem from being lost.
            mDirtyFlags = 0;
        }
        InteractionRecord item = mItem;
        java.lang.CharSequence itemBuildDisplayTextFalse = null;
        long itemDirty = dirtyFlags & 0x3L;
        if (itemDirty != 0) {
            // A null item writes null as the name.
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
