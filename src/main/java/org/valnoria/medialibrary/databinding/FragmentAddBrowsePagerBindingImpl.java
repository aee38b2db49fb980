/*
 * Binds a fragment layout made of an app bar, toolbar, tab layout and view pager that has no data
 * variables, so its binding cycle tracks only one dirty bit. The public constructor has
 * mapBindings scan the root into a five-slot array, with slot 0 for the root and slots 1 to 4
 * filled from the static id table. The private constructor then casts those slots into the base
 * class fields. Rebinding only clears the flag, because there are no expressions to evaluate.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.valnoria.medialibrary.R;

public class FragmentAddBrowsePagerBindingImpl extends FragmentAddBrowsePagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is an array slot for mapBindings. Slot 0 is kept for the root, which is why a
        // size of 5 is passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addBrowseAppBar, 1);
        sViewsWithIds.put(R.id.addBrowseToolbar, 2);
        sViewsWithIds.put(R.id.addBrowseTabLayout, 3);
        sViewsWithIds.put(R.id.addBrowseViewPager, 4);
    }

    public FragmentAddBrowsePagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddBrowsePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.addBrowseConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting bit 0 makes hasPendingBindings report true until executeBindings runs.
        // requestRebind schedules that pass after the lock is released.
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
