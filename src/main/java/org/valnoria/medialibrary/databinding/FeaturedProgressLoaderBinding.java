/*
 * View binding for featured_progress_loader, whose only exposed view is its FrameLayout root. bind
 * stores the same cast object as both rootView and featuredProgressLayout.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.valnoria.medialibrary.R;

public final class FeaturedProgressLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout featuredProgressLayout;

  private FeaturedProgressLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout featuredProgressLayout) {
    this.rootView = rootView;
    this.featuredProgressLayout = featuredProgressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedProgressLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedProgressLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params. Passing attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.featured_progress_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedProgressLoaderBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is "rootView". The cast below throws
    // ClassCastException for a view that is not a FrameLayout.
    Objects.requireNonNull(rootView, "rootView");
    FrameLayout featuredProgressLayout = (FrameLayout) rootView;

    return new FeaturedProgressLoaderBinding((FrameLayout) rootView, featuredProgressLayout);
  }
}
