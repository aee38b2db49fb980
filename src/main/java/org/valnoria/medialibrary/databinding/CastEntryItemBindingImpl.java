/*
 * Binds a cast entry list item: it shows the entry's duration and media-type icon on the
 * thumbnail, toggles the selection border, and forwards thumbnail clicks to the callbacks. Each
 * setter sets one bit in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings takes and clears the bits, then runs only the view updates whose masks match.
 * The click listener is created once in the constructor and attached during the first full pass.
 * When clicked, _internalCallbackOnClick reads the current item and callbacks and reports the
 * item's id.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.model.db.main.entry.ListEntry;
import org.valnoria.medialibrary.ux.cast.CastEntryAdapter;

public class CastEntryItemBindingImpl extends CastEntryItemBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id map: slots 0 to 2 hold the root, thumbnail and border, which have their tags cleared
    // after mapping.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback17;

  public CastEntryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: root at 0, mediaThumbnail at 1, selectedBorder at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CastEntryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields, matching onFieldChange returning false for any change.
    super(bindingComponent, root, 0
            , (org.valnoria.mobile.uikit.widget.media.MediaThumbnail) bindings[1]
            , (android.view.View) bindings[2]
            );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mediaThumbnail.setTag(null);
    this.selectedBorder.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
    // Runs after the listener is created, so the first pass, flagged 0x8, can attach it to the
    // thumbnail.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x8 is set, but each mask in executeBindings (0x9, 0xc, 0x8) includes it, so every
        // view update runs.
        mDirtyFlags = 0x8L;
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
    // Variable ids: 12 is item, 1 is callbacks, 19 is selected; any other id returns false.
    if (12 == variableId) {
      setItem((org.valnoria.medialibrary.model.db.main.entry.ListEntry) variable);
    }
    else if (1 == variableId) {
      setCallbacks((org.valnoria.medialibrary.ux.cast.CastEntryAdapter.CastEntryCallbacks) variable);
    }
    else if (19 == variableId) {
      // The Object is unboxed as Boolean, so a null value throws NullPointerException and a
      // non-Boolean throws ClassCastException.
      setSelected((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ListEntry Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 reruns the duration and icon updates under mask 0x9.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setCallbacks(@Nullable CastEntryAdapter.CastEntryCallbacks Callbacks) {
    this.mCallbacks = Callbacks;
    synchronized(this) {
      // Bit 0x2 matches no mask in executeBindings, so this rebind updates no view; the new
      // callbacks are picked up at the next click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      // Bit 0x4 reruns only the border visibility under mask 0xc.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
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
    org.valnoria.medialibrary.model.db.main.entry.ListEntry item = mItem;
    java.lang.Long itemGetDuration = null;
    org.valnoria.medialibrary.ux.cast.CastEntryAdapter.CastEntryCallbacks callbacks = mCallbacks;
    int itemGetAssetTypeGetIconId = 0;
    org.valnoria.medialibrary.model.data.media.MediaType itemGetAssetType = null;
    boolean selected1 = mSelected;
    int selected2 = 0;
    boolean selected3 = mSelected;

    // Mask 0x9 is item or full invalidation; a null item leaves duration null and icon id 0.
    if ((dirtyFlags & 0x9L) != 0) {



                    if (item != null) {
                        // read item.getAssetType()
                        itemGetAssetType = item.getAssetType();
                        // read item.getDuration()
                        itemGetDuration = item.getDuration();
                    }


                    // Icon id stays 0 when the item has no asset type.
                    if(itemGetAssetType != null) {
                        // read item.getAssetType().getIconId()
                        itemGetAssetTypeGetIconId = itemGetAssetType.getIconId();
                    }
    }
    if ((dirtyFlags & 0xcL) != 0) {

                    if ((dirtyFlags & 0xcL) != 0) {
                        if(selected1) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                    }


                    // read selected ? View.VISIBLE : View.GONE
                    selected2 = (selected3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }
    // The listener is attached only on a pass carrying the invalidateAll bit; the same instance is
    // reused each time.
    if ((dirtyFlags & 0x8L) != 0) {

      this.mediaThumbnail.setOnClickListener(mCallback17);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // The duration may be null, and null still goes to bindDuration.
      org.valnoria.medialibrary.ui.binding.CustomBinders.bindDuration(this.mediaThumbnail, itemGetDuration);
      this.mediaThumbnail.setMediaIconResId(itemGetAssetTypeGetIconId);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // For example selected true gives VISIBLE and false gives GONE, so an unselected border
      // takes no layout space.
      this.selectedBorder.setVisibility(selected2);
    }
  }
  // :Listeners
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item
    org.valnoria.medialibrary.model.db.main.entry.ListEntry item = mItem;
    // callbacks
    org.valnoria.medialibrary.ux.cast.CastEntryAdapter.CastEntryCallbacks callbacks = mCallbacks;
    // callbacks != null
    boolean callbacksJavaLangObjectNull = false;
    // callbacks != null
    callbacksJavaLangObjectNull = (callbacks) != (null);
    // Without callbacks a click does nothing.
    if (callbacksJavaLangObjectNull) {

      // item != null
      itemJavaLangObjectNull = (item) != (null);
      // The item is read at click time, so after setItem the new entry's id is reported even
      // before executeBindings runs.
      if (itemJavaLangObjectNull) {


        callbacks.onEntrySelected(item.getId());
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): callbacks
      flag 2 (0x4L): selected
      flag 3 (0x8L): invalidateAll
      flag 4 (0x10L): selected ? View.VISIBLE : View.GONE
      flag 5 (0x20L): selected ? View.VISIBLE : View.GONE
    flag mapping end*/
}
