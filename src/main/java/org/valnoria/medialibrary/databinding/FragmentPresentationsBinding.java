/*
 * Declares typed references to the five views of the fragment_presentations data-binding layout,
 * including a SwipeRefreshLayout, together with static factories. The inflate overloads forward to
 * ViewDataBinding.inflateInternal with R.layout.fragment_presentations, and the bind overloads
 * forward to the inherited bind with the same id. The two deprecated overloads take an explicit
 * component, while the others supply DataBindingUtil.getDefaultComponent(). Subclasses such as
 * FragmentPresentationsBindingImpl set the fields through the protected constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.ui.recyclerview.AutoFitRecyclerView;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

@SuppressWarnings("unchecked")
public abstract class FragmentPresentationsBinding extends ViewDataBinding {
  @NonNull
  public final AutoFitRecyclerView presentationlistsRecyclerView;

  @NonNull
  public final AppBarLayout presentationsActionAppBar;

  @NonNull
  public final Toolbar presentationsActionToolbar;

  @NonNull
  public final EmptyStateIndicator presentationsEmptyStateIndicator;

  @NonNull
  public final SwipeRefreshLayout presentationsSwipeRefreshLayout;

  /**
   * Parameters follow the alphabetical order of the field names rather than the layout order, so
   * presentationlistsRecyclerView comes first. A subclass must pass its views in this order.
   */
  protected FragmentPresentationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoFitRecyclerView presentationlistsRecyclerView,
      AppBarLayout presentationsActionAppBar, Toolbar presentationsActionToolbar,
      EmptyStateIndicator presentationsEmptyStateIndicator,
      SwipeRefreshLayout presentationsSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presentationlistsRecyclerView = presentationlistsRecyclerView;
    this.presentationsActionAppBar = presentationsActionAppBar;
    this.presentationsActionToolbar = presentationsActionToolbar;
    this.presentationsEmptyStateIndicator = presentationsEmptyStateIndicator;
    this.presentationsSwipeRefreshLayout = presentationsSwipeRefreshLayout;
  }

  @NonNull
  public static FragmentPresentationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPresentationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to inflateInternal unchanged, together with the layout id.
    return ViewDataBinding.<FragmentPresentationsBinding>inflateInternal(inflater, R.layout.fragment_presentations, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPresentationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPresentationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree is inflated on its own and attached nowhere.
    return ViewDataBinding.<FragmentPresentationsBinding>inflateInternal(inflater, R.layout.fragment_presentations, null, false, component);
  }

  public static FragmentPresentationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPresentationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_presentations layout so that the library returns a
    // binding this cast accepts.
    return (FragmentPresentationsBinding)bind(component, view, R.layout.fragment_presentations);
  }
}
