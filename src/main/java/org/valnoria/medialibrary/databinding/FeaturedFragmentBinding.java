/*
 * Abstract data binding for featured_fragment that exposes five views: the SwipeRefreshLayout that
 * FeaturedFragmentBindingImpl takes as the root, a ConstraintLayout, a NestedScrollableHost, a
 * RecyclerView and an EmptyStateIndicator. The inflate overloads call
 * ViewDataBinding.inflateInternal and the bind overloads call ViewDataBinding.bind with
 * R.layout.featured_fragment. When the caller gives no component,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.NestedScrollableHost;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

public abstract class FeaturedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView discoveryRecyclerView;

  @NonNull
  public final EmptyStateIndicator emptyStateIndicator;

  @NonNull
  public final ConstraintLayout featuredConstraintLayout;

  /**
   * Comes from slot 0 of the Impl's bindings array, which holds the layout root, rather than from
   * an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout featuredRefreshLayout;

  @NonNull
  public final NestedScrollableHost whatsNewRecyclerViewHost;

  protected FeaturedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView discoveryRecyclerView, EmptyStateIndicator emptyStateIndicator,
      ConstraintLayout featuredConstraintLayout, SwipeRefreshLayout featuredRefreshLayout,
      NestedScrollableHost whatsNewRecyclerViewHost) {
    // FeaturedFragmentBindingImpl passes bindings slots 3, 4, 1, 0 and 2 in this parameter order.
    // Changing the order here needs the same change there.
    super(_bindingComponent, _root, _localFieldCount);
    this.discoveryRecyclerView = discoveryRecyclerView;
    this.emptyStateIndicator = emptyStateIndicator;
    this.featuredConstraintLayout = featuredConstraintLayout;
    this.featuredRefreshLayout = featuredRefreshLayout;
    this.whatsNewRecyclerViewHost = whatsNewRecyclerViewHost;
  }

  @NonNull
  public static FeaturedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FeaturedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view joins root. The binding
    // still wraps the layout's own root.
    return ViewDataBinding.<FeaturedFragmentBinding>inflateInternal(inflater, R.layout.featured_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FeaturedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FeaturedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached and without parent layout params. The caller adds binding.getRoot()
    // itself.
    return ViewDataBinding.<FeaturedFragmentBinding>inflateInternal(inflater, R.layout.featured_fragment, null, false, component);
  }

  public static FeaturedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FeaturedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class DataBindingUtil builds, so view should be the root
    // of a featured_fragment inflation.
    return (FeaturedFragmentBinding)bind(component, view, R.layout.featured_fragment);
  }
}
