/*
 * Declares the binding for one cast entry list item. It holds the thumbnail and selection border
 * views plus three bindable variables: the list entry, its selected state and the click callbacks.
 * Static factories inflate or bind R.layout.cast_entry_item and return the concrete subclass; the
 * overloads without a component fetch the default component. Setters are abstract so the subclass
 * can mark each variable dirty and rebind.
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
import org.valnoria.medialibrary.model.db.main.entry.ListEntry;
import org.valnoria.medialibrary.ux.cast.CastEntryAdapter;
import org.valnoria.mobile.uikit.widget.media.MediaThumbnail;

/**
 * Callers hold this abstract type; inflateInternal and bind return the concrete subclass for the
 * layout.
 */
public abstract class CastEntryItemBinding extends ViewDataBinding {
  @NonNull
  public final MediaThumbnail mediaThumbnail;

  @NonNull
  public final View selectedBorder;

  @Bindable
  protected ListEntry mItem;

  /**
   * Drives the selection border's visibility in the subclass; false until setSelected runs.
   */
  @Bindable
  protected boolean mSelected;

  /**
   * Read when the thumbnail is clicked, not during binding, so a change takes effect on the next
   * click.
   */
  @Bindable
  protected CastEntryAdapter.CastEntryCallbacks mCallbacks;

  /**
   * Stores the two view references in the order given; both come from the bindings array built by
   * the subclass.
   */
  protected CastEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaThumbnail mediaThumbnail, View selectedBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaThumbnail = mediaThumbnail;
    this.selectedBorder = selectedBorder;
  }

  public abstract void setItem(@Nullable ListEntry item);

  @Nullable
  public ListEntry getItem() {
    return mItem;
  }

  /**
   * Implementations mark the selection dirty and request a rebind; the border updates on the next
   * pass.
   */
  public abstract void setSelected(boolean Selected);

  public boolean getSelected() {
    return mSelected;
  }

  /**
   * Implementations store the callbacks and request a rebind, though the click handler reads the
   * field directly.
   */
  public abstract void setCallbacks(@Nullable CastEntryAdapter.CastEntryCallbacks callbacks);

  @Nullable
  public CastEntryAdapter.CastEntryCallbacks getCallbacks() {
    return mCallbacks;
  }

  @NonNull
  public static CastEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning; an adapter would usually pass its
    // parent and false.
    return ViewDataBinding.<CastEntryItemBinding>inflateInternal(inflater, R.layout.cast_entry_item, root, attachToRoot, component);
  }

  @NonNull
  public static CastEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false inflate detached, with no parent layout params applied.
    return ViewDataBinding.<CastEntryItemBinding>inflateInternal(inflater, R.layout.cast_entry_item, null, false, component);
  }

  public static CastEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastEntryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from cast_entry_item.
    return (CastEntryItemBinding)bind(component, view, R.layout.cast_entry_item);
  }
}
