/*
 * Shows a ToolBoxItem as an icon and a title inside a LinearLayout whose children have no public
 * names. setItem stores the item and sets bit 0x1, and invalidateAll sets 0x2. executeBindings
 * resolves the item's string and drawable resource ids through the application instance, then
 * writes the drawable, the icon visibility and the title. The lookups run again on every pass that
 * finds 0x1 or 0x2.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.content.res.AppCompatResources;

import com.velrebex.client.MyApplication;

public class ChatToolBoxItemBindingImpl extends ChatToolBoxItemBinding   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ChatToolBoxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root 0, icon image 1, title text 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatToolBoxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Id 9 is also the id setItem reports to notifyPropertyChanged; any other id returns
        // false.
        if (9 == variableId) {
            setItem((app.consult.model.ToolBoxItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.consult.model.ToolBoxItem Item) {
        // A null item is accepted. The next pass then clears the icon and title and leaves the
        // icon visible.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable itemIconDrawable = null;
        app.consult.model.ToolBoxItem item = mItem;
        boolean itemEmptyBoolean = false;
        java.lang.String itemTitle = null;
        int itemDrawableRes = 0;
        int itemTitleRes = 0;
        // 0 equals View.VISIBLE, so the icon is visible unless the item is empty.
        int itemIconVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.titleRes
                    itemTitleRes = item.getTitleRes();
                    // read item.empty
                    itemEmptyBoolean = item.getEmpty();
                    // read item.drawableRes
                    itemDrawableRes = item.getDrawableRes();
                    // Resource id 0 means no resource, so the title and the icon stay null instead
                    // of looking up an id that does not exist. The lookup uses
                    // MyApplication.INSTANCE as the context, so that instance has to exist before
                    // the first pass with a non-zero id.
                    if (itemTitleRes != 0) {
                        itemTitle = MyApplication.INSTANCE.getString(itemTitleRes);
                    }
                    if (itemDrawableRes != 0) {
                        itemIconDrawable = AppCompatResources.getDrawable(MyApplication.INSTANCE, itemDrawableRes);
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(itemEmptyBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // an empty item hides its icon but keeps the space
                if (itemEmptyBoolean) {
                    itemIconVisibility = View.INVISIBLE;
                }
        }
        // The drawable and the visibility are written on every pass, so an item that stops being
        // empty gets View.VISIBLE back.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setImageDrawable(itemIconDrawable);
            this.mboundView1.setVisibility(itemIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): item.empty
        flag 3 (0x8L): item.empty
    flag mapping end*/
}
