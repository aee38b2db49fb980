/*
 * Implements the image search item binding by recording which bound values changed as bits in
 * mDirtyFlags. When executeBindings runs, it pushes only the affected values into the views. The
 * favorite flag chooses between a filled and an outlined heart drawable on actionIconView. The
 * media item's thumbnail goes to CustomBinders.bindImage for itemImageView, together with a
 * placeholder drawable and a gray color. Two click listeners, installed on a full rebind, forward
 * taps on the whole item and on the action icon to the SearchViewModel, which is read only at
 * click time.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets both OnClickListener instances call back into
 * _internalCallbackOnClick with their own source id.
 */
public class SearchImageItemBindingImpl extends SearchImageItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only imageScrimView and itemImageProgressBar are registered by id, landing in binding
        // slots 3 and 4. The other three views fill slots 0 to 2, and those three are the ones
        // whose tags the constructor clears.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageScrimView, 3);
        sViewsWithIds.put(R.id.itemImageProgressBar, 4);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public SearchImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots, one per view of the layout, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 the item image, 2 the action icon, 3 the scrim
        // and 4 the progress bar. A local field count of 0 matches onFieldChange, which never
        // reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.actionIconView.setTag(null);
        this.imageItemLayout.setTag(null);
        this.itemImageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        // Establishes the initial dirty state so the first binding pass installs listeners and
        // binds every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits instead of OR-ing them, and 0x8 alone is
                // enough. Every block in executeBindings also tests this bit, e.g. 0x9 & 0x8 and
                // 0xa & 0x8 are both non-zero.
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
        // Each variable id dispatches to the typed setter that notifies with the same id. An
        // unknown id returns false so the caller can tell the variable is not part of this layout.
        // A null value for the favorite id throws when unboxed to boolean.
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
        // Bit 0x1 is tested in executeBindings through mask 0x9, so a change here refreshes only
        // the heart drawable.
        this.mFavorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMediaItem(@Nullable org.valnoria.medialibrary.model.data.media.Media MediaItem) {
        // Bit 0x2 is tested through mask 0xa, so a new item reloads only the thumbnail.
        this.mMediaItem = MediaItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.valnoria.medialibrary.ux.search.SearchViewModel ViewModel) {
        // Bit 0x4 matches no mask in executeBindings. The view model changes no view and is read
        // only when a click arrives.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // The mask is copied and cleared under the lock, so a setter that runs during binding sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int favoriteImageRes = 0;
        boolean favorite = mFavorite;
        java.lang.String mediaItemThumbnail = null;
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        org.valnoria.medialibrary.ux.search.SearchViewModel viewModel = mViewModel;

        // Mask 0x9 is the favorite bit plus the full-rebind bit. With favorite true, bit 0x20 is
        // set and the filled heart is chosen; with false, bit 0x10 is set and the outlined heart
        // is chosen. Both bits live only in the local copy of the mask.
        if ((dirtyFlags & 0x9L) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {
                if (favorite) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read favorite ? R.drawable.ic_lds_heart_filled_24dp : R.drawable.ic_lds_heart_24dp
                favoriteImageRes = ((favorite) ? (R.drawable.ic_lds_heart_filled_24dp) : (R.drawable.ic_lds_heart_24dp));
        }
        // Mask 0xa joins the media item bit with the full-rebind bit. With a null item the
        // thumbnail stays null and is still passed to bindImage below, with the placeholder
        // drawable and gray color.
        if ((dirtyFlags & 0xaL) != 0) {



                if (mediaItem != null) {
                    // read mediaItem.getThumbnail()
                    mediaItemThumbnail = mediaItem.getThumbnail();
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners go on only during a full rebind. The callbacks read the current fields
            // when clicked, so a later variable change needs no reinstall.
            this.actionIconView.setOnClickListener(mCallback6);
            this.imageItemLayout.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.actionIconView.setImageResource(favoriteImageRes);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The placeholder drawable is resolved through AppCompatResources from the image
            // view's context on each pass that rebinds the thumbnail.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.itemImageView, mediaItemThumbnail, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.itemImageView.getContext(), R.drawable.ic_lds_content_24dp), getColorFromResource(this.itemImageView, R.color.gray_20));
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Item tap: copies the fields into locals, then hands the media item, which may be
            // null, to onItemClicked. With no view model set, the tap does nothing.
            case 1: {
                // localize variables for thread safety
                // mediaItem
                org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
                // viewModel
                org.valnoria.medialibrary.ux.search.SearchViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClicked(mediaItem);
                }
                break;
            }
            // Action icon tap: passes the media item and the current favorite flag to
            // onFavoriteClicked. If no rebind is pending, that flag is the value that picked the
            // heart drawable last time, e.g. false while the outlined heart shows.
            case 2: {
                // localize variables for thread safety
                // favorite
                boolean favorite = mFavorite;
                // mediaItem
                org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
                // viewModel
                org.valnoria.medialibrary.ux.search.SearchViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFavoriteClicked(mediaItem, favorite);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): favorite
        flag 1 (0x2L): mediaItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): favorite ? R.drawable.ic_lds_heart_filled_24dp : R.drawable.ic_lds_heart_24dp
        flag 5 (0x20L): favorite ? R.drawable.ic_lds_heart_filled_24dp : R.drawable.ic_lds_heart_24dp
    flag mapping end*/
}
