/*
 * Binds one favorite row: a ConstraintLayout root holds a MediaListItem whose title and media type
 * come from the Favorite item. Taps on the root go to onAssetClicked and taps on the action icon
 * to onRemoveFavorite. The dirty bits are 0x1 item, 0x2 callbacks and 0x8 full refresh. Inside
 * executeBindings, 0x10 or 0x20 records whether the item is a text slide, which decides whether
 * its title or its slide HTML is read. Both callbacks and item are read when a tap arrives, not
 * from the last binding pass.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFavoriteBindingImpl extends ItemFavoriteBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ItemFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: bindings[0] is the ConstraintLayout root and bindings[1] the list
        // item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (org.valnoria.mobile.uikit.widget.list.MediaListItem) bindings[1]
            );
        this.favoriteListItem.setTag(null);
        // The base class exposes no field for the root, so it is kept here for its click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
        mCallback13 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every outer mask tested (0x9 and 0x8), so a full refresh
                // rewrites title, type and both listeners.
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
        // An unknown id changes nothing and returns false.
        if (12 == variableId) {
            setItem((org.valnoria.medialibrary.model.db.main.favorite.Favorite) variable);
        }
        else if (1 == variableId) {
            setCallbacks((org.valnoria.medialibrary.ux.favorite.FavoritesAdapter.FavoriteAdapterCallbacks) variable);
        }
        else if (24 == variableId) {
            setThumbnail((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable org.valnoria.medialibrary.model.db.main.favorite.Favorite Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setCallbacks(@Nullable org.valnoria.medialibrary.ux.favorite.FavoritesAdapter.FavoriteAdapterCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setThumbnail(@Nullable java.lang.String Thumbnail) {
        this.mThumbnail = Thumbnail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a bit set during binding
        // carries over to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean textSlideMedia = false;
        org.valnoria.medialibrary.model.db.main.favorite.Favorite item = mItem;
        org.valnoria.medialibrary.ux.favorite.FavoritesAdapter.FavoriteAdapterCallbacks callbacks = mCallbacks;
        java.lang.String itemTitle = null;
        java.lang.String itemTextSlideHtml = null;
        org.valnoria.medialibrary.model.data.media.MediaType itemAssetType = null;
        java.lang.String stringBindMediaTitle = null;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null item, textSlideMedia stays false and itemAssetType stays null.
                if (item != null) {
                    // read item.textSlideMedia
                    textSlideMedia = item.isTextSlideMedia();
                    // read item.assetType
                    itemAssetType = item.getAssetType();
                }
            // Example: for a text slide item with dirtyFlags 0x1, 0x1 & 0x9 is nonzero, so 0x20 is
            // added to give 0x21. The 0x20 block then reads getTextSlideHtml, the 0x10 block is
            // skipped, and getTitle is never called.
            if((dirtyFlags & 0x9L) != 0) {
                if(textSlideMedia) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (item != null) {
                    // read item.textSlideHtml
                    itemTextSlideHtml = item.getTextSlideHtml();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // A null item reaches this branch with textSlideMedia false and leaves itemTitle
                // null, so bindMediaTitle receives null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // text slides show their HTML, other media their title
                stringBindMediaTitle = textSlideMedia ? itemTextSlideHtml : itemTitle;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindMediaTitle(this.favoriteListItem, stringBindMediaTitle);
            // bindMediaType receives null when the item is null.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindMediaType(this.favoriteListItem, itemAssetType);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The action icon gets mCallback13 (id 2) through MediaListItem's static setter, and
            // the root gets mCallback12 (id 1); both are set only on a full refresh.
            org.valnoria.mobile.uikit.widget.list.MediaListItem.setOnActionIconClickListener(this.favoriteListItem, mCallback13);
            this.mboundView0.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                org.valnoria.medialibrary.model.db.main.favorite.Favorite item = mItem;
                // callbacks != null
                boolean callbacksOnAssetClickedJavaLangObjectNull = false;
                // callbacks
                org.valnoria.medialibrary.ux.favorite.FavoritesAdapter.FavoriteAdapterCallbacks callbacks = mCallbacks;

                callbacksOnAssetClickedJavaLangObjectNull = (callbacks) != (null);
                if (callbacksOnAssetClickedJavaLangObjectNull) {
                    // The item current at tap time is passed, even if it is null.
                    callbacks.onAssetClicked(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                org.valnoria.medialibrary.model.db.main.favorite.Favorite item = mItem;
                // callbacks
                org.valnoria.medialibrary.ux.favorite.FavoritesAdapter.FavoriteAdapterCallbacks callbacks = mCallbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;

                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    // The remove tap passes the current item as is, null included, and is dropped
                    // when no callbacks are set.
                    callbacks.onRemoveFavorite(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
