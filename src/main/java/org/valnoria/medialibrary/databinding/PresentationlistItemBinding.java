/*
 * Declares the typed surface of a presentation list row binding. It holds one PlaylistItem view,
 * three bindable values (the row data, a subtitle string and a click listener) and static
 * factories for the presentationlist_item layout. The setters are abstract; the subclass marks the
 * value dirty and schedules a rebind. The getters return the last value set.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView;
import org.valnoria.medialibrary.ux.presentation.list.PresentationsAdapter;
import org.valnoria.mobile.uikit.widget.list.PlaylistItem;

public abstract class PresentationlistItemBinding extends ViewDataBinding {

    /**
     * The row's root view, and the only view this layout binds.
     */
    @NonNull
    public final PlaylistItem presentationlistItem;
    /**
     * Row data, of which only the title is shown. The subtitle comes separately through mSubtitle.
     */
    @Bindable
    protected PlayAndPresentlistView mPresentationlistView;
    @Bindable
    protected String mSubtitle;
    /**
     * Receives both click and long-click events together with the current row data.
     */
    @Bindable
    protected PresentationsAdapter.PresentationClickListener mListener;

    protected PresentationlistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PlaylistItem presentationlistItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.presentationlistItem = presentationlistItem;
    }

    public abstract void setPresentationlistView(@Nullable PlayAndPresentlistView PresentationlistView);

    @Nullable
    public PlayAndPresentlistView getPresentationlistView() {
        return mPresentationlistView;
    }

    public abstract void setSubtitle(@Nullable String Subtitle);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setListener(@Nullable PresentationsAdapter.PresentationClickListener Listener);

    @Nullable
    public PresentationsAdapter.PresentationClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static PresentationlistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PresentationlistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PresentationlistItemBinding>inflateInternal(inflater, R.layout.presentationlist_item, root, attachToRoot, component);
    }
    @NonNull
    public static PresentationlistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PresentationlistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the row gets no layout params from a container.
        return ViewDataBinding.<PresentationlistItemBinding>inflateInternal(inflater, R.layout.presentationlist_item, null, false, component);
    }
    public static PresentationlistItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PresentationlistItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from presentationlist_item. The layout id decides which binding
        // is built, and the result is cast to this type.
        return (PresentationlistItemBinding)bind(component, view, R.layout.presentationlist_item);
    }
}
