/*
 * Binds an InteractionRecord to an evaluation row: detailView gets buildDisplayText(false), and
 * titleView gets the evaluation text when the record's chat item is an EvaluationItem. setItem
 * sets dirty bit 0 and invalidateAll sets bit 1. executeBindings snapshots and clears both bits
 * under the lock before writing both texts.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.item.EvaluationItem;
import app.chat.item.MessageItem;
import app.consult.model.InteractionRecord;

import com.velrebex.client.MyApplication;
import com.velrebex.client.R;

public class InteractEvaluateItemBindingImpl extends InteractEvaluateItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the space view is looked up by id, at slot 3; slots 1 and 2 are the tagged text
        // views and slot 0 the root.
        sViewsWithIds.put(R.id.space, 3);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public InteractEvaluateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InteractEvaluateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleView and slot 1 becomes detailView, so slot order differs from
        // parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // The flag is set under the same lock that executeBindings uses to read and clear it.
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
            mDirtyFlags = 0;
        }
        InteractionRecord item = mItem;
        long itemDirty = dirtyFlags & 0x3L;
        java.lang.String itemEvaluationText = null;
        java.lang.CharSequence itemBuildDisplayTextFalse = null;
        // Both texts start null, so a null item writes null to both views.
        if (itemDirty != 0) {
            if (item != null) {
                // read item.buildDisplayText(false)
                itemBuildDisplayTextFalse = item.buildDisplayText(false);
                // read item.chatItem
                MessageItem itemChatItem = item.chatItem;
                // instanceof is false for a null chat item or any MessageItem that is not an
                // EvaluationItem, leaving the title null while the detail text is still set.
                if (itemChatItem instanceof EvaluationItem) {
                    // read item.chatItem.evaluation
                    itemEvaluationText = ((EvaluationItem) itemChatItem).getEvaluation().getText(MyApplication.INSTANCE);
                }
            }
        }
        if ((itemDirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemEvaluationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, itemBuildDisplayTextFalse);
        }
    }
}
