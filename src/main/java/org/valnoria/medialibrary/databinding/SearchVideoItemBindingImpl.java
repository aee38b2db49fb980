/*
 * Binds one search result row, a MediaListItem that is itself the layout root, to three inputs: a
 * favorite flag, a Media item and a SearchViewModel. Each setter stores its value, sets its own
 * bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the flags under
 * the lock and updates only the view properties whose inputs changed. Clicks on the row travel
 * through one listener into _internalCallbackOnClick, which passes the current media item to the
 * view model.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.valnoria.medialibrary.R;

public class SearchVideoItemBindingImpl extends SearchVideoItemBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor with source id 1; it sends row clicks back into
     * _internalCallbackOnClick and is attached only when bit 0x8 is dirty.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public SearchVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot with no includes and no id table, so slot 0 receives the root
        // MediaListItem itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (org.valnoria.mobile.uikit.widget.list.MediaListItem) bindings[0]
            );
        // The row's tag was only needed to find it while mapping, so it is cleared afterwards.
        this.videoListItem.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the first executeBindings pass has a listener to
        // attach.
        mCallback16 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is favorite, 0x2 is mediaItem, 0x4 is viewModel and 0x8 is a
                // full refresh. Setting only 0x8 is enough, because the masks in executeBindings
                // (0x9, 0xa and 0x8) all include it, so every view property is pushed again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. The flag field starts as all ones until the
            // constructor's invalidateAll narrows it to 0x8, so it reports pending from the start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 16 and 26 are the same property ids the setters pass to notifyPropertyChanged.
        // Any other id leaves variableSet false, and the value is not stored.
        if (6 == variableId) {
            setFavorite((boolean) variable);
        }
        else if (16 == variableId) {
            setMediaItem((org.valnoria.medialibrary.model.data.media.Media) variable);
        }
        else if (26 == variableId) {
            setViewModel((org.valnoria.medialibrary.ux.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFavorite(boolean Favorite) {
        this.mFavorite = Favorite;
        synchronized(this) {
            // The bit is ORed so that bits from earlier setters, not yet bound, are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMediaItem(@Nullable org.valnoria.medialibrary.model.data.media.Media MediaItem) {
        this.mMediaItem = MediaItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.valnoria.medialibrary.ux.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so a view-model change alone triggers a pass
            // that updates no view; the click handler reads mViewModel when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A setter that runs during the pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean favorite = mFavorite;
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        org.valnoria.medialibrary.model.data.media.MediaType mediaItemType = null;
        org.valnoria.medialibrary.ux.search.SearchViewModel viewModel = mViewModel;
        java.lang.String mediaItemTitle = null;
        int favoriteIconResId = 0;
        int mediaItemTypeStringId = 0;

        // Mask 0x9 covers a favorite change or a full refresh. For example, favorite true selects
        // the filled heart.
        if ((dirtyFlags & 0x9L) != 0) {



                // filled heart for favorites, outlined heart otherwise
                favoriteIconResId = favorite ? R.drawable.ic_lds_heart_filled_24dp : R.drawable.ic_lds_heart_24dp;
        }
        // Mask 0xa covers a media change (0x2) or a full refresh (0x8). A null media leaves the
        // type and title null and the string id 0, and those values are still pushed to the row.
        if ((dirtyFlags & 0xaL) != 0) {



                if (mediaItem != null) {
                    // read mediaItem.type
                    mediaItemType = mediaItem.getType();
                    // read mediaItem.title
                    mediaItemTitle = mediaItem.getTitle();
                }


                // The type can be null either because the media is null or because getType
                // returned null. In both cases the subtitle id stays 0.
                if (mediaItemType != null) {
                    // read mediaItemType.getStringId()
                    mediaItemTypeStringId = mediaItemType.getStringId();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only on a full refresh.
            this.videoListItem.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.videoListItem.setActionIconResId(favoriteIconResId);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The media type, subtitle and title are pushed together because all three derive from
            // the same mediaItem read.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindMediaType(this.videoListItem, mediaItemType);
            this.videoListItem.setSubtitle(mediaItemTypeStringId);
            this.videoListItem.setTitle(mediaItemTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        org.valnoria.medialibrary.ux.search.SearchViewModel viewModel = mViewModel;
        // mediaItem
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a view model the click is dropped. mediaItem is passed as read, even when it is
        // null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClicked(mediaItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
