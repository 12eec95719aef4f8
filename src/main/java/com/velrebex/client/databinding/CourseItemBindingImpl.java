/*
 * Fills a course row from a HotActivity and passes row clicks to a ValueCallback. setActivity sets
 * bit 0x1, setClickCallback sets 0x2, and invalidateAll sets 0x4. executeBindings uses these bits
 * to choose what to refresh: mask 0x5 rewrites the title, summary, date and thumbnail, and 0x4
 * alone attaches the click listener. A ClickDispatcher with id 1 routes clicks on the root layout
 * back to onClick, which hands the activity to the callback.
 */
package com.velrebex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.core.event.click.ClickDispatcher;

import com.velrebex.client.R;
import com.velrebex.client.model.HotActivity;

public class CourseItemBindingImpl extends CourseItemBinding implements ClickDispatcher.ItemClickListener  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // imageView3 has no bound value but still needs a slot, so it is found by id and placed at
        // index 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public CourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are: 0 for the root layout, 1 to 4 for the bound views, and 5 for the image
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.dateView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summaryView.setTag(null);
        this.thumbView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // mCallback1 is created before this call, so the first executeBindings already has a
        // listener to attach. The id 1 given to ClickDispatcher comes back as sourceId in onClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x5 test and the 0x4 test, so the first pass binds the
                // content and the listener together.
                mDirtyFlags = 0x4L;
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
        // Ids 6 and 8 must match the ids that the two setters send to notifyPropertyChanged.
        if (6 == variableId) {
            setActivity((HotActivity) variable);
        }
        else if (8 == variableId) {
            setClickCallback((ValueCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable HotActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setClickCallback(@Nullable ValueCallback ClickCallback) {
        this.mClickCallback = ClickCallback;
        synchronized(this) {
            // No test in executeBindings checks bit 0x2, so changing only the callback rewrites no
            // views. onClick reads mClickCallback at the moment of the click instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
        com.velrebex.client.model.HotActivity activity = mActivity;
        android.webkit.ValueCallback clickCallback = mClickCallback;
        boolean activitySummaryIsEmpty = false;
        boolean activityThumbIsNull = false;
        java.lang.String activityTitle = null;
        java.util.Date activityCreatedAt = null;
        android.net.Uri activityThumb = null;
        java.lang.String activitySummary = null;
        java.lang.String activitySummaryTrim = null;
        android.text.Spanned activitySummaryHtml = null;

        // Mask 0x5 covers a new activity (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                if (activity != null) {
                    // read activity.title
                    activityTitle = activity.getTitle();
                    // read activity.summary
                    activitySummary = activity.getSummary();
                    // read activity.createdAt
                    activityCreatedAt = activity.getCreatedAt();
                    // read activity.thumb
                    activityThumb = activity.getThumb();
                }
                // A null summary leaves the trimmed text and the HTML as null, and isEmpty returns
                // true, so the summary view is hidden. For example, " <b>x</b> " trims to
                // "<b>x</b>" before parsing, while "   " is not empty and shows as blank text.
                if (activitySummary != null) {
                    // read activity.summary.trim()
                    activitySummaryTrim = activitySummary.trim();
                }


                // read android.text.TextUtils.isEmpty(activity.summary)
                activitySummaryIsEmpty = android.text.TextUtils.isEmpty(activitySummary);
                // read activity.thumb == null
                activityThumbIsNull = activityThumb == null;


                // read android.text.Html.fromHtml(activity.summary.trim())
                activitySummaryHtml = activitySummaryTrim != null ? android.text.Html.fromHtml(activitySummaryTrim) : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.BindingAdaptersKt.bindDate(this.dateView, activityCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, activitySummaryHtml);
            app.binding.BindingAdaptersKt.bindHide(this.summaryView, activitySummaryIsEmpty);
            // The thumbnail is hidden when there is no uri. bindImageUri still receives that null
            // uri.
            app.binding.BindingAdaptersKt.bindHide(this.thumbView, activityThumbIsNull);
            app.binding.BindingAdaptersKt.bindImageUri(this.thumbView, activityThumb);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, activityTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes after construction, so it is attached only on a
            // full refresh.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.velrebex.client.model.HotActivity activity = mActivity;
        // clickCallback
        android.webkit.ValueCallback clickCallback = mClickCallback;

        boolean clickCallbackNull = false;

        // The local named ...Null is true when a callback is set, not when it is null.
        clickCallbackNull = (clickCallback) != (null);
        if (clickCallbackNull) {


            // Reads mActivity at click time. This may be null if no activity was set.
            clickCallback.onReceiveValue(activity);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): clickCallback
        flag 2 (0x4L): null
    flag mapping end*/
}
