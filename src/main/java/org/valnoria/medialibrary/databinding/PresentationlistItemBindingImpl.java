/*
 * Binds one presentation list row, a single PlaylistItem that is also the root. The three setters
 * record the listener, the row data or the subtitle with a dirty bit and request a rebind.
 * executeBindings then sets the title, subtitle and click listeners only for the bits that
 * changed. The title is read from the row data during the pass, while the subtitle is passed as
 * given. Clicks and long clicks go through two listeners built once, which look up the current
 * listener and row data when fired.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.valnoria.medialibrary.generated.callback.OnClickListener;
import org.valnoria.medialibrary.generated.callback.OnLongClickListener;

public class PresentationlistItemBindingImpl extends PresentationlistItemBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The single bound view is the root, found by its binding tag, so no id map is needed.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public PresentationlistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the PlaylistItem at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PresentationlistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (org.valnoria.mobile.uikit.widget.list.PlaylistItem) bindings[0]
            );
        this.presentationlistItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnLongClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidateAll bit. It alone attaches the click listeners, and it is
                // part of both the subtitle and title masks.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter sends to notifyPropertyChanged: 15 for listener, 18 for
        // row data and 21 for subtitle. Any other id returns false and changes nothing.
        if (15 == variableId) {
            setListener((org.valnoria.medialibrary.ux.presentation.list.PresentationsAdapter.PresentationClickListener) variable);
        }
        else if (18 == variableId) {
            setPresentationlistView((org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView) variable);
        }
        else if (21 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable org.valnoria.medialibrary.ux.presentation.list.PresentationsAdapter.PresentationClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // A listener change only sets 0x1, and no block in executeBindings tests that bit. The
            // click listeners read mListener when fired, so no view needs updating.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setPresentationlistView(@Nullable org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView PresentationlistView) {
        this.mPresentationlistView = PresentationlistView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so setters that run during the pass
        // leave their bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.valnoria.medialibrary.ux.presentation.list.PresentationsAdapter.PresentationClickListener listener = mListener;
        org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView presentationlistView = mPresentationlistView;
        java.lang.String subtitle = mSubtitle;
        java.lang.String presentationlistViewGetTitle = null;

        // 0xa means row data or full pass. For example, setPresentationlistView gives 0x2, so the
        // title is read and set while subtitle and listeners are left alone.
        if ((dirtyFlags & 0xaL) != 0) {



                // Null row data leaves the title null, and that null is what gets set on the view.
                if (presentationlistView != null) {
                    // read presentationlistView.title
                    presentationlistViewGetTitle = presentationlistView.getTitle();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.presentationlistItem.setOnClickListener(mCallback9);
            this.presentationlistItem.setOnLongClickListener(mCallback10);
        }
        // 0xc means subtitle or full pass.
        if ((dirtyFlags & 0xcL) != 0) {

            this.presentationlistItem.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.presentationlistItem.setTitle(presentationlistViewGetTitle);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener.onLongPresentationClicked(presentationlistView)
        org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView presentationlistView = mPresentationlistView;
        // listener
        org.valnoria.medialibrary.ux.presentation.list.PresentationsAdapter.PresentationClickListener listener = mListener;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // The listener's result tells the view whether the long press was consumed. Without a
        // listener it returns false, leaving the press unhandled.
        if (listenerJavaLangObjectNull) {


            return listener.onLongPresentationClicked(presentationlistView);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        org.valnoria.medialibrary.ux.presentation.list.PresentationsAdapter.PresentationClickListener listener = mListener;
        // listener.onPresentationClicked(presentationlistView)
        org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView presentationlistView = mPresentationlistView;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, a click does nothing. The row data passed is whatever is bound
        // when the click happens, possibly null.
        if (listenerJavaLangObjectNull) {


            listener.onPresentationClicked(presentationlistView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): presentationlistView
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
