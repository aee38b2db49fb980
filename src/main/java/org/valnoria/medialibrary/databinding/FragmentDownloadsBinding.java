/*
 * Gives typed access to the five required views of the downloads layout under a ConstraintLayout
 * root. Each inflate overload inflates the layout detached, adds it to the parent if asked, and
 * then calls bind. bind resolves each id in turn and either constructs the binding or throws a
 * NullPointerException naming the missing id.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.ui.recyclerview.AutoFitRecyclerView;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;
import org.valnoria.mobile.uikit.widget.list.LineItem;

public final class FragmentDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout downloadsActionAppBar;

  @NonNull
  public final Toolbar downloadsActionToolbar;

  @NonNull
  public final EmptyStateIndicator downloadsEmptyStateIndicator;

  @NonNull
  public final AutoFitRecyclerView downloadsRecyclerView;

  @NonNull
  public final LineItem totalSizeLineItem;

  private FragmentDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout downloadsActionAppBar, @NonNull Toolbar downloadsActionToolbar,
      @NonNull EmptyStateIndicator downloadsEmptyStateIndicator,
      @NonNull AutoFitRecyclerView downloadsRecyclerView, @NonNull LineItem totalSizeLineItem) {
    this.rootView = rootView;
    this.downloadsActionAppBar = downloadsActionAppBar;
    this.downloadsActionToolbar = downloadsActionToolbar;
    this.downloadsEmptyStateIndicator = downloadsEmptyStateIndicator;
    this.downloadsRecyclerView = downloadsRecyclerView;
    this.totalSizeLineItem = totalSizeLineItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of the parent. When
    // attachToParent is true the root is added afterwards, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was just searched.
    missingId: {
      id = R.id.downloadsActionAppBar;
      AppBarLayout downloadsActionAppBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadsActionAppBar == null) {
        break missingId;
      }

      id = R.id.downloadsActionToolbar;
      Toolbar downloadsActionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadsActionToolbar == null) {
        break missingId;
      }

      id = R.id.downloadsEmptyStateIndicator;
      EmptyStateIndicator downloadsEmptyStateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadsEmptyStateIndicator == null) {
        break missingId;
      }

      id = R.id.downloadsRecyclerView;
      AutoFitRecyclerView downloadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadsRecyclerView == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all five views were found beneath
      // rootView.
      id = R.id.totalSizeLineItem;
      LineItem totalSizeLineItem = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeLineItem == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; otherwise ClassCastException is
      // thrown before any binding exists.
      return new FragmentDownloadsBinding((ConstraintLayout) rootView, downloadsActionAppBar,
          downloadsActionToolbar, downloadsEmptyStateIndicator, downloadsRecyclerView,
          totalSizeLineItem);
    }
    // Worked case: if the recycler view is absent, the first three lookups succeed and id is
    // R.id.downloadsRecyclerView at the break. The message names that resource, and the views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
