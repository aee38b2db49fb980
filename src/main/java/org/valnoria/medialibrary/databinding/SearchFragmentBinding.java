/*
 * Gives a search fragment typed handles to the nine views of the search_fragment layout. These are
 * the app bar and toolbar, a search text field with microphone and clear icons, a swipe-refresh
 * layout, a recycler list, an empty-state indicator, and the root ConstraintLayout. It declares no
 * bindable variables, so callers work with these views directly in code rather than through
 * binding expressions. The static inflate and bind overloads create a binding or attach one to an
 * existing view, and the shorter forms pass DataBindingUtil's default component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.BrowseAutoFitRecyclerView;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout searchAppBar;

  @NonNull
  public final ImageView searchClearImageView;

  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  /**
   * No binding expression watches this field, so changes to its text must be observed with
   * listeners added in code.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final EmptyStateIndicator searchEmptyStateIndicator;

  @NonNull
  public final ImageView searchMicImageView;

  @NonNull
  public final BrowseAutoFitRecyclerView searchRecyclerView;

  @NonNull
  public final SwipeRefreshLayout searchSwipeRefreshLayout;

  @NonNull
  public final Toolbar searchToolbar;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order. The concrete
   * binding passes each view from its mapBindings index.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout searchAppBar, ImageView searchClearImageView,
      ConstraintLayout searchConstraintLayout, EditText searchEditText,
      EmptyStateIndicator searchEmptyStateIndicator, ImageView searchMicImageView,
      BrowseAutoFitRecyclerView searchRecyclerView, SwipeRefreshLayout searchSwipeRefreshLayout,
      Toolbar searchToolbar) {
    // The concrete binding passes 0 here, since this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchAppBar = searchAppBar;
    this.searchClearImageView = searchClearImageView;
    this.searchConstraintLayout = searchConstraintLayout;
    this.searchEditText = searchEditText;
    this.searchEmptyStateIndicator = searchEmptyStateIndicator;
    this.searchMicImageView = searchMicImageView;
    this.searchRecyclerView = searchRecyclerView;
    this.searchSwipeRefreshLayout = searchSwipeRefreshLayout;
    this.searchToolbar = searchToolbar;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_fragment and returns its binding. attachToRoot decides whether the view
    // hierarchy is added to root right away.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is attached nowhere and gets no layout parameters
    // from a container.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, null, false, component);
  }

  /**
   * Attaches to a search_fragment view that was already inflated, using the default component.
   */
  public static SearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a search_fragment layout.
    return (SearchFragmentBinding)bind(component, view, R.layout.search_fragment);
  }
}
