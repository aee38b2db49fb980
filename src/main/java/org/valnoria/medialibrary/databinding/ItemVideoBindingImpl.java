/*
 * Binds a Media item, a favorite flag and a BrowseViewModel onto a single MediaListItem row. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes a snapshot of the bits, clears them and pushes only the values those bits cover to
 * the view. Bit 0x8, set by invalidateAll, forces every step, including attaching the click
 * listener. A click reads the current viewModel and mediaItem at that moment, so a new view model
 * takes effect without a rebind.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.valnoria.medialibrary.R;

public class ItemVideoBindingImpl extends ItemVideoBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Thumbnail handed to bindImage on the previous pass; it goes in as the old value next to the
     * new one and is replaced only after that call.
     */
    private java.lang.String mOldMediaItemThumbnail;
    /**
     * Starting at -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x8;
     * every read and write of it happens under the instance lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    
    public ItemVideoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (org.valnoria.mobile.uikit.widget.list.MediaListItem) bindings[0]
            );
        this.videoListItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
        // The listener must already exist here, because the first full pass this schedules
        // attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone meets every mask executeBindings tests (0x9,
                // 0xa and 0x8).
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
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false so the caller knows the variable was not taken.
        if (6 == variableId) {
            // The cast unboxes, so a null value here throws NullPointerException.
            setFavorite((boolean) variable);
        }
        else if (16 == variableId) {
            setMediaItem((org.valnoria.medialibrary.model.data.media.Media) variable);
        }
        else if (26 == variableId) {
            setViewModel((org.valnoria.medialibrary.ux.browse.BrowseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFavorite(boolean Favorite) {
        this.mFavorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setMediaItem(@Nullable org.valnoria.medialibrary.model.data.media.Media MediaItem) {
        this.mMediaItem = MediaItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setViewModel(@Nullable org.valnoria.medialibrary.ux.browse.BrowseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings tests 0x4; the view model is read only when a click
            // arrives.
            mDirtyFlags |= 0x4L;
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
            // Snapshot and clear under the lock, so a setter that runs during the pass marks its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean favorite = mFavorite;
        java.lang.String mediaItemThumbnail = null;
        int drawableId = 0;
        java.lang.String mediaItemTitle = null;
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        org.valnoria.medialibrary.model.data.media.MediaType mediaItemType = null;
        org.valnoria.medialibrary.ux.browse.BrowseViewModel viewModel = mViewModel;

        // Example: after setFavorite(true) the flags are 0x1; 0x1 & 0x9 is nonzero, so the filled
        // heart is chosen, while 0x1 & 0xa is zero, so the title and image are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
                drawableId = favorite ? R.drawable.ic_lds_heart_filled_24dp : R.drawable.ic_lds_heart_24dp;
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null item, title, thumbnail and type stay null and are still pushed to
                // the row below.
                if (mediaItem != null) {
                    // read mediaItem.type
                    mediaItemType = mediaItem.getType();
                    // read mediaItem.title
                    mediaItemTitle = mediaItem.getTitle();
                    // read mediaItem.thumbnail
                    mediaItemThumbnail = mediaItem.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.videoListItem.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.videoListItem.setActionIconResId(drawableId);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Must run before mOldMediaItemThumbnail is updated, so bindImage receives both the
            // prior and the new thumbnail.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.videoListItem, mOldMediaItemThumbnail, mediaItemThumbnail);
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindMediaType(this.videoListItem, mediaItemType);
            this.videoListItem.setTitle(mediaItemTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            mOldMediaItemThumbnail = mediaItemThumbnail;
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        org.valnoria.medialibrary.ux.browse.BrowseViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the click is dropped; mediaItem is passed as it is and may be null.
        if (viewModelJavaLangObjectNull) {



            viewModel.onMediaClicked(mediaItem);
        }
    }
    /* flag mapping
        flag 0 (0x1L): favorite
        flag 1 (0x2L): mediaItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
