/*
 * Concrete binding for the search_fragment layout, which locates views and binds no data. A static
 * table maps eight view ids to array slots, and mapBindings fills a nine-element array with the
 * root at index 0. The private constructor then casts each slot into the matching field. Since no
 * variables exist, the dirty mask holds a single full-rebind bit and executeBindings only clears
 * it.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.BrowseAutoFitRecyclerView;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

public class SearchFragmentBindingImpl extends SearchFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes cast in the private constructor. Slot 0 is
        // kept for the root ConstraintLayout, which is why 9 is passed to mapBindings.
        sViewsWithIds.put(R.id.searchAppBar, 1);
        sViewsWithIds.put(R.id.searchToolbar, 2);
        sViewsWithIds.put(R.id.searchEditText, 3);
        sViewsWithIds.put(R.id.searchMicImageView, 4);
        sViewsWithIds.put(R.id.searchClearImageView, 5);
        sViewsWithIds.put(R.id.searchSwipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.searchRecyclerView, 7);
        sViewsWithIds.put(R.id.searchEmptyStateIndicator, 8);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned in sViewsWithIds. For example, searchEditText is
        // mapped to slot 3 and read from bindings[3].
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[3]
            , (EmptyStateIndicator) bindings[8]
            , (ImageView) bindings[4]
            , (BrowseAutoFitRecyclerView) bindings[7]
            , (SwipeRefreshLayout) bindings[6]
            , (Toolbar) bindings[2]
            );
        // Only the root's tag is cleared here. The other eight views are located through
        // sViewsWithIds by their ids.
        this.searchConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push into views. Clearing the mask is enough for hasPendingBindings
        // to return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
