/*
 * Typed binding for the favorites layout: a ConstraintLayout root with three required views for
 * the empty state, the list and pull-to-refresh. Each inflate overload inflates the layout
 * detached, adds it to the parent if asked, and hands it to bind. bind resolves the three ids in
 * order and returns the binding only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.ui.recyclerview.AutoFitRecyclerView;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateIndicator favoritesEmptyStateIndicator;

  @NonNull
  public final AutoFitRecyclerView favoritesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout favoritesSwipeRefreshLayout;

  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateIndicator favoritesEmptyStateIndicator,
      @NonNull AutoFitRecyclerView favoritesRecyclerView,
      @NonNull SwipeRefreshLayout favoritesSwipeRefreshLayout) {
    this.rootView = rootView;
    this.favoritesEmptyStateIndicator = favoritesEmptyStateIndicator;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.favoritesSwipeRefreshLayout = favoritesSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflated root, not the parent, is returned and bound; attachment is
    // done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. id is set before each lookup so the
    // error path knows which view was missing.
    missingId: {
      id = R.id.favoritesEmptyStateIndicator;
      EmptyStateIndicator favoritesEmptyStateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyStateIndicator == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      AutoFitRecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.favoritesSwipeRefreshLayout;
      SwipeRefreshLayout favoritesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSwipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView,
          favoritesEmptyStateIndicator, favoritesRecyclerView, favoritesSwipeRefreshLayout);
    }
    // For example, a layout that lacks the swipe refresh layout passes the first two lookups and
    // fails the third, so the message names the resource of favoritesSwipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
