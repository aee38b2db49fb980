/*
 * Binds the landscape cast dashboard layout, in which every view the parent declares has an id, so
 * all twelve parent view fields are filled. The constructor maps the layout into a thirteen-slot
 * array and passes the slots to the parent in parameter order. It then clears the tags on the root
 * and dashboardView and queues a full first pass. setEntryInfo and invalidateAll record work as
 * bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later takes
 * and clears those bits, reads the entry's asset thumbnail behind null checks, and gives entry and
 * thumbnail to CustomBinders for dashboardView.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.data.entry.EntryInfo;

public class CastDashboardFragmentBindingLandImpl extends CastDashboardFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Eleven id views take slots 2 to 12; slot 0 is the root and slot 1 dashboardView, whose tags
    // are cleared after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headingGuideline, 2);
    sViewsWithIds.put(R.id.letterBox, 3);
    sViewsWithIds.put(R.id.headingConstraintLayout, 4);
    sViewsWithIds.put(R.id.guidelineStart, 5);
    sViewsWithIds.put(R.id.guidelineEnd, 6);
    sViewsWithIds.put(R.id.guidelineBottom, 7);
    sViewsWithIds.put(R.id.castMediaControls, 8);
    sViewsWithIds.put(R.id.mediaDetailScrollView, 9);
    sViewsWithIds.put(R.id.mediaDetailContent, 10);
    sViewsWithIds.put(R.id.sectionHeader, 11);
    sViewsWithIds.put(R.id.notesTextView, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CastDashboardFragmentBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: root at 0, dashboardView at 1, the eleven id views at 2 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private CastDashboardFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order; for example guidelineBottom
    // is slot 7 yet the third view argument, and notesTextView is slot 12 yet the eleventh.
    super(bindingComponent, root, 0
            , (org.valnoria.medialibrary.ux.cast.CastDashboardControls) bindings[8]
            , (org.valnoria.medialibrary.ui.widget.CastDashboardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (org.valnoria.medialibrary.ui.widget.LockableScrollView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (org.valnoria.mobile.uikit.widget.list.SectionHeader) bindings[11]
            );
    this.dashboardView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first pass with the full-invalidation bit, binding the dashboard even while no
    // entry is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits; 0x2 by itself still matches the 0x3 mask, so the whole pass
        // runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The all-ones initial value also reports pending until the first executeBindings clears
        // it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 5, the entry, is accepted; other ids return false and leave the binding
    // unchanged.
    if (5 == variableId) {
      setEntryInfo((org.valnoria.medialibrary.model.data.entry.EntryInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEntryInfo(@Nullable EntryInfo EntryInfo) {
    this.mEntryInfo = EntryInfo;
    synchronized(this) {
      // Sets the entry bit 0x1, then notifies listeners of property 5 and schedules a pass with
      // requestRebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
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
      // Taking and zeroing the flags under one lock lets a setter that runs mid-pass mark new work
      // for a later pass rather than have it cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    org.valnoria.medialibrary.model.data.entry.EntryInfo entryInfo = mEntryInfo;
    java.lang.String entryInfoAssetThumbnail = null;
    org.valnoria.medialibrary.model.db.main.asset.Asset entryInfoAsset = null;

    // 0x3 is entry bit or full invalidation; flags 0x2 from invalidateAll enter here even with a
    // null entry.
    if ((dirtyFlags & 0x3L) != 0) {



                    // read entryInfo != null
                    boolean entryInfoJavaLangObjectNull = (entryInfo) != (null);

                    // A null entry keeps entryInfoAsset null and so skips the thumbnail read.
                    if (entryInfoJavaLangObjectNull) {
                        // read entryInfo.asset
                        entryInfoAsset = entryInfo.getAsset();
                    }


                    // read entryInfo.asset != null
                    boolean entryInfoAssetJavaLangObjectNull = (entryInfoAsset) != (null);


                    // With no asset the thumbnail stays null and still reaches bindImage.
                    if (entryInfoAssetJavaLangObjectNull) {
                        // read entryInfo.asset.thumbnail
                        entryInfoAssetThumbnail = entryInfoAsset.getThumbnail();
                    }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The entry is passed as is, null included; CustomBinders decides what dashboardView shows
      // in that case.
      org.valnoria.medialibrary.ui.binding.CustomBinders.bindTextSlide(this.dashboardView, entryInfo);
      org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.dashboardView, entryInfoAssetThumbnail);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): entryInfo
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
