/*
 * Binds the cast dashboard layout variant in which only the scroll view, its content, the media
 * controls, section header and notes text carry ids. The constructor maps views into a seven-slot
 * array and passes them to the parent, with null for the guidelines, heading layout and letter
 * box. It then clears view tags and queues a full first pass. setEntryInfo and invalidateAll set
 * bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later takes
 * and clears those bits, reads the entry's asset thumbnail behind null checks, and hands entry and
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

public class CastDashboardFragmentBindingImpl extends CastDashboardFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array; slots 0 and 1, the root and dashboardView, are
    // not listed and have their tags cleared after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mediaDetailScrollView, 2);
    sViewsWithIds.put(R.id.mediaDetailContent, 3);
    sViewsWithIds.put(R.id.castMediaControls, 4);
    sViewsWithIds.put(R.id.sectionHeader, 5);
    sViewsWithIds.put(R.id.notesTextView, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CastDashboardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the array size: root at 0, dashboardView at 1, the five id views at 2 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CastDashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observed fields, consistent with onFieldChange returning false for every change.
    super(bindingComponent, root, 0
            , (org.valnoria.medialibrary.ux.cast.CastDashboardControls) bindings[4]
            , (org.valnoria.medialibrary.ui.widget.CastDashboardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) null
            , (androidx.constraintlayout.widget.Guideline) null
            , (androidx.constraintlayout.widget.Guideline) null
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (androidx.constraintlayout.widget.Guideline) null
            , (android.view.View) null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (org.valnoria.medialibrary.ui.widget.LockableScrollView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (org.valnoria.mobile.uikit.widget.list.SectionHeader) bindings[5]
            );
    this.dashboardView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first pass with the full-invalidation bit so the views are bound once even before
    // any entry is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces pending bits rather than adding to them; 0x2 alone still passes the
        // 0x3 mask in executeBindings, so nothing is skipped.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit counts as pending, including the all-ones initial value before the first pass
        // clears it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the entryInfo variable id; any other id changes nothing and returns false.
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
      // Bit 0x1 marks the entry dirty; notifyPropertyChanged(5) then informs property listeners
      // and requestRebind schedules executeBindings.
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
      // Copying and clearing under the lock means a setter that runs during this pass sets fresh
      // bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    org.valnoria.medialibrary.model.data.entry.EntryInfo entryInfo = mEntryInfo;
    java.lang.String entryInfoAssetThumbnail = null;
    org.valnoria.medialibrary.model.db.main.asset.Asset entryInfoAsset = null;

    // Mask 0x3 covers a new entry or a full invalidation; for example flags 0x1 after setEntryInfo
    // enter here, while flags 0 skip all work.
    if ((dirtyFlags & 0x3L) != 0) {



                    // read entryInfo != null
                    boolean entryInfoJavaLangObjectNull = (entryInfo) != (null);

                    // A null entry leaves entryInfoAsset null, which in turn leaves the thumbnail
                    // null.
                    if (entryInfoJavaLangObjectNull) {
                        // read entryInfo.asset
                        entryInfoAsset = entryInfo.getAsset();
                    }


                    // read entryInfo.asset != null
                    boolean entryInfoAssetJavaLangObjectNull = (entryInfoAsset) != (null);


                    // Without an asset the thumbnail stays null and null is still handed to
                    // bindImage.
                    if (entryInfoAssetJavaLangObjectNull) {
                        // read entryInfo.asset.thumbnail
                        entryInfoAssetThumbnail = entryInfoAsset.getThumbnail();
                    }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both binders get called even when the entry is null, so CustomBinders decides how
      // dashboardView looks with no entry.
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
