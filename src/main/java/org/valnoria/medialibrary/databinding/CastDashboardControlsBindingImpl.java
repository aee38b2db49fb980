/*
 * Concrete binding for cast_dashboard_controls. It maps seventeen view slots into the parent's
 * fields and has no variables or observed data. Because of that, each binding pass only clears the
 * dirty flag. The constructor maps the views, records itself on the root, then invalidates to
 * schedule the first pass.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public class CastDashboardControlsBindingImpl extends CastDashboardControlsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 16 of the array filled by mapBindings; slot 0 is the root container.
    sViewsWithIds.put(R.id.exomedia_controls_interactive_container, 1);
    sViewsWithIds.put(R.id.back10Button, 2);
    sViewsWithIds.put(R.id.exomedia_controls_previous_btn, 3);
    sViewsWithIds.put(R.id.exomedia_controls_play_pause_btn, 4);
    sViewsWithIds.put(R.id.exomedia_controls_next_btn, 5);
    sViewsWithIds.put(R.id.forward10Button, 6);
    sViewsWithIds.put(R.id.exomedia_controls_title, 7);
    sViewsWithIds.put(R.id.exomedia_controls_sub_title, 8);
    sViewsWithIds.put(R.id.exomedia_controls_description, 9);
    sViewsWithIds.put(R.id.exomedia_controls_text_container, 10);
    sViewsWithIds.put(R.id.progressContainer, 11);
    sViewsWithIds.put(R.id.exomedia_controls_current_time, 12);
    sViewsWithIds.put(R.id.exomedia_controls_video_seek, 13);
    sViewsWithIds.put(R.id.exomedia_controls_end_time, 14);
    sViewsWithIds.put(R.id.exomedia_controls_extra_container, 15);
    sViewsWithIds.put(R.id.exomedia_controls_video_loading, 16);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public CastDashboardControlsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots: the root plus the sixteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private CastDashboardControlsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[2],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
        (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[9],
        (android.widget.TextView) bindings[14], (android.widget.LinearLayout) bindings[15],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.ImageButton) bindings[5], (android.widget.ImageButton) bindings[4],
        (android.widget.ImageButton) bindings[3], (android.widget.TextView) bindings[8],
        (android.widget.FrameLayout) bindings[10], (android.widget.TextView) bindings[7],
        (android.widget.ProgressBar) bindings[16], (android.widget.SeekBar) bindings[13],
        (android.widget.ImageButton) bindings[6], (android.widget.LinearLayout) bindings[11]);
    // Clears the root's tag after mapping; setRootTag then records this binding on the root view.
    this.controlsContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit suffices because the initial pass is the only work that can be pending.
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
    // The layout declares no variables; the value is ignored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
