/*
 * Pushes a ClienteleInfo into six editable text fields and attaches text-change listeners to them,
 * deferring the work until a rebind. setClienteleInfo and invalidateAll only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes a snapshot
 * of those bits, clears them and uses them to decide what to refresh. Bit 0x1 means the model
 * changed and refreshes the text. Bit 0x2 means invalidate-all and also attaches the six inverse
 * listeners. The constructor ends with invalidateAll, so the first pass does both.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.velrebex.client.R;

public class ActivityConsultSummaryBindingImpl extends ActivityConsultSummaryBinding   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expression to their slot in the bindings
     * array: guideline to 7 and bottom_space to 8, matching the casts in the private constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.bottom_space, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public InverseBindingListener addressandroidTextAttrChanged = new app.client.core.listener.AddressBindingListener(this);
    /**
     * Like the address listener above, each listener is constructed with this binding and later
     * passed to setTextWatcher as the hook notified after its own field's text changes.
     */
    public InverseBindingListener companyandroidTextAttrChanged = new app.client.core.listener.CompanyBindingListener(this);
    public InverseBindingListener gradeandroidTextAttrChanged = new app.client.core.listener.GradeBindingListener(this);
    public InverseBindingListener nameandroidTextAttrChanged = new app.client.core.listener.NameBindingListener(this);
    public InverseBindingListener phoneandroidTextAttrChanged = new app.client.core.listener.PhoneBindingListener(this);
    public InverseBindingListener remarkandroidTextAttrChanged = new app.client.core.listener.RemarkBindingListener(this);

    public ActivityConsultSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of binding slots: the root at 0, the six text fields at 1 to 6, and the
        // two id-only views at 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityConsultSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: address is slot 3, company 2, grade 5, name 1,
        // phone 4 and remark 6. Swapping these would bind a field to the wrong getter.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (com.velrebex.client.widget.HonsenEditText) bindings[3]
            , (com.velrebex.client.widget.HonsenEditText) bindings[2]
            , (com.velrebex.client.widget.HonsenEditText) bindings[5]
            , (com.velrebex.client.widget.HonsenEditText) bindings[1]
            , (com.velrebex.client.widget.HonsenEditText) bindings[4]
            , (com.velrebex.client.widget.HonsenEditText) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these views, so the views carry no
        // leftover tag.
        this.address.setTag(null);
        this.company.setTag(null);
        this.grade.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.phone.setTag(null);
        this.remark.setTag(null);
        // Links root to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings fills the text and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so a pending model bit is dropped. Nothing is lost,
                // because 0x2 alone already passes every 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty bits are checked, since sIncludes is null and there are no included
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted, the same id setClienteleInfo passes to notifyPropertyChanged. Any
        // other id returns false and changes nothing. A value of the wrong type fails the cast
        // with ClassCastException.
        if (9 == variableId) {
            setClienteleInfo((com.velrebex.client.model.ClienteleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClienteleInfo(@Nullable com.velrebex.client.model.ClienteleInfo ClienteleInfo) {
        // The field is written before the dirty bit, so the pass started by requestRebind reads
        // the new value. A null model is accepted, and the next pass then sets every field from
        // null text.
        this.mClienteleInfo = ClienteleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked; the local field count passed to
        // super is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock. A setter that runs during this pass sets
            // fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String companyClienteleInfoGetCompany = null;
        java.lang.String phoneClienteleInfoGetPhone = null;
        java.lang.String nameClienteleInfoGetName = null;
        java.lang.String addressClienteleInfoGetAddress = null;
        java.lang.String gradeClienteleInfoGetGrade = null;
        java.lang.String remarkClienteleInfoGetRemark = null;
        com.velrebex.client.model.ClienteleInfo clienteleInfo = mClienteleInfo;

        // 0x3 covers both the model bit and the invalidate-all bit. Example: a fresh binding holds
        // 0x2, and setClienteleInfo(null) ORs in 0x1 to give 0x3. The next pass then sets all six
        // fields from null and also attaches the listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all six strings keep their null defaults.
                if (clienteleInfo != null) {
                    // read clienteleInfo.company
                    companyClienteleInfoGetCompany = clienteleInfo.getCompany();
                    // read clienteleInfo.phone
                    phoneClienteleInfoGetPhone = clienteleInfo.getPhone();
                    // read clienteleInfo.name
                    nameClienteleInfoGetName = clienteleInfo.getName();
                    // read clienteleInfo.address
                    addressClienteleInfoGetAddress = clienteleInfo.getAddress();
                    // read clienteleInfo.grade
                    gradeClienteleInfoGetGrade = clienteleInfo.getGrade();
                    // read clienteleInfo.remark
                    remarkClienteleInfoGetRemark = clienteleInfo.getRemark();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, addressClienteleInfoGetAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.company, companyClienteleInfoGetCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grade, gradeClienteleInfoGetGrade);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameClienteleInfoGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, phoneClienteleInfoGetPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remark, remarkClienteleInfoGetRemark);
        }
        // Listeners are attached only on invalidate-all passes. A model-only pass (flags 0x1)
        // refreshes the text and leaves the watchers as they were.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.address, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.company, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.grade, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, gradeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkandroidTextAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clienteleInfo
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
