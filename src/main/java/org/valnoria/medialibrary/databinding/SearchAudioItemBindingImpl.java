/*
 * Binds one audio search row by keeping a bit mask of the variables that changed. When the
 * framework runs executeBindings, only the affected values are pushed into the ImageLineItem. Each
 * setter writes its field, ORs in a bit, notifies observers and requests a rebind. executeBindings
 * copies and clears the mask under the lock, then derives the title, subtitle string id, thumbnail
 * and heart icon. Row clicks go through one OnClickListener callback, which reads the view model
 * and media item at click time and passes the item to the view model.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.generated.callback.OnClickListener;
import org.valnoria.medialibrary.model.data.media.Media;
import org.valnoria.medialibrary.model.data.media.MediaType;
import org.valnoria.medialibrary.ui.binding.CustomBinders;
import org.valnoria.medialibrary.ux.search.SearchViewModel;
import org.valnoria.mobile.uikit.widget.list.ImageLineItem;

public class SearchAudioItemBindingImpl extends SearchAudioItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // 0x1 favorite, 0x2 mediaItem, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Created once in the constructor with source id 1. It is attached to the root layout only on
     * a full rebind, so the same listener object serves for the life of the binding.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    public SearchAudioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two views into an array: index 0 is the root FrameLayout and
        // index 1 is the ImageLineItem. The private constructor casts by these indexes, so the
        // order matters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchAudioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageLineItem) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // Clears the view tags once the views have been collected. setRootTag then tags the root
        // with this binding so that bind() on it finds this binding again.
        this.audioLineItem.setTag(null);
        this.itemAudioLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Runs last so that mCallback already exists when the first rebind attaches it to the
        // layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced. Every mask
                // tested in executeBindings includes 0x8, so a full rebind still refreshes all the
                // views.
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
        // Ids 6, 16 and 26 are the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing. Casting a null variable to boolean throws a
        // NullPointerException on unboxing.
        if (6 == variableId) {
            setFavorite((boolean) variable);
        }
        else if (16 == variableId) {
            setMediaItem((Media) variable);
        }
        else if (26 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFavorite(boolean FavoriteValue) {
        // The field is set before the dirty bit, so the executeBindings pass that sees bit 0x1
        // reads the new value.
        this.mFavorite = FavoriteValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMediaItem(@Nullable Media MediaItemValue) {
        this.mMediaItem = MediaItemValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModelValue) {
        // No view shows the view model, so bit 0x4 requests a rebind that updates no view. The new
        // value is read at the next click.
        this.mViewModel = ViewModelValue;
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
        // Copying and clearing under the lock means a setter called during binding sets a fresh
        // bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean favorite = mFavorite;
        Media mediaItem = mMediaItem;
        String mediaItemThumbnail = null;
        int favoriteActionIconResId = 0;
        String mediaItemTitle = null;
        int mediaItemTypeStringId = 0;
        MediaType mediaItemType = null;

        // Mask 0x9 means the favorite changed or a full rebind was requested. For example,
        // setFavorite(true) alone gives dirty 0x1, so only the icon is recomputed and the title
        // and thumbnail stay as they were.
        if ((dirtyFlags & 0x9L) != 0) {
                if ((dirtyFlags & 0x9L) != 0) {
                    if(favorite) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // filled heart for favorites, outlined heart otherwise
                favoriteActionIconResId = favorite ? R.drawable.ic_lds_heart_filled_24dp : R.drawable.ic_lds_heart_24dp;
        }
        // Mask 0xa means the media item changed or a full rebind was requested. A null item leaves
        // the title and thumbnail null. A null item or a null type leaves the subtitle id at 0.
        if ((dirtyFlags & 0xaL) != 0) {
                if(mediaItem != null) {
                    mediaItemType = mediaItem.getType();
                    mediaItemTitle = mediaItem.getTitle();
                    mediaItemThumbnail = mediaItem.getThumbnail();
                }
                if(mediaItemType != null) {
                    mediaItemTypeStringId = mediaItemType.getStringId();
                }
        }
        // True only on a full rebind, which the constructor always requests, so the listener is
        // set once at creation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemAudioLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The subtitle takes a string resource id, which is 0 when the item or its type is
            // null.
            this.audioLineItem.setSubtitle(mediaItemTypeStringId);
            this.audioLineItem.setTitle(mediaItemTitle);
            // bindImage is given the thumbnail string, the ic_lds_content_24dp drawable loaded
            // from this view's context, and the gray_20 colour resolved for the same view.
            CustomBinders.bindImage(this.audioLineItem, mediaItemThumbnail, AppCompatResources.getDrawable(this.audioLineItem.getContext(), R.drawable.ic_lds_content_24dp), Integer.valueOf(getColorFromResource(this.audioLineItem, R.color.gray_20)));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // favoriteActionIconResId is computed under the same 0x9 mask, so here it always holds
            // one of the two heart drawables and is never 0.
            this.audioLineItem.setActionIconResId(favoriteActionIconResId);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        Media mediaItem = mMediaItem;
        SearchViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Only the view model is checked for null. onItemClicked can therefore receive a null
        // media item when no item has been bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClicked(mediaItem);
        }
    }
}
