/*
 * Holds the views of the list type bottom sheet layout: two ConstraintLayout rows for adding to a
 * playlist or a presentation, and a title TextView. The class is abstract, so instances come only
 * from ViewDataBinding.inflateInternal or bind, which return the concrete binding for the layout
 * resource. Each overload without a component argument forwards to its counterpart with
 * DataBindingUtil.getDefaultComponent().
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class ListTypeBottomSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addToPlaylist;

  @NonNull
  public final ConstraintLayout addToPresentation;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only a subclass can call this constructor. The three views are stored as given and are never
   * reassigned.
   */
  protected ListTypeBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addToPlaylist, ConstraintLayout addToPresentation,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToPlaylist = addToPlaylist;
    this.addToPresentation = addToPresentation;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ListTypeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, it supplies layout params for the new root view. attachToRoot decides
    // whether the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTypeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListTypeBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.list_type_bottom_sheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ListTypeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTypeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ListTypeBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.list_type_bottom_sheet_fragment, null, false, component);
  }

  public static ListTypeBottomSheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTypeBottomSheetFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root inflated from list_type_bottom_sheet_fragment, because the cast
    // assumes the binding found for that layout is of this type.
    return (ListTypeBottomSheetFragmentBinding)bind(component, view, R.layout.list_type_bottom_sheet_fragment);
  }
}
