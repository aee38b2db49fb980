/*
 * Holds direct references to the six views of the browse_fragment layout, with static factories
 * that either inflate that layout or attach to a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.browse_fragment. Every bind
 * overload ends in the base class bind with the same layout id. The shorter forms pass
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.BrowseAutoFitRecyclerView;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

/**
 * Instances come only from the static factories below, because the constructor is protected and
 * the class is abstract; a concrete subclass supplies the mapped views.
 */
public abstract class BrowseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout browseAppBar;

  @NonNull
  public final CoordinatorLayout browseCoordinatorLayout;

  @NonNull
  public final EmptyStateIndicator browseEmptyStateIndicator;

  @NonNull
  public final BrowseAutoFitRecyclerView browseRecyclerView;

  @NonNull
  public final SwipeRefreshLayout browseSwipeRefreshLayout;

  @NonNull
  public final Toolbar browseToolbar;

  /**
   * Each view field is final and set once here, so it stays tied to the hierarchy it was mapped
   * from; _localFieldCount is handed to the base class to size its table of observed values.
   */
  protected BrowseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout browseAppBar, CoordinatorLayout browseCoordinatorLayout,
      EmptyStateIndicator browseEmptyStateIndicator, BrowseAutoFitRecyclerView browseRecyclerView,
      SwipeRefreshLayout browseSwipeRefreshLayout, Toolbar browseToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseAppBar = browseAppBar;
    this.browseCoordinatorLayout = browseCoordinatorLayout;
    this.browseEmptyStateIndicator = browseEmptyStateIndicator;
    this.browseRecyclerView = browseRecyclerView;
    this.browseSwipeRefreshLayout = browseSwipeRefreshLayout;
    this.browseToolbar = browseToolbar;
  }

  @NonNull
  public static BrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root, and the returned binding
    // still points at the layout's own views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type without a cast at
    // the call site.
    return ViewDataBinding.<BrowseFragmentBinding>inflateInternal(inflater, R.layout.browse_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BrowseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below but with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached, so the caller must
    // add binding.getRoot() to a container itself.
    return ViewDataBinding.<BrowseFragmentBinding>inflateInternal(inflater, R.layout.browse_fragment, null, false, component);
  }

  public static BrowseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from browse_fragment, since the lookup is keyed
    // by that layout id.
    return (BrowseFragmentBinding)bind(component, view, R.layout.browse_fragment);
  }
}
