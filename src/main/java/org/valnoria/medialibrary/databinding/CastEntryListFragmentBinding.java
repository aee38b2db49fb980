/*
 * Declares the binding for the cast entry list screen. It holds the app bar, toolbar and
 * auto-fitting recycler view, and it binds no variables. Static factories inflate or bind
 * R.layout.cast_entry_list_fragment. The overloads without a component fetch DataBindingUtil's
 * default component and delegate to those that take one, which call
 * ViewDataBinding.inflateInternal or bind.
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

import com.google.android.material.appbar.AppBarLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.ui.recyclerview.AutoFitRecyclerView;

/**
 * With no bindable variables, this type only exposes views; callers fill the list and toolbar
 * themselves.
 */
public abstract class CastEntryListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AutoFitRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three views are stored in parameter order; the base class receives the field count
   * unchanged.
   */
  protected CastEntryListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AutoFitRecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CastEntryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastEntryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater; a fragment creating its view would pass
    // its container and false.
    return ViewDataBinding.<CastEntryListFragmentBinding>inflateInternal(inflater, R.layout.cast_entry_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CastEntryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastEntryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root, so no parent layout params are applied to the root
    // view.
    return ViewDataBinding.<CastEntryListFragmentBinding>inflateInternal(inflater, R.layout.cast_entry_list_fragment, null, false, component);
  }

  public static CastEntryListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastEntryListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cast_entry_list_fragment.
    return (CastEntryListFragmentBinding)bind(component, view, R.layout.cast_entry_list_fragment);
  }
}
