/*
 * Binds one audio row: a FrameLayout root holds an ImageLineItem whose title, subtitle, thumbnail
 * and heart action icon follow the media item and favorite values, and a tap on the root goes to
 * the view model. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and writes only the
 * affected values into the views. The bits are 0x1 favorite, 0x2 media item, 0x4 view model and
 * 0x8 full refresh; the click handler reads the media item and view model itself when a tap
 * arrives.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public class ItemAudioBindingImpl extends ItemAudioBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback11;

    public ItemAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 views, which the private constructor casts as bindings[0] for
        // the root FrameLayout and bindings[1] for the ImageLineItem. Both sIncludes and
        // sViewsWithIds are null, so no included layouts or extra ids are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (org.valnoria.mobile.uikit.widget.list.ImageLineItem) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.audioLineItem.setTag(null);
        this.itemAudioLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
        // Marks a full refresh so the first executeBindings pass sets every view, including the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough because every mask tested in
                // executeBindings (0x9, 0xa, 0x8) contains 0x8.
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
        // Variable ids match the ids each setter passes to notifyPropertyChanged; an unknown id
        // changes nothing and returns false. For id 6 a null variable throws NullPointerException
        // when unboxed to boolean.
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

    @Override
    public void setFavorite(boolean Favorite) {
        // The value is stored before the bit is set, so the pass that sees the bit also sees the
        // new value.
        this.mFavorite = Favorite;
        synchronized(this) {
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
        // Copying and clearing in one locked step means a setter that runs during binding sets a
        // fresh bit for the next pass instead of having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean favorite = mFavorite;
        org.valnoria.medialibrary.model.data.media.Media mediaItem = mMediaItem;
        org.valnoria.medialibrary.ux.browse.BrowseViewModel viewModel = mViewModel;
        int favoriteIconResId = 0;
        java.lang.String androidImageMediaItemGetThumbnail = null;
        org.valnoria.medialibrary.model.data.media.MediaType androidMediaItemGetType = null;
        java.lang.String androidMediaItemGetTitle = null;
        android.graphics.drawable.Drawable placeholderDrawable = null;
        int androidMediaItemGetTypeGetStringIdAndroidxDatabindingViewDataBindingSafeUnboxAndroidMediaItemGetTypeGetStringId0 = 0;

        // Example: setFavorite(true) alone leaves dirtyFlags at 0x1, and 0x1 & 0x9 is nonzero, so
        // the filled heart is chosen; with false the outline heart is chosen instead.
        if ((dirtyFlags & 0x9L) != 0) {
                if((dirtyFlags & 0x9L) != 0) {
                    if(favorite) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if(favorite) {
                        favoriteIconResId = R.drawable.ic_lds_heart_filled_24dp;
                }
                else {
                        favoriteIconResId = R.drawable.ic_lds_heart_24dp;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // A null mediaItem leaves type, title and thumbnail null; safeUnbox then turns the
                // missing string id into 0, so setSubtitle receives 0.
                if (mediaItem != null) {
                    // read mediaItem.type
                    androidMediaItemGetType = mediaItem.getType();
                    // read mediaItem.title
                    androidMediaItemGetTitle = mediaItem.getTitle();
                    // read mediaItem.thumbnail
                    androidImageMediaItemGetThumbnail = mediaItem.getThumbnail();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(mediaItem.type.getStringId())
                androidMediaItemGetTypeGetStringIdAndroidxDatabindingViewDataBindingSafeUnboxAndroidMediaItemGetTypeGetStringId0 = androidx.databinding.ViewDataBinding.safeUnbox(androidMediaItemGetType != null ? androidMediaItemGetType.getStringId() : null);

                // The placeholder is loaded from the list item's context each time this branch
                // runs.
                placeholderDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(audioLineItem.getContext(), R.drawable.ic_lds_content_24dp);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.audioLineItem.setActionIconResId(favoriteIconResId);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.audioLineItem.setSubtitle(androidMediaItemGetTypeGetStringIdAndroidxDatabindingViewDataBindingSafeUnboxAndroidMediaItemGetTypeGetStringId0);
            this.audioLineItem.setTitle(androidMediaItemGetTitle);
            // The gray_20 color is resolved from resources on every media item pass and passed
            // boxed with the thumbnail and placeholder.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.audioLineItem, androidImageMediaItemGetThumbnail, placeholderDrawable, Integer.valueOf(getColorFromResource(audioLineItem, R.color.gray_20)));
        }
        // The listener never changes after construction, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemAudioLayout.setOnClickListener(mCallback11);
        }
    }

    /**
     * Fields are read when the tap arrives, not from the last bound values; a null view model
     * drops the tap, and a null media item is passed on as is.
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
