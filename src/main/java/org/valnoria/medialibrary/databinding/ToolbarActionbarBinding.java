/*
 * Gives typed access to the toolbar in the toolbar_actionbar layout through the data binding
 * library. The inflate overloads all end in ViewDataBinding.inflateInternal with that layout
 * resource. Overloads without a component fill in DataBindingUtil's default one. bind wraps a view
 * that is already inflated, and callers then reach the toolbar through mainToolbar.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class ToolbarActionbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar mainToolbar;

  protected ToolbarActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar mainToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbar = mainToolbar;
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarActionbarBinding>inflateInternal(inflater, R.layout.toolbar_actionbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and the caller must add the
    // returned root to a hierarchy.
    return ViewDataBinding.<ToolbarActionbarBinding>inflateInternal(inflater, R.layout.toolbar_actionbar, null, false, component);
  }

  public static ToolbarActionbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarActionbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this layout's binding
    // type.
    return (ToolbarActionbarBinding)bind(component, view, R.layout.toolbar_actionbar);
  }
}
