/*
 * Shows a User's profile header and sends clicks to one Runnable. The header includes the avatar,
 * display name, company, location, and red and grey class marks. setUser sets bit 0x1,
 * setOnClickAction 0x2, and invalidateAll 0x4. Mask 0x5 rewrites all content, and 0x4 attaches the
 * listeners. During a pass, bit 0x10 is added to the local copy when realName is null, which makes
 * the code read user.name to use in its place. Clicks on the user layout (id 1) and on the action
 * icon (id 2) both run the same onClickAction.
 */
package com.velrebex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.core.event.click.ClickDispatcher;
import app.net.ImageUrlsKt;

import com.velrebex.client.R;
import com.velrebex.client.model.User;

public class FragmentMineBindingImpl extends FragmentMineBinding implements ClickDispatcher.ItemClickListener  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two dividers and the menu list have ids but no bound values, so they are found by id
        // in slots 7 to 9.
        sViewsWithIds.put(R.id.divider1, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.menu, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are: 0 for the LinearLayout root, 1 to 6 for the bound views, and 7 to 9
        // for the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.actionIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.company.setTag(null);
        this.userLayout.setTag(null);
        this.location.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x5 test and the 0x4 test, so the first pass fills the
                // header and attaches both listeners.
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
        // Ids 10 and 5 match the ids the two setters send to notifyPropertyChanged.
        if (10 == variableId) {
            setUser((User) variable);
        }
        else if (5 == variableId) {
            setOnClickAction((Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setOnClickAction(@Nullable Runnable OnClickAction) {
        this.mOnClickAction = OnClickAction;
        synchronized(this) {
            // No test in executeBindings checks bit 0x2. onClick reads mOnClickAction when a click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
        com.velrebex.client.model.User user = mUser;
        java.lang.Runnable onClickAction = mOnClickAction;
        java.lang.String userCompany = null;
        java.lang.String userRealName = null;
        java.lang.String userLocation = null;
        java.lang.String userName = null;
        java.lang.String displayName = null;
        android.net.Uri userAvatarUri = null;
        boolean userCompanyIsNull = false;
        boolean userRealNameIsNull = false;
        boolean userLocationIsEmpty = false;
        boolean userClassNotGreyMark = false;
        boolean userClassNotRedMark = false;

        if ((dirtyFlags & 0x5L) != 0) {
                java.lang.String userAvatarHash = null;
                // With a null user, the id stays 0 and the hash stays null, and the avatar uri is
                // still built from them. The long id is narrowed to int for getAvatarUri, so for
                // example 2147483648 becomes -2147483648.
                long userId = 0;
                com.velrebex.client.model.UserClass userUserClass = null;
                boolean userClassIsGreyMark = false;
                boolean userClassIsRedMark = false;
                if (user != null) {
                    // read user.company
                    userCompany = user.getCompany();
                    // read user.avatarHash
                    userAvatarHash = user.getAvatarHash();
                    // read user.realName
                    userRealName = user.getRealName();
                    // read user.userClass
                    userUserClass = user.getUserClass();
                    // read user.location
                    userLocation = user.getLocation();
                    // read user.id
                    userId = user.getId();
                }


                // read user.company == null
                userCompanyIsNull = userCompany == null;
                // read user.realName == null
                userRealNameIsNull = userRealName == null;
                // Chooses the source of the displayed name. For example, realName "A" sets 0x8,
                // user.name is never read, and "A" is shown. realName null with name "b" sets
                // 0x10, and "b" is shown.
                if((dirtyFlags & 0x5L) != 0) {
                    if(userRealNameIsNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // A null userClass leaves both marks false, so both negated flags are true and
                // both marks are hidden. A null location gives isEmpty false, so the location view
                // stays visible with no text, while "" hides it.
                if (userUserClass != null) {
                    // read user.userClass.isGreyMark
                    userClassIsGreyMark = userUserClass.isGreyMark();
                    // read user.userClass.isRedMark
                    userClassIsRedMark = userUserClass.isRedMark();
                }


                // read user.location != null ? user.location.isEmpty() : false
                userLocationIsEmpty = userLocation != null ? userLocation.isEmpty() : false;
                // read avatar uri from (int) user.id and user.avatarHash
                userAvatarUri = ImageUrlsKt.getAvatarUri((int) userId, userAvatarHash);
                // read !user.userClass.isGreyMark
                userClassNotGreyMark = !userClassIsGreyMark;
                // read !user.userClass.isRedMark
                userClassNotRedMark = !userClassIsRedMark;
        }

        // True only in a pass where realName was null above. A null user then leaves userName
        // null.
        if ((dirtyFlags & 0x10L) != 0) {
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                }
        }

        // This runs after the user.name read, so both choices are ready before the ternary.
        if ((dirtyFlags & 0x5L) != 0) {
                // read (user.realName == null) ? user.name : user.realName
                displayName = userRealNameIsNull ? userName : userRealName;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.BindingAdaptersKt.bindHide(this.redMarkView, userClassNotRedMark);
            app.binding.BindingAdaptersKt.bindHide(this.greyMarkView, userClassNotGreyMark);
            app.binding.BindingAdaptersKt.bindImageUri(this.avatar, userAvatarUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.company, userCompany);
            // The company view is hidden only when company is null. An empty string shows a blank
            // view.
            app.binding.BindingAdaptersKt.bindHide(this.company, userCompanyIsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, userLocation);
            app.binding.BindingAdaptersKt.bindHide(this.location, userLocationIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, displayName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Both listener objects are fixed at construction, so they are attached only on a full
            // refresh.
            this.actionIcon.setOnClickListener(mCallback2);
            this.userLayout.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases run the same onClickAction. The two ids only tell the two clicked views
        // apart.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClickAction
                java.lang.Runnable onClickAction = mOnClickAction;


                // onClickAction != null
                boolean onClickActionJavaLangObjectNull = false;



                onClickActionJavaLangObjectNull = (onClickAction) != (null);
                if (onClickActionJavaLangObjectNull) {



                    onClickAction.run();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickAction
                java.lang.Runnable onClickAction = mOnClickAction;


                // onClickAction != null
                boolean onClickActionJavaLangObjectNull = false;



                onClickActionJavaLangObjectNull = (onClickAction) != (null);
                if (onClickActionJavaLangObjectNull) {



                    onClickAction.run();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): onClickAction
        flag 2 (0x4L): null
        flag 3 (0x8L): user.realName != null
        flag 4 (0x10L): user.realName == null
    flag mapping end*/
}
