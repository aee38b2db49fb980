/*
 * Binds a collection tile: a FrameLayout root holds a MediaTileVertical whose title, first
 * subtitle and image follow the media item, and a tap on the root goes to the view model. It uses
 * a dirty-bit scheme: 0x1 media item, 0x2 view model and 0x4 full refresh. Setters set bits and
 * request a rebind; executeBindings takes and clears the bits and writes the affected views. The
 * view model is read only when a tap arrives, never during binding.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ux.browse.BrowseViewModel;

public class ItemCollectionBindingImpl extends ItemCollectionBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ItemCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped, bindings[0] the root FrameLayout and bindings[1] the tile, in the
        // order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (org.valnoria.mobile.uikit.widget.media.MediaTileVertical) bindings[1]
            );
        this.collectionItemLayout.setTag(null);
        this.collectionTileVertical.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 on its own satisfies both masks executeBindings tests, 0x5 and 0x4, so a
                // full refresh rewrites every view.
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
        // An unknown id changes nothing and returns false, so a caller can tell the variable does
        // not belong to this layout.
        if (16 == variableId) {
            setMediaItem((org.valnoria.medialibrary.model.data.media.Media) variable);
        }
        else if (26 == variableId) {
            setViewModel((BrowseViewModel) variable);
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
    public void setViewModel(@Nullable BrowseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Taking and clearing the flags in one locked step keeps bits set by a setter during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        org.valnoria.medialibrary.ux.browse.BrowseViewModel viewModel = mViewModel;
        java.lang.String androidImageMediaItemGetThumbnail = null;
        android.graphics.drawable.Drawable placeholderDrawable = null;
        org.valnoria.medialibrary.model.data.media.MediaType androidMediaItemGetType = null;
        java.lang.String androidMediaItemGetTitle = null;
        int androidMediaItemGetTypeGetStringIdAndroidxDatabindingViewDataBindingSafeUnboxAndroidMediaItemGetTypeGetStringId0 = 0;

        // Example: setMediaItem(m) alone gives 0x1, and 0x1 & 0x5 is nonzero, so title, thumbnail
        // and type are read. setViewModel alone gives 0x2, which fails this test and the 0x4 test,
        // so nothing is written.
        if ((dirtyFlags & 0x5L) != 0) {

                if (mediaItem != null) {
                    // read mediaItem.thumbnail
                    androidImageMediaItemGetThumbnail = mediaItem.getThumbnail();
                    // read mediaItem.type
                    androidMediaItemGetType = mediaItem.getType();
                    // read mediaItem.title
                    androidMediaItemGetTitle = mediaItem.getTitle();
                }
                // The placeholder is reloaded from the tile's context on every media item pass.
                placeholderDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(collectionTileVertical.getContext(), R.drawable.ic_lds_content_24dp);

                // read androidx.databinding.ViewDataBinding.safeUnbox(mediaItem.type.getStringId())
                androidMediaItemGetTypeGetStringIdAndroidxDatabindingViewDataBindingSafeUnboxAndroidMediaItemGetTypeGetStringId0 = androidx.databinding.ViewDataBinding.safeUnbox(androidMediaItemGetType != null ? androidMediaItemGetType.getStringId() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is fixed at construction, so only a full refresh attaches it.
            this.collectionItemLayout.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.collectionTileVertical.setSubtitle1(androidMediaItemGetTypeGetStringIdAndroidxDatabindingViewDataBindingSafeUnboxAndroidMediaItemGetTypeGetStringId0);
            this.collectionTileVertical.setTitle(androidMediaItemGetTitle);
            // A null thumbnail still reaches bindImage together with the placeholder and the
            // gray_20 color value.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.collectionTileVertical, androidImageMediaItemGetThumbnail, placeholderDrawable, Integer.valueOf(getColorFromResource(collectionTileVertical, R.color.gray_20)));
        }
    }

    /**
     * A null view model drops the tap; the media item current at tap time is passed even if it is
     * null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        org.valnoria.medialibrary.ux.browse.BrowseViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onMediaClicked(mediaItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
