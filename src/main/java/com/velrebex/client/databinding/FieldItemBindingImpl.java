/*
 * Draws a LawyerTagModel as a selectable row and sends its two click targets to two Runnables.
 * setTag sets bit 0x1, setSecondaryAction 0x2, setPrimaryAction 0x4, and invalidateAll 0x8. Mask
 * 0x9 rewrites the background, title, text color and icon visibility, and 0x8 alone attaches the
 * listeners. Two ClickDispatchers with ids 1 and 2 route clicks on the inner LinearLayout and on
 * the icon button to onClick. onClick runs the primary or secondary action it reads at that
 * moment, so changing an action needs no view update.
 */
package com.velrebex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.core.event.click.ClickDispatcher;

import com.velrebex.client.model.LawyerTagModel;

public class FieldItemBindingImpl extends FieldItemBinding implements ClickDispatcher.ItemClickListener  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FieldItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are: 0 for the FrameLayout root, 1 for the LinearLayout, 2 for the title,
        // and 3 for the icon button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FieldItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.iconButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        // In onClick, id 1 selects the primary action, wired to the LinearLayout, and id 2 selects
        // the secondary action, wired to the icon button.
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 passes both the 0x9 test and the 0x8 test, so the first pass sets the
                // content and the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter sends to notifyPropertyChanged: 9 for the tag, 2 for
        // the secondary action and 11 for the primary action.
        if (9 == variableId) {
            setTag((LawyerTagModel) variable);
        }
        else if (2 == variableId) {
            setSecondaryAction((Runnable) variable);
        }
        else if (11 == variableId) {
            setPrimaryAction((Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag(@Nullable LawyerTagModel Tag) {
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSecondaryAction(@Nullable Runnable SecondaryAction) {
        this.mSecondaryAction = SecondaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPrimaryAction(@Nullable Runnable PrimaryAction) {
        this.mPrimaryAction = PrimaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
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
        // localize variables for thread safety
        com.velrebex.client.model.LawyerTagModel tag = mTag;
        java.lang.Runnable secondaryAction = mSecondaryAction;
        java.lang.Runnable primaryAction = mPrimaryAction;
        java.lang.String tagTitle = null;
        boolean tagIsSelected = false;
        boolean tagIsSelf = false;
        boolean tagIsNotSelf = false;
        android.graphics.drawable.Drawable mboundView1Background = null;
        int titleViewTextColor = 0;

        if ((dirtyFlags & 0x9L) != 0) {
                // A null tag keeps isSelf and isSelected false. The icon is then hidden because
                // tagIsNotSelf is true, and the row gets the unselected background and text color
                // with a null title.
                if (tag != null) {
                    // read tag.isSelf()
                    tagIsSelf = tag.isSelf();
                    // read tag.title
                    tagTitle = tag.getTitle();
                    // read tag.isSelected()
                    tagIsSelected = tag.isSelected();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    // Sets bits above 0x8 in the local copy only, marking which branch the
                    // selection took. mDirtyFlags itself is not changed.
                    if(tagIsSelected) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read !tag.isSelf()
                tagIsNotSelf = !tagIsSelf;
                // read tag.isSelected() ? selected background : normal background
                mboundView1Background = tagIsSelected ? getDrawableFromResource(this.mboundView1, 2131230844)
                        : getDrawableFromResource(this.mboundView1, 2131230845);
                // read tag.isSelected() ? @android:color/white : normal text color
                titleViewTextColor = tagIsSelected ? getColorFromResource(this.titleView, android.R.color.white)
                        : getColorFromResource(this.titleView, 2131099747);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            app.binding.BindingAdaptersKt.bindHide(this.iconButton, tagIsNotSelf);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, tagTitle);
            // The color is already resolved to an int from resources, so it is set directly rather
            // than through an adapter.
            this.titleView.setTextColor(titleViewTextColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Both listener objects are fixed at construction, so they are attached only on a full
            // refresh.
            this.mboundView1.setOnClickListener(mCallback1);
            this.iconButton.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickDispatcher. Any other value does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // primaryAction
                java.lang.Runnable primaryAction = mPrimaryAction;


                // primaryAction != null
                boolean primaryActionJavaLangObjectNull = false;



                primaryActionJavaLangObjectNull = (primaryAction) != (null);
                if (primaryActionJavaLangObjectNull) {



                    // Runs the action stored at click time, so an action set after binding takes
                    // effect without a rebind.
                    primaryAction.run();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // secondaryAction
                java.lang.Runnable secondaryAction = mSecondaryAction;


                // secondaryAction != null
                boolean secondaryActionJavaLangObjectNull = false;



                secondaryActionJavaLangObjectNull = (secondaryAction) != (null);
                if (secondaryActionJavaLangObjectNull) {



                    secondaryAction.run();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): secondaryAction
        flag 2 (0x4L): primaryAction
        flag 3 (0x8L): null
        flag 4 (0x10L): tag.isSelected() is false (background)
        flag 5 (0x20L): tag.isSelected() is true (background)
        flag 6 (0x40L): tag.isSelected() is false (text color)
        flag 7 (0x80L): tag.isSelected() is true (text color)
    flag mapping end*/
}
