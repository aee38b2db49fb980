/*
 * Holds typed references to the views of the fragment_my_media layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and passes it to bind. bind looks up each required
 * child by id and throws if any is absent. The resulting object only exposes those views and the
 * root. The root is held twice, as rootView for getRoot and as myMediaCoordinatorLayout.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.LockableViewPager;

public final class FragmentMyMediaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout myMediaAppBar;

  @NonNull
  public final CoordinatorLayout myMediaCoordinatorLayout;

  @NonNull
  public final FloatingActionButton myMediaFab;

  @NonNull
  public final TabLayout myMediaTabLayout;

  @NonNull
  public final Toolbar myMediaToolbar;

  @NonNull
  public final LockableViewPager myMediaViewPager;

  private FragmentMyMediaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout myMediaAppBar, @NonNull CoordinatorLayout myMediaCoordinatorLayout,
      @NonNull FloatingActionButton myMediaFab, @NonNull TabLayout myMediaTabLayout,
      @NonNull Toolbar myMediaToolbar, @NonNull LockableViewPager myMediaViewPager) {
    this.rootView = rootView;
    this.myMediaAppBar = myMediaAppBar;
    this.myMediaCoordinatorLayout = myMediaCoordinatorLayout;
    this.myMediaFab = myMediaFab;
    this.myMediaTabLayout = myMediaTabLayout;
    this.myMediaToolbar = myMediaToolbar;
    this.myMediaViewPager = myMediaViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so no parent's layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of this block therefore leaves id
    // naming the first view that was not found, even when later views are also missing.
    missingId: {
      id = R.id.myMediaAppBar;
      // findChildViewById searches below the root, so the root itself never matches. A null result
      // means this id is absent from the tree. The cast throws ClassCastException if the id
      // belongs to a view of another class.
      AppBarLayout myMediaAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (myMediaAppBar == null) {
        break missingId;
      }

      // The coordinator layout is the root itself, so it needs no lookup or null check. A root
      // that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout myMediaCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.myMediaFab;
      FloatingActionButton myMediaFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (myMediaFab == null) {
        break missingId;
      }

      id = R.id.myMediaTabLayout;
      TabLayout myMediaTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (myMediaTabLayout == null) {
        break missingId;
      }

      id = R.id.myMediaToolbar;
      Toolbar myMediaToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (myMediaToolbar == null) {
        break missingId;
      }

      id = R.id.myMediaViewPager;
      LockableViewPager myMediaViewPager = (LockableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (myMediaViewPager == null) {
        break missingId;
      }

      // Reached only when all four looked-up views were found.
      return new FragmentMyMediaBinding((CoordinatorLayout) rootView, myMediaAppBar,
          myMediaCoordinatorLayout, myMediaFab, myMediaTabLayout, myMediaToolbar, myMediaViewPager);
    }
    // Turns the numeric id into its resource name for the message. For example, a layout without
    // the toolbar produces an exception naming R.id.myMediaToolbar's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
