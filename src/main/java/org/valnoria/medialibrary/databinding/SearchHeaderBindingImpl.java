/*
 * Binds a SearchHeader to a SectionHeader view. The label comes from the header's media type, and
 * a "view all" action appears only when the header has more results. setHeader stores the value,
 * sets dirty bit 0x1 and requests a rebind. executeBindings copies and clears the mask, reads
 * mediaType and hasMore, and writes both values to the view whenever the header changed or a full
 * rebind was requested.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.data.media.MediaType;
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchHeader;
import org.valnoria.mobile.uikit.widget.list.SectionHeader;

public class SearchHeaderBindingImpl extends SearchHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // 0x1 header, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1, because the SectionHeader is both the root and the only bound view, at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SectionHeader) bindings[0]
            );
        this.searchHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit. Under mask 0x3 it refreshes the same view values as a
                // header change.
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
        // 8 is the id setHeader passes to notifyPropertyChanged. Any other id returns false and
        // changes nothing.
        if (8 == variableId) {
            setHeader((SearchHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable SearchHeader HeaderValue) {
        this.mHeader = HeaderValue;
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
        // Copying and clearing under the lock means a setHeader call during binding sets a fresh
        // bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchHeader header = mHeader;
        boolean headerHasMore = false;
        int headerMediaTypeSearchHeaderStringId = 0;
        MediaType headerMediaType = null;
        String viewAll = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null header, hasMore stays false and the type stays null. The action is then
            // passed as null and the label as id 0.
            if(header != null) {
                    // read header.mediaType
                    headerMediaType = header.getMediaType();
                    // read header.hasMore
                    headerHasMore = header.getHasMore();
            }
                if((dirtyFlags & 0x3L) != 0) {
                    if(headerHasMore) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            if(headerHasMore) {
                    // "view all" action only when there are more results
                    viewAll = searchHeader.getResources().getString(R.string.view_all);
            }
            // For example, a header with a media type and hasMore=true gets the label from that
            // type's search header string id and the view_all string as its action.
            if(headerMediaType != null) {
                    // read headerMediaType.getSearchHeaderStringId()
                    headerMediaTypeSearchHeaderStringId = headerMediaType.getSearchHeaderStringId();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both values are set on every header change. A header with hasMore=false therefore
            // replaces any earlier action text with null.
            this.searchHeader.setAction(viewAll);
            this.searchHeader.setLabel(headerMediaTypeSearchHeaderStringId);
        }
    }
}
