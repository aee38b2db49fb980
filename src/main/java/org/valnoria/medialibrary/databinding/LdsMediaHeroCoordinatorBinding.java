/*
 * Holds the app bar and coordinator layout of the media hero coordinator layout, found by id.
 * inflate attaches the layout into a required parent and binds that parent, so the parent is the
 * root. bind checks the app bar first and then the coordinator, and throws with the name of the
 * first id it cannot find.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import org.valnoria.medialibrary.R;

public final class LdsMediaHeroCoordinatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout featuredCoordinatorLayout;

  private LdsMediaHeroCoordinatorBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout featuredCoordinatorLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.featuredCoordinatorLayout = featuredCoordinatorLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LdsMediaHeroCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent LayoutInflater attaches the views, and the parent is then bound as
    // the root.
    inflater.inflate(R.layout.lds_media_hero_coordinator, parent);
    return bind(parent);
  }

  @NonNull
  public static LdsMediaHeroCoordinatorBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and reaches the throw, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.featuredCoordinatorLayout;
      CoordinatorLayout featuredCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuredCoordinatorLayout == null) {
        break missingId;
      }

      // Built only when both views were found.
      return new LdsMediaHeroCoordinatorBinding(rootView, appbar, featuredCoordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the app bar is absent, the coordinator is never looked up and the message names
    // R.id.appbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
