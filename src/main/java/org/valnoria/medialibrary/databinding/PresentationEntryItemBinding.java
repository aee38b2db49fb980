/*
 * Declares the typed surface of a presentation entry row binding: the two row views, six bindable
 * values (entry, thumbnail, callbacks, selection mode, drag handle visibility, selected) and
 * static factories that inflate or attach the presentation_entry_item layout. Each setter is
 * abstract, and the concrete subclass stores the value, marks it dirty and schedules a rebind. The
 * getters here just return the last stored value. Callers create a binding with inflate or bind,
 * then set values, and the views update on the next rebind.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.db.main.entry.ListEntry;
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailAdapter;
import org.valnoria.mobile.uikit.widget.list.MediaListItem;

public abstract class PresentationEntryItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView dragHandleImageView;
    @NonNull
    public final MediaListItem presentationEntryListItem;
    @Bindable
    protected ListEntry mEntry;
    @Bindable
    protected String mThumbnail;
    @Bindable
    protected PresentationDetailAdapter.PresentationDetailCallbacks mCallbacks;
    @Bindable
    protected boolean mSelectionMode;
    @Bindable
    protected int mDragHandleVisibility;
    @Bindable
    protected boolean mSelected;

    protected PresentationEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView dragHandleImageView, MediaListItem presentationEntryListItem) {
        // _localFieldCount is the number of observable fields the subclass watches. The view
        // references are final and assigned only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.dragHandleImageView = dragHandleImageView;
        this.presentationEntryListItem = presentationEntryListItem;
    }

    /**
     * Implementations must also flag the value dirty and request a rebind. Assigning mEntry
     * directly would leave the row showing its previous data, because views are updated only for
     * dirty bits.
     */
    public abstract void setEntry(@Nullable ListEntry Entry);

    @Nullable
    public ListEntry getEntry() {
        return mEntry;
    }

    public abstract void setThumbnail(@Nullable String Thumbnail);

    @Nullable
    public String getThumbnail() {
        return mThumbnail;
    }

    public abstract void setCallbacks(@Nullable PresentationDetailAdapter.PresentationDetailCallbacks Callbacks);

    @Nullable
    public PresentationDetailAdapter.PresentationDetailCallbacks getCallbacks() {
        return mCallbacks;
    }

    public abstract void setSelectionMode(boolean SelectionMode);

    public boolean getSelectionMode() {
        return mSelectionMode;
    }

    public abstract void setDragHandleVisibility(int DragHandleVisibility);

    public int getDragHandleVisibility() {
        return mDragHandleVisibility;
    }

    public abstract void setSelected(boolean Selected);

    public boolean getSelected() {
        return mSelected;
    }

    @NonNull
    public static PresentationEntryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PresentationEntryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding creation happen in one step. The result type is fixed by the
        // presentation_entry_item layout id passed here.
        return ViewDataBinding.<PresentationEntryItemBinding>inflateInternal(inflater, R.layout.presentation_entry_item, root, attachToRoot, component);
    }
    @NonNull
    public static PresentationEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PresentationEntryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above, but with no parent, so the row gets no layout params from a container.
        return ViewDataBinding.<PresentationEntryItemBinding>inflateInternal(inflater, R.layout.presentation_entry_item, null, false, component);
    }
    public static PresentationEntryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PresentationEntryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view whose root was inflated from presentation_entry_item, such as a recycled
        // row. The cast assumes the binding built for that layout is this type.
        return (PresentationEntryItemBinding)bind(component, view, R.layout.presentation_entry_item);
    }
}
