/*
 * Concrete binding for browse_fragment: it maps the layout's views into the parent's fields and
 * has no variables or observed data. As a result, its binding pass only clears the dirty flag. The
 * constructor maps six view slots, records itself on the root, then invalidates to schedule that
 * first pass.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public class BrowseFragmentBindingImpl extends BrowseFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the array filled by mapBindings; slot 0 is the root coordinator
    // layout, so ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.browseAppBar, 1);
    sViewsWithIds.put(R.id.browseToolbar, 2);
    sViewsWithIds.put(R.id.browseSwipeRefreshLayout, 3);
    sViewsWithIds.put(R.id.browseRecyclerView, 4);
    sViewsWithIds.put(R.id.browseEmptyStateIndicator, 5);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public BrowseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the array size: the root plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BrowseFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1],
        (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
        (org.valnoria.mobile.ui.widget.EmptyStateIndicator) bindings[5],
        (org.valnoria.medialibrary.ui.widget.BrowseAutoFitRecyclerView) bindings[4],
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3],
        (androidx.appcompat.widget.Toolbar) bindings[2]);
    // Clears the root's tag after mapping; setRootTag then records this binding on the root view.
    this.browseCoordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one bit is needed because nothing but the initial pass can be pending.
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

  /**
   * This layout declares no variables; the value is ignored and true is returned for any id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass, which makes hasPendingBindings return false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
