/*
 * Renders an InfoPiece into a detail layout when a rebind runs. setInfoPiece records the model and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits,
 * reads each getter once, then writes the texts, the hide flags, the thumbnail URI and the HTML
 * body. Both bits share the 0x3 mask, so any pending change refreshes every view.
 */
package com.velrebex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPieceViewBindingImpl extends ActivityPieceViewBinding   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views here: all seven slots, 0 to 6, hold views that the private constructor
     * casts and keeps.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityPieceViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPieceViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: root LinearLayout 0, title 1, thumbnail 2, name 3, time 4, webView 5,
        // textView5 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.velrebex.client.widget.ScrollWebView) bindings[5]
            );
        this.name.setTag(null);
        this.thumbnail.setTag(null);
        this.textView5.setTag(null);
        this.time.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit; 0x2 alone still passes both 0x3 checks.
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
        // Id 1 is the id setInfoPiece reports to notifyPropertyChanged; any other id returns
        // false.
        if (1 == variableId) {
            setInfoPiece((com.velrebex.client.model.InfoPiece) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoPiece(@Nullable com.velrebex.client.model.InfoPiece InfoPiece) {
        // A null piece is accepted. The next pass then shows null texts, passes false to every
        // bindHide call and builds the avatar URI from id 0.
        this.mInfoPiece = InfoPiece;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Clearing inside the lock lets a setter that runs mid-pass schedule a fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.String infoPieceContent = null;
        java.lang.String infoPieceTitle = null;
        java.lang.CharSequence infoPieceCopyright = null;
        com.velrebex.client.model.InfoPiece infoPiece = mInfoPiece;
        android.net.Uri infoPieceThumbUri = null;
        java.lang.String infoPieceName = null;
        java.lang.String infoPieceTime = null;
        // Defaults used when the piece is null: agreement false and id 0.
        boolean infoPieceAgreement = false;
        int infoPieceId = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // The avatar URI is computed after this block even when infoPiece is null, from
                // the default id 0. For a piece with id 42 it is getAvatarUri(42).
                if (infoPiece != null) {
                    // read infoPiece.content
                    infoPieceContent = infoPiece.getContent();
                    // read infoPiece.title
                    infoPieceTitle = infoPiece.getTitle();
                    // read infoPiece.copyright
                    infoPieceCopyright = infoPiece.getCopyright();
                    // read infoPiece.name
                    infoPieceName = infoPiece.getName();
                    // read infoPiece.time
                    infoPieceTime = infoPiece.getTime();
                    // read infoPiece.agreement
                    infoPieceAgreement = infoPiece.isAgreement();
                    // read infoPiece.id
                    infoPieceId = infoPiece.getId();
                }

                // read ImageUrlsKt.getAvatarUri(infoPiece.id)
                infoPieceThumbUri = app.net.ImageUrlsKt.getAvatarUri(infoPieceId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, infoPieceName);
            // The single agreement flag goes to bindHide for name, thumbnail and time alike, so
            // those three views always receive the same value.
            app.binding.BindingAdaptersKt.bindHide(this.name, infoPieceAgreement);
            app.binding.BindingAdaptersKt.bindHide(this.thumbnail, infoPieceAgreement);
            // The thumbnail receives the URI derived from the piece id, not an image field of the
            // piece.
            app.binding.BindingAdaptersKt.bindImageUri(this.thumbnail, infoPieceThumbUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, infoPieceCopyright);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, infoPieceTime);
            app.binding.BindingAdaptersKt.bindHide(this.time, infoPieceAgreement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoPieceTitle);
            // The content is handed to the web view through bindHtmlBody rather than set as plain
            // text.
            app.binding.BindingAdaptersKt.bindHtmlBody(this.webView, infoPieceContent);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoPiece
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
