/*
 * Pushes a SuggestionHeader into a SectionHeader. The title resource id becomes the label, and
 * when the header's clear flag is set, the clear string resource becomes the action text. In
 * mDirtyFlags, bit 0x1 marks a new header and bit 0x2 forces a full rebind. executeBindings copies
 * and clears that mask under a lock, then updates the view when either bit is present. There are
 * no click listeners, and onFieldChange never reports a change.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public class SearchSuggestionHeaderBindingImpl extends SearchSuggestionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SearchSuggestionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, filled by the root SectionHeader since no ids are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchSuggestionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (org.valnoria.mobile.uikit.widget.list.SectionHeader) bindings[0]
            );
        this.searchHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and satisfies the 0x3 mask, so the first pass shows
                // the header.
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
        // Any id other than the header's returns false, so the caller knows the variable is not
        // part of this layout.
        if (8 == variableId) {
            setHeader((org.valnoria.medialibrary.ux.search.SuggestionHeader) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeader(@Nullable org.valnoria.medialibrary.ux.search.SuggestionHeader Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int headerTitle = 0;
        org.valnoria.medialibrary.ux.search.SuggestionHeader header = mHeader;
        java.lang.String headerActionString = null;
        boolean headerClear = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null header the title stays 0 and clear stays false, so the label becomes 0
            // and the action null.
            if (header != null) {
                // read header.getTitleId()
                headerTitle = header.getTitleId();
                // read header.getClear()
                headerClear = header.getClear();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 record the clear and no-clear branches, only in the local copy
                // of the mask.
                if (headerClear) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read header.getClear() ? @string/clear : null
                headerActionString = ((headerClear) ? (this.searchHeader.getResources().getString(R.string.clear)) : (null));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Action and label are always set together, so both are refreshed whenever the header
            // changes or a full rebind runs.
            this.searchHeader.setAction(headerActionString);
            this.searchHeader.setLabel(headerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
        flag 2 (0x4L): header.getClear() ? @string/clear : null
        flag 3 (0x8L): header.getClear() ? @string/clear : null
    flag mapping end*/
}
