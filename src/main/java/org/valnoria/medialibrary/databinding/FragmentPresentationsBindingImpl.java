/*
 * Maps the fragment_presentations view tree onto FragmentPresentationsBinding and keeps its own
 * reference to the root ConstraintLayout, which the base constructor takes no argument for. The
 * public constructor builds a six-slot array with mapBindings, and the private one casts each slot
 * to its view type. Binding passes bind no data: invalidateAll sets a dirty bit and requests a
 * rebind, and executeBindings only clears it.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

@SuppressWarnings("unchecked")
public class FragmentPresentationsBindingImpl extends FragmentPresentationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the five ids take slots 1 to 5. For example,
        // presentationlistsRecyclerView sits in slot 4 and is read back as bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.presentationsActionAppBar, 1);
        sViewsWithIds.put(R.id.presentationsActionToolbar, 2);
        sViewsWithIds.put(R.id.presentationsSwipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.presentationlistsRecyclerView, 4);
        sViewsWithIds.put(R.id.presentationsEmptyStateIndicator, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public FragmentPresentationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPresentationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (org.valnoria.mobile.ui.recyclerview.AutoFitRecyclerView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (org.valnoria.mobile.ui.widget.EmptyStateIndicator) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // The root is held here rather than passed to super, because the base constructor has no
        // parameter for it.
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then ties this binding to the
        // root view.
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because the flags
            // start non-zero and invalidateAll sets bit 0.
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
        // Clears the flags under the same lock that writes them. There is nothing to push to the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
