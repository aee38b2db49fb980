/*
 * Implements the image item binding by recording which bound values changed in a bit mask and
 * pushing only the affected values into the views on the next binding pass. Each setter stores its
 * value, sets its bit under the object lock, notifies listeners and requests a rebind.
 * executeBindings then takes and clears the mask and applies the heart icon, the click listeners
 * and the thumbnail as the bits require. Two click listeners route back into
 * _internalCallbackOnClick, which forwards to the view model.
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

public class ItemImageBindingImpl extends ItemImageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the scrim and progress bar ids to binding slots 3 and 4, which the private
        // constructor casts to View and ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageScrimView, 3);
        sViewsWithIds.put(R.id.itemImageProgressBar, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // The three views not listed in sViewsWithIds have their tags cleared once mapped, and
        // then the root is tagged with this binding.
        this.actionIconView.setTag(null);
        this.imageItemLayout.setTag(null);
        this.itemImageView.setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // the whole item layout and 2 for the action icon.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged. A null
        // for id 6 throws NullPointerException when unboxed to boolean, and a wrong type throws
        // ClassCastException. Unknown ids change nothing and return false.
        if (6 == variableId) {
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
            // Reading and clearing the mask in one locked step means a setter called during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int favoriteIconRes = 0;
        boolean Favorite = mFavorite;
        org.valnoria.medialibrary.model.data.media.Media MediaItem = mMediaItem;
        org.valnoria.medialibrary.ux.browse.BrowseViewModel ViewModel = mViewModel;
        // 0x9 means favorite or the full-refresh bit. Example: after the first pass,
        // setFavorite(true) leaves the mask at 0x1, so only the icon branches run; 0x1 & 0xa is 0,
        // so the thumbnail is not rebound.
        if ((dirtyFlags & 0x9L) != 0) {
            favoriteIconRes = Favorite ? R.drawable.ic_lds_heart_filled_24dp : R.drawable.ic_lds_heart_24dp;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionIconView.setOnClickListener(mCallback2);
            this.imageItemLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.actionIconView.setImageResource(favoriteIconRes);
        }
        // 0xa covers the media item or a full refresh. A null item sends a null thumbnail to
        // bindImage, along with the placeholder drawable and the gray color.
        if ((dirtyFlags & 0xaL) != 0) {
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.itemImageView, MediaItem != null ? MediaItem.getThumbnail() : null, AppCompatResources.getDrawable(this.itemImageView.getContext(), R.drawable.ic_lds_content_24dp), getColorFromResource(this.itemImageView, R.color.gray_20));
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        org.valnoria.medialibrary.ux.browse.BrowseViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean favorite = mFavorite;

        switch(sourceId) {
            // A click with no view model set is ignored. The media item, read at click time, is
            // forwarded even when it is null.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMediaClicked(mediaItem);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleFavorite(mediaItem, favorite);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 0x8
     * before any binding pass, and every test mask includes that bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): favorite
        flag 1 (0x2L): mediaItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
