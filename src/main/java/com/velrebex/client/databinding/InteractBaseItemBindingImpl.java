/*
 * Shows one InteractionRecord in a row: a title built from the record's consult data, plus
 * indicator and divider views driven by its isLast and isFirst flags. setItem stores the record
 * and sets dirty bit 0, while invalidateAll sets bit 1, and both request a rebind. executeBindings
 * then takes and clears the flags under the object lock, and if either bit was set it recomputes
 * every value and writes it to the views. The constructor maps the views, clears their tags and
 * calls invalidateAll so the first pass binds everything.
 */
package com.velrebex.client.databinding;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.util.Logger;
import app.binding.BindingAdapters;
import app.consult.model.InteractionRecord;

import com.velrebex.client.MyApplication;
import com.velrebex.client.R;

import java.util.Date;

public class InteractBaseItemBindingImpl extends InteractBaseItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without binding expressions are located by id and stored at these slots of the
        // six-entry bindings array; slot 0 is the root layout.
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.dividerView, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public InteractBaseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InteractBaseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 go to the base class in the order it declares its views; only the three
        // bound views and the root get their tags cleared.
        super(bindingComponent, root, 0
            , (com.velrebex.client.widget.SimpleCircleView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.Space) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.indicatorView.setTag(null);
        this.titleView.setTag(null);
        this.divider6.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Only variable id 9 is accepted and any other id returns false; a value for id 9 that is
        // not an InteractionRecord throws ClassCastException on the cast.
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
            // Snapshot then clear under the lock, so a setItem arriving during binding sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InteractionRecord item = this.mItem;
        boolean itemIsLast = false;
        String titleText = null;
        boolean itemIsFirst = false;
        // Mask 0x3 covers both bits: after only setItem it is 0x1, after invalidateAll it is 0x2,
        // and either is non-zero.
        long itemDirty = dirtyFlags & 0x3L;
        if (itemDirty != 0) {
            // With a null item the title stays null and both flags stay false, and these defaults
            // are still written to the views below.
            if (item != null) {
                // read MyApplication.INSTANCE
                Application application = MyApplication.INSTANCE;
                Object[] titleArgs = new Object[3];
                // read item.consultRecord.supportStaff
                titleArgs[0] = item.consultRecord.getSupportStaff();
                // read item.consultRecord.beginTime
                Date beginTime = item.consultRecord.getBeginTime();
                String dateFormat = application.getString(R.string.time_year_month_day);
                titleArgs[1] = Logger.formatDate(beginTime, dateFormat);
                // read item.consultRecord.useTime
                titleArgs[2] = Logger.formatDuration(item.consultRecord.getUseTime());
                // The three arguments fill the format string in order: staff, formatted begin
                // date, formatted duration.
                titleText = application.getString(2131820657, titleArgs);
                // read item.isFirst
                itemIsFirst = item.isFirst;
                // read item.isLast
                itemIsLast = item.isLast;
            }
        }
        if ((itemDirty) != 0) {
            BindingAdapters.bindHide(this.indicatorView, itemIsLast);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
            BindingAdapters.bindHide(this.divider6, itemIsFirst);
        }
    }
}
