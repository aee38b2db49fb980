/*
 * Binds a Media item into a horizontal media tile and routes taps on the tile to the view model.
 * The setters store their value, set a dirty bit and request a rebind. executeBindings then pushes
 * the item's title and thumbnail into the tile. The click listener built in the constructor calls
 * _internalCallbackOnClick, which reads the current fields at the moment of the tap.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public class DiscoveryItemBindingImpl extends DiscoveryItemBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public DiscoveryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DiscoveryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (org.valnoria.mobile.uikit.widget.media.MediaTileHorizontal) bindings[0]
            );
        this.mediaTile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 16 and 26 are the ids the two setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false.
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
    public void setMediaItem(@Nullable org.valnoria.medialibrary.model.data.media.Media MediaItem) {
        this.mMediaItem = MediaItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.valnoria.medialibrary.ux.featured.FeaturedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests this bit, so the rebind writes no view. A new model
            // still takes effect because the click callback reads mViewModel at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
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
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        java.lang.String mediaItemThumbnail = null;
        java.lang.String mediaItemTitle = null;

        // 0x5 is the media-item bit plus the invalidate bit. After setMediaItem alone the flags
        // are 0x1, so title and image are applied but the listener is not reset. After
        // invalidateAll the flags are 0x4, so both branches run. A null item leaves title and
        // thumbnail null, and they are still passed to the tile.
        if ((dirtyFlags & 0x5L) != 0) {
                if (mediaItem != null) {
                    // read mediaItem.title
                    mediaItemTitle = mediaItem.getTitle();
                    // read mediaItem.thumbnail
                    mediaItemThumbnail = mediaItem.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mediaTile.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mediaTile.setTitle(mediaItemTitle);
            // The thumbnail is passed together with a drawable and a color, both resolved from the
            // tile's context on each pass.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.mediaTile, mediaItemThumbnail, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mediaTile.getContext(), R.drawable.ic_lds_content_24dp), getColorFromResource(this.mediaTile, R.color.gray_20));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // sourceId is not checked because this binding registers only one callback. With a null
        // view model a tap does nothing, while a null media item is still forwarded to
        // onMediaClicked.
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        org.valnoria.medialibrary.ux.featured.FeaturedViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onMediaClicked(mediaItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
