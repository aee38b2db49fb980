/*
 * Binds one playlist entry row. Six variables drive the drag handle visibility and the list item's
 * image, title, media type and selection state. Two click listeners pass the current entry to the
 * callbacks for a row click and for an action icon click. Setters mark a bit in mDirtyFlags and
 * request a rebind, and executeBindings clears the bits and touches only the views whose inputs
 * changed. No observable fields are tracked, so onFieldChange never asks for a rebind.
 * mOldThumbnail carries the previous thumbnail from one pass to the next for bindImage.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlaylistEntryItemBindingImpl extends PlaylistEntryItemBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are nested in this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 8 hold views found by id only. Slots 0 to 2 (root, list item, drag handle)
        // come from tags, giving the 9 slots mapBindings is asked for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.thumbnailGuideStart, 3);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.thumbnailGuideEnd, 4);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.trashcanGuide, 5);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.progressGuide, 6);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.itemImageProgressBar, 7);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.barChart, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // last bound thumbnail, passed to bindImage
    @Nullable
    private java.lang.String mOldThumbnail;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * mCallback38 carries source id 1 for the row click, and mCallback39 carries source id 2 for
     * the action icon.
     */
    private final android.view.View.OnClickListener mCallback38;

    public PlaylistEntryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlaylistEntryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[7]
            , (org.valnoria.mobile.uikit.widget.list.MediaListItem) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.dragHandleImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playlistEntryListItem.setTag(null);
        // Links the root view to this binding for later lookup.
        setRootTag(root);
        // listeners
        mCallback39 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 2);
        mCallback38 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
        // The first pass it schedules wires the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is inside every mask tested in executeBindings, so the first pass
                // refreshes all views and attaches both listeners.
                mDirtyFlags = 0x40L;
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
        // Each known id routes to its setter. An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (4 == variableId) {
            setEntry((org.valnoria.medialibrary.model.db.main.entry.ListEntry) variable);
        }
        else if (24 == variableId) {
            setThumbnail((java.lang.String) variable);
        }
        else if (3 == variableId) {
            // The cast unboxes, so a null value for id 3 or 20 or 19 throws NullPointerException.
            setDragHandleVisibility((int) variable);
        }
        else if (20 == variableId) {
            setSelectionMode((boolean) variable);
        }
        else if (1 == variableId) {
            setCallbacks((org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailAdapter.PlaylistDetailCallbacks) variable);
        }
        else if (19 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntry(@Nullable org.valnoria.medialibrary.model.db.main.entry.ListEntry Entry) {
        // Bit 0x1 drives the title, media type and the text-slide branch bits in the next pass.
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setThumbnail(@Nullable java.lang.String Thumbnail) {
        // Bit 0x2 makes the next pass call bindImage and then record this value as the old
        // thumbnail.
        this.mThumbnail = Thumbnail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setDragHandleVisibility(int DragHandleVisibility) {
        this.mDragHandleVisibility = DragHandleVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSelectionMode(boolean SelectionMode) {
        this.mSelectionMode = SelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setCallbacks(@Nullable org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailAdapter.PlaylistDetailCallbacks Callbacks) {
        // Bit 0x10 is in no mask in executeBindings, because the callbacks are read only when a
        // click happens, so no view needs updating.
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass on one set of values even if a setter runs on another thread.
        org.valnoria.medialibrary.model.db.main.entry.ListEntry entry = mEntry;
        java.lang.String thumbnail = mThumbnail;
        int dragHandleVisibility = mDragHandleVisibility;
        boolean selectionMode = mSelectionMode;
        org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailAdapter.PlaylistDetailCallbacks callbacks = mCallbacks;
        boolean selected = mSelected;
        boolean entryIsTextSlideMedia = false;
        org.valnoria.medialibrary.model.data.media.MediaType entryAssetType = null;
        java.lang.String entryTitle = null;
        java.lang.String entryTextSlideHtml = null;
        java.lang.String entryIsTextSlideMediaEntryGetTextSlideHtmlEntryGetTitle = null;

        // Runs on an entry change or the first pass, and records the branch as 0x100 for a text
        // slide or 0x80 otherwise. A null entry counts as not a text slide and takes 0x80 with
        // null title and asset type.
        if ((dirtyFlags & 0x41L) != 0) {
                if (entry != null) {
                    // read Entry.isTextSlideMedia()
                    entryIsTextSlideMedia = entry.isTextSlideMedia();
                    // read Entry.getAssetType()
                    entryAssetType = entry.getAssetType();
                }
                if(entryIsTextSlideMedia) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                if (entry != null) {
                    // read Entry.getTitle()
                    entryTitle = entry.getTitle();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                if (entry != null) {
                    // read Entry.getTextSlideHtml()
                    entryTextSlideHtml = entry.getTextSlideHtml();
                }
        }
        // Example: a text-slide entry yields its slide HTML as the title, and any other entry
        // yields getTitle(). A null entry yields null.
        if ((dirtyFlags & 0x41L) != 0) {
                // read Entry.isTextSlideMedia() ? Entry.getTextSlideHtml() : Entry.getTitle()
                entryIsTextSlideMediaEntryGetTextSlideHtmlEntryGetTitle = entryIsTextSlideMedia ? entryTextSlideHtml : entryTitle;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Passes the int unchanged, so the caller must supply a View visibility constant.
            this.dragHandleImageView.setVisibility(dragHandleVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback38);
            // The action icon listener is set through a static helper on MediaListItem rather than
            // on a child view directly.
            org.valnoria.mobile.uikit.widget.list.MediaListItem.setOnActionIconClickListener(this.playlistEntryListItem, mCallback39);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // bindImage receives both the previous and the new thumbnail, so it can compare them.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.playlistEntryListItem, mOldThumbnail, thumbnail);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindMediaTitle(this.playlistEntryListItem, entryIsTextSlideMediaEntryGetTextSlideHtmlEntryGetTitle);
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindMediaType(this.playlistEntryListItem, entryAssetType);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Mask 0x68 reruns when selectionMode or selected changes, or on the first pass, and
            // it passes both together.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindSelection(this.playlistEntryListItem, selectionMode, selected);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Updated only after bindImage has run, so in this pass bindImage saw the previous
            // value. Swapping these steps would hand it the same string twice.
            mOldThumbnail = thumbnail;
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailAdapter.PlaylistDetailCallbacks callbacks = mCallbacks;
                org.valnoria.medialibrary.model.db.main.entry.ListEntry entry = mEntry;
                // callbacks != null
                boolean calbacksJavaLangObjectNull = false;



                calbacksJavaLangObjectNull = (callbacks) != (null);
                if (calbacksJavaLangObjectNull) {




                    // Source 2 is the action icon on the list item.
                    callbacks.toggleMediaAction(entry);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailAdapter.PlaylistDetailCallbacks callbacks = mCallbacks;
                org.valnoria.medialibrary.model.db.main.entry.ListEntry entry = mEntry;
                // callbacks != null
                boolean calbacksJavaLangObjectNull = false;



                calbacksJavaLangObjectNull = (callbacks) != (null);
                if (calbacksJavaLangObjectNull) {




                    // Source 1 is a tap anywhere on the row's root layout.
                    callbacks.onEntryClicked(entry);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): thumbnail
        flag 2 (0x4L): dragHandleVisibility
        flag 3 (0x8L): selectionMode
        flag 4 (0x10L): callbacks
        flag 5 (0x20L): selected
        flag 6 (0x40L): null
        flag 7 (0x80L): Entry.isTextSlideMedia() is false
        flag 8 (0x100L): Entry.isTextSlideMedia() is true
    flag mapping end*/
}
