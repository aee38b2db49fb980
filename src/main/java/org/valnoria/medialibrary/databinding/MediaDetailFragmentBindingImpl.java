/*
 * Completes the media detail binding by mapping the inflated tree into eleven slots and passing
 * them to the view fields of MediaDetailFragmentBinding. With no variables and no observable
 * fields, its rebind cycle tracks one dirty bit. invalidateAll sets that bit, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.LockableScrollView;
import org.valnoria.mobile.uikit.widget.media.MediaDetailInfo;
import org.valnoria.mobile.uikit.widget.media.MediaHero;

public class MediaDetailFragmentBindingImpl extends MediaDetailFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids are matched to slots 1 to 10. Slot 0 is the root and is not listed.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.playerStatusBarView, 1);
    sViewsWithIds.put(R.id.mediaDetailScrollView, 2);
    sViewsWithIds.put(R.id.mediaDetailContent, 3);
    sViewsWithIds.put(R.id.guidelineStart, 4);
    sViewsWithIds.put(R.id.guidelineEnd, 5);
    sViewsWithIds.put(R.id.mediaHero, 6);
    sViewsWithIds.put(R.id.playerContainer, 7);
    sViewsWithIds.put(R.id.playerContainerBarrier, 8);
    sViewsWithIds.put(R.id.mediaDetailInfo, 9);
    sViewsWithIds.put(R.id.fullscreenExcludesGroup, 10);
  }

  /**
   * Starts nonzero, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public MediaDetailFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Eleven slots: the root at index 0 plus the ten ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private MediaDetailFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    super(bindingComponent, root, 0
        , (Group) bindings[10]
        , (Guideline) bindings[5]
        , (Guideline) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[3]
        , (MediaDetailInfo) bindings[9]
        , (LockableScrollView) bindings[2]
        , (MediaHero) bindings[6]
        , (FragmentContainerView) bindings[7]
        , (Barrier) bindings[8]
        , (View) bindings[1]
        );
    // The root arrived through slot 0, so its tag is cleared once it is mapped. setRootTag then
    // records this binding on the root.
    this.mediaDetailConstraintLayout.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // The layout declares no variables; every id is accepted.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No value is stored, and the argument is ignored whatever its type.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The constructor passes 0 for the local field count, so no observable field can ever report a
    // change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bit under the lock is the whole pass. With no views to update, it only ends the
    // pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
