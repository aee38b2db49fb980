/*
 * Pushes a presentation entry's data into one list row. Each setter stores its bindable value,
 * sets one dirty bit under the object lock and asks for a rebind. executeBindings later snapshots
 * and clears the bits and touches only the views whose inputs changed. The shown title depends on
 * the entry: text-slide entries show their HTML, others their title, and two extra bits chosen
 * during the pass decide which one is read. Row clicks and action-icon clicks go through two
 * listeners built once in the constructor, which read the current callbacks and entry at click
 * time.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.valnoria.medialibrary.generated.callback.OnClickListener;

public class PresentationEntryItemBindingImpl extends PresentationEntryItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both row views are found through their binding tags rather than by id, so no id map is
        // passed to mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private String mOldThumbnail;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public PresentationEntryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the MediaListItem and 2 the drag handle
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PresentationEntryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (org.valnoria.mobile.uikit.widget.list.MediaListItem) bindings[1]
            );
        this.dragHandleImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.presentationEntryListItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        // The first pass sets every view, including the click listeners, which depend on the
        // invalidateAll bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidateAll bit. Every view-setting block in executeBindings tests
                // a mask that includes it, so a full pass rebinds all views.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one the matching setter passes to notifyPropertyChanged, for example 3
        // for drag handle visibility. Unknown ids return false. The casts for ids 3, 20 and 19
        // unbox, so passing null for them throws NullPointerException.
        if (3 == variableId) {
            setDragHandleVisibility((int) variable);
        }
        else if (20 == variableId) {
            setSelectionMode((boolean) variable);
        }
        else if (1 == variableId) {
            setCallbacks((org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailAdapter.PresentationDetailCallbacks) variable);
        }
        else if (19 == variableId) {
            setSelected((boolean) variable);
        }
        else if (4 == variableId) {
            setEntry((org.valnoria.medialibrary.model.db.main.entry.ListEntry) variable);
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
    public void setDragHandleVisibility(int DragHandleVisibility) {
        this.mDragHandleVisibility = DragHandleVisibility;
        synchronized(this) {
            // Bits only accumulate here and are cleared in executeBindings. Several setter calls
            // before the next pass are therefore applied together in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSelectionMode(boolean SelectionMode) {
        this.mSelectionMode = SelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setCallbacks(@Nullable org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailAdapter.PresentationDetailCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setEntry(@Nullable org.valnoria.medialibrary.model.db.main.entry.ListEntry Entry) {
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setThumbnail(@Nullable java.lang.String Thumbnail) {
        this.mThumbnail = Thumbnail;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs while views are
        // being updated then sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works from one consistent set of
        // values.
        int dragHandleVisibility = mDragHandleVisibility;
        boolean selectionMode = mSelectionMode;
        org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailAdapter.PresentationDetailCallbacks callbacks = mCallbacks;
        boolean selected = mSelected;
        org.valnoria.medialibrary.model.db.main.entry.ListEntry entry = mEntry;
        java.lang.String thumbnail = mThumbnail;
        boolean entryIsTextSlideMedia = false;
        org.valnoria.medialibrary.model.data.media.MediaType entryAssetType = null;

        java.lang.String entryTextSlideHtml = null;
        java.lang.String entryTitle = null;
        java.lang.String entryDisplayTitle = null;

        // 0x50 means entry or full pass. For example, setEntry with a text slide gives 0x10;
        // isTextSlideMedia is true, so 0x100 is added and only textSlideHtml is read below. A
        // non-slide entry adds 0x80 and reads title instead.
        if ((dirtyFlags & 0x50L) != 0) {



                // A null entry leaves the slide flag false and the type null. The row is then
                // bound with a null title and null type.
                if (entry != null) {
                    // read entry.isTextSlideMedia
                    entryIsTextSlideMedia = entry.isTextSlideMedia();
                    // read entry.assetType
                    entryAssetType = entry.getAssetType();
                }


                // The extra bits live only in the local dirtyFlags. They pick which of the two
                // entry strings is fetched in this pass.
                if((dirtyFlags & 0x50L) != 0) {
                    if(entryIsTextSlideMedia) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (entry != null) {
                    // read entry.title
                    entryTitle = entry.getTitle();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if (entry != null) {
                    // read entry.textSlideHtml
                    entryTextSlideHtml = entry.getTextSlideHtml();
                }
        }
        if ((dirtyFlags & 0x50L) != 0) {
                // text slides show their HTML in place of the title
                entryDisplayTitle = ((entryIsTextSlideMedia) ? (entryTextSlideHtml) : (entryTitle));
        }
        // 0x41 means drag handle visibility or full pass.
        if ((dirtyFlags & 0x41L) != 0) {

            this.dragHandleImageView.setVisibility(dragHandleVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // These listener objects read mCallbacks and mEntry when clicked, so they are attached
            // only on a full pass, not on each callbacks or entry change.
            this.mboundView0.setOnClickListener(mCallback3);
            org.valnoria.mobile.uikit.widget.list.MediaListItem.setOnActionIconClickListener(this.presentationEntryListItem, mCallback4);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // 0x60 means thumbnail or full pass. bindImage receives both the previous and the new
            // thumbnail value.
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindImage(this.presentationEntryListItem, mOldThumbnail, thumbnail);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            org.valnoria.medialibrary.ui.binding.CustomBinders.bindMediaTitle(this.presentationEntryListItem, entryDisplayTitle);
            org.valnoria.medialibrary.ui.binding.CustomBinders.bindMediaType(this.presentationEntryListItem, entryAssetType);
        }
        // 0x4a covers selection mode, selected and full pass, because bindSelection needs both
        // booleans. For example, setSelected(true) alone gives 0x8, which this mask catches.
        if ((dirtyFlags & 0x4aL) != 0) {

            org.valnoria.medialibrary.ui.binding.CustomBinders.bindSelection(this.presentationEntryListItem, selectionMode, selected);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // Saved after bindImage so that the next pass sees this value as the old one.
                mOldThumbnail = thumbnail;
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Whole-row click. It reads the current callbacks and entry, and if no callbacks are
            // set the click does nothing.
            case 1: {
        // localize variables for thread safety
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;
        // callbacks
        org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailAdapter.PresentationDetailCallbacks callbacks = mCallbacks;
        // callbacks.onEntryClicked(entry)
        org.valnoria.medialibrary.model.db.main.entry.ListEntry entry = mEntry;
        callbacksJavaLangObjectNull = (callbacks) != (null);
        if (callbacksJavaLangObjectNull) {
            callbacks.onEntryClicked(entry);
        }
        break;
            }
            // Action-icon click, with the same null rule, passing the current entry to
            // toggleMediaAction.
            case 2: {
        // localize variables for thread safety
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;
        // callbacks
        org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailAdapter.PresentationDetailCallbacks callbacks = mCallbacks;
        // callbacks.toggleMediaAction(entry)
        org.valnoria.medialibrary.model.db.main.entry.ListEntry entry = mEntry;
        callbacksJavaLangObjectNull = (callbacks) != (null);
        if (callbacksJavaLangObjectNull) {
            callbacks.toggleMediaAction(entry);
        }
        break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dragHandleVisibility
        flag 1 (0x2L): selectionMode
        flag 2 (0x4L): callbacks
        flag 3 (0x8L): selected
        flag 4 (0x10L): entry
        flag 5 (0x20L): thumbnail
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): !entry.isTextSlideMedia, read entry.title
        flag 8 (0x100L): entry.isTextSlideMedia, read entry.textSlideHtml
    flag mapping end*/
}
