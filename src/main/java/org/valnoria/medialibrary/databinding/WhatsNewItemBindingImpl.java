/*
 * Copies a Media item onto the "what's new" tile. Each setter stores its value, sets a dirty bit
 * and requests a rebind, and executeBindings then writes the title, thumbnail, type string and
 * type icon to the tile. mDirtyFlags holds 0x1 for the item, 0x2 for the view model, and 0x4 for a
 * full refresh. A click on the tile reaches _internalCallbackOnClick, which uses whatever view
 * model and item are set at that moment. The flags are only touched under the instance lock.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.generated.callback.OnClickListener;
import org.valnoria.medialibrary.model.data.media.Media;
import org.valnoria.medialibrary.ux.featured.FeaturedViewModel;

public class WhatsNewItemBindingImpl extends WhatsNewItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Created once with source id 1 and set on the tile only when the 0x4 bit is pending.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback10;

  // state
  private long mDirtyFlags = -1L;

  public WhatsNewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // With a count of 1 and no include or id tables, mapBindings returns an array holding only the
    // tile.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private WhatsNewItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (org.valnoria.mobile.uikit.widget.media.MediaTileHorizontal) bindings[0]
        );
    // Clears the tile's tag, then setRootTag associates this binding with the root view.
    this.mediaTile.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new OnClickListener(this, 1);
    // Leaves the flags at 0x4, so the first executeBindings sets the listener and every piece of
    // tile content.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing. 0x4 covers all work the 0x1 bit would trigger, and no view
        // depends on 0x2.
        mDirtyFlags = 0x4L;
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
    // These are the ids the setters pass to notifyPropertyChanged. Other ids return false because
    // this layout has no such variable.
    if (16 == variableId) {
      setMediaItem((org.valnoria.medialibrary.model.data.media.Media) variable);
    }
    else if (26 == variableId) {
      setViewModel((org.valnoria.medialibrary.ux.featured.FeaturedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMediaItem(@Nullable Media MediaItem) {
    this.mMediaItem = MediaItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FeaturedViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // No view is rebound for this bit; the view model is read only when the tile is clicked.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields, and every notice returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swaps the flags out in one locked step. A setter that fires mid-binding sets a fresh bit for
    // the next pass rather than being cleared.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mediaItemTitle = null;
    java.lang.String mediaItemThumbnail = null;
    int mediaItemTypeIconId = 0;
    org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
    org.valnoria.medialibrary.model.data.media.MediaType mediaItemType = null;
    org.valnoria.medialibrary.ux.featured.FeaturedViewModel viewModel = mViewModel;
    int mediaItemTypeStringId = 0;

    // Matches bit 0x1 or 0x4. After setViewModel alone the flags are 0x2, and 0x2 & 0x5 = 0, so
    // nothing on the tile is rewritten.
    if ((dirtyFlags & 0x5L) != 0) {

        // A null item leaves title and thumbnail null and both ids 0, and these are still written
        // to the tile, replacing its previous content.
        if (mediaItem != null) {
          // read mediaItem.type
          mediaItemType = mediaItem.getType();
          // read mediaItem.title
          mediaItemTitle = mediaItem.getTitle();
          // read mediaItem.thumbnail
          mediaItemThumbnail = mediaItem.getThumbnail();
        }

        if (mediaItemType != null) {
          // read mediaItem.type.iconId
          mediaItemTypeIconId = mediaItemType.getIconId();
          // read mediaItem.type.stringId
          mediaItemTypeStringId = mediaItemType.getStringId();
        }
    }

    // Reattached only on a full refresh, since the listener reads state at click time.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mediaTile.setOnClickListener(mCallback10);
    }

    if ((dirtyFlags & 0x5L) != 0) {
      this.mediaTile.setSubtitle1(mediaItemTypeStringId);
      this.mediaTile.setTitle(mediaItemTitle);
      org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.mediaTile, mediaItemThumbnail, AppCompatResources.getDrawable(this.mediaTile.getContext(), R.drawable.ic_lds_content_24dp), getColorFromResource(this.mediaTile, R.color.gray_20)
          );
      org.valnoria.medialibrary.ui.binding.CustomBinders.bindIcon(this.mediaTile, mediaItemTypeIconId, getColorFromResource(this.mediaTile, R.color.white)
          );
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId goes unchecked because the tile has the only listener. Reading the fields now picks
    // up setter values that have not been bound yet.
    org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
    org.valnoria.medialibrary.ux.featured.FeaturedViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // The click is dropped when no view model is set; otherwise the item is forwarded even if it
    // is null.
    if (viewModelJavaLangObjectNull) {

      viewModel.onMediaClicked(mediaItem);
    }
  }
}
