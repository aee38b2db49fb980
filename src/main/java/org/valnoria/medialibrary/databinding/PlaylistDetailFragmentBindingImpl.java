/*
 * Concrete binding for R.layout.playlist_detail_fragment. The constructor maps the views into a
 * fourteen-slot array whose indices come from sViewsWithIds. It passes the named views to
 * PlaylistDetailFragmentBinding and keeps the root, slot 0, in a private field. The only state
 * that changes is mDirtyFlags: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it without updating any view.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

@SuppressWarnings("unchecked")
public class PlaylistDetailFragmentBindingImpl extends PlaylistDetailFragmentBinding  {

    /**
     * Null tells mapBindings that no included layouts are present.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 follow the layout's view order, starting at the title layout and ending at
        // the end guideline; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playlistTitleLayout, 1);
        sViewsWithIds.put(R.id.playlistToolbar, 2);
        sViewsWithIds.put(R.id.playlistPlayButton, 3);
        sViewsWithIds.put(R.id.playlistTitleFrame, 4);
        sViewsWithIds.put(R.id.playlistTitle, 5);
        sViewsWithIds.put(R.id.playlistTitleEditLayout, 6);
        sViewsWithIds.put(R.id.playlistTitleEdit, 7);
        sViewsWithIds.put(R.id.playlistSubtitle, 8);
        sViewsWithIds.put(R.id.playlistSwipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.playlistRecyclerView, 10);
        sViewsWithIds.put(R.id.playlistEmptyStateIndicator, 11);
        sViewsWithIds.put(R.id.guidelineStart, 12);
        sViewsWithIds.put(R.id.guidelineEnd, 13);
    }
    /**
     * Holds the root ConstraintLayout, which the parent class has no field for.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 until the constructor's invalidateAll sets it to 0x1; every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1;
    public PlaylistDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PlaylistDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, so the indices jump
        // around. For example, guidelineEnd comes first and takes bindings[13], and
        // playlistToolbar comes last and takes bindings[2].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (org.valnoria.mobile.ui.widget.EmptyStateIndicator) bindings[11]
            , (org.valnoria.mobile.uikit.widget.media.MediaPlayButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then lets setRootTag associate this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so a rebind is pending as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings instead of
        // running it here.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
