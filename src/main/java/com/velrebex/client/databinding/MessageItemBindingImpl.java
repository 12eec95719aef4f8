/*
 * Fills a message row from a Notification and a User. setNotification sets dirty bit 0x1, setUser
 * sets 0x2 and invalidateAll sets 0x4. executeBindings takes and clears the bits under the lock.
 * It writes the avatar, content, date, name, official-status and unread-dot views when a bit in
 * 0x5 is set, and the two mark views when a bit in 0x6 is set, so changing one variable leaves the
 * other's views alone. A missing user hides both mark views; a present user shows each mark it
 * has.
 */
package com.velrebex.client.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdaptersKt;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrebex.client.model.Notification;
import com.velrebex.client.model.User;
import com.velrebex.client.widget.SimpleCircleView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.Date;

public class MessageItemBindingImpl extends MessageItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fills slots 8 to 11 of the bindings array, and the constructor makes no setTag(null)
        // call on these four views.
        sViewsWithIds.put(2131296518, 8);
        sViewsWithIds.put(2131296522, 9);
        sViewsWithIds.put(2131296584, 10);
        sViewsWithIds.put(2131296414, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public MessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11: slot 0 is passed as swipeLayout, and slot 1 is the
        // ConstraintLayout kept in mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (View) bindings[8]
            , (View) bindings[9]
            , (SwipeMenuLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (SimpleCircleView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.swipeLayout.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.unreadDot.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set. The masks 0x5 and 0x6 both include it, so the first pass writes
        // every bound view.
        invalidateAll();
    }

    @Override
    public void setNotification(@Nullable Notification notification) {
        this.mNotification = notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of "notification"
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Notification notification = mNotification;
        User user = mUser;
        Uri avatarUri = null;
        boolean hideRedMark = false;
        CharSequence content;
        Date date;
        boolean readed;
        String name;
        boolean hideOfficial;
        // 0x5 is the notification bit plus the full-invalidate bit.
        if ((dirtyFlags & 0x5L) != 0L) {
            boolean fromOfficial;
            if (notification != null) {
                name = notification.parseName();
                fromOfficial = notification.isFromOfficial();
                content = notification.parse();
                date = notification.getDate();
                readed = notification.isReaded();
                // avatarUri is assigned only here, so with a null notification it stays null from
                // its declaration.
                avatarUri = notification.parseAvatarUri();
            } else {
                // A null notification clears the name, content and date, shows the unread dot
                // because readed is false, and hides the status view because fromOfficial is
                // false.
                name = null;
                content = null;
                date = null;
                fromOfficial = false;
                readed = false;
            }
            hideOfficial = !fromOfficial;
        } else {
            name = null;
            content = null;
            date = null;
            hideOfficial = false;
            readed = false;
        }
        long userDirty = dirtyFlags & 0x6L;
        boolean userMissing;
        if (userDirty != 0L) {
            // userMissing decides which pair of marker bits is added: 0x10 and 0x40 when there is
            // no user, 0x8 and 0x20 when there is one. The next two lines read only 0x8 and 0x20.
            userMissing = user == null;
            if (userDirty != 0L) {
                if (userMissing) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }
        } else {
            userMissing = false;
        }
        // Example: a user with isRedMark true and isGreyMark false sets 0x8 and 0x20. That makes
        // notRedMark false and notGreyMark true, so actionView stays shown and dividerView is
        // hidden.
        boolean notRedMark = (dirtyFlags & 0x20L) != 0L && (user != null ? !user.isRedMark() : true);
        boolean notGreyMark = (dirtyFlags & 0x8L) != 0L && (user != null ? !user.isGreyMark() : true);
        long bindUserDirty = dirtyFlags & 0x6L;
        boolean hideGreyMark;
        if (bindUserDirty != 0L) {
            // A missing user hides both views outright, without consulting the marker bits.
            hideGreyMark = userMissing ? true : notGreyMark;
            hideRedMark = userMissing ? true : notRedMark;
        } else {
            // hideRedMark keeps its initial false here. Neither value is used, since the view
            // writes below need the same mask.
            hideGreyMark = false;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            BindingAdaptersKt.bindImageUri(this.avatarView, avatarUri);
            TextViewBindingAdapter.setText(this.contentText, content);
            BindingAdaptersKt.bindDate(this.timeText, date);
            TextViewBindingAdapter.setText(this.nameText, name);
            BindingAdaptersKt.hide(this.statusText, hideOfficial);
            // The unread dot is hidden once the notification is read.
            BindingAdaptersKt.hide(this.unreadDot, readed);
        }
        if (bindUserDirty != 0L) {
            // The mark views are written only on user or full-invalidate passes, so
            // setNotification alone never touches them.
            BindingAdaptersKt.hide(this.actionView, hideRedMark);
            BindingAdaptersKt.hide(this.dividerView, hideGreyMark);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so pending bits 0x1 and 0x2 are dropped; 0x4 by itself
            // rebinds both groups.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR ids: 3 = notification, 10 = user
        if (3 == variableId) {
            // The cast is unchecked, so a wrong type for id 3 or 10 throws ClassCastException; any
            // other id returns false.
            setNotification((Notification) variable);
        } else {
            if (10 != variableId) {
                return false;
            }
            setUser((User) variable);
        }
        return true;
    }

    @Override
    public void setUser(@Nullable User user) {
        // When bit 0x2 is the only bit set, executeBindings skips the notification views and
        // rewrites only the two mark views.
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // BR id of "user"
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
