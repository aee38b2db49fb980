/*
 * Gives typed access to the views of the media_detail_pager_fragment layout, a FrameLayout root
 * holding one ViewPager2. Both inflate overloads end in bind, which is also the entry point for a
 * view inflated elsewhere. bind either returns a fully populated instance or throws, naming the
 * missing id.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.valnoria.medialibrary.R;

public final class MediaDetailPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 mediaDetailViewPager;

  private MediaDetailPagerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 mediaDetailViewPager) {
    this.rootView = rootView;
    this.mediaDetailViewPager = mediaDetailViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaDetailPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaDetailPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only lends layout parameters, and the view
    // is attached by hand below. Passing true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.media_detail_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaDetailPagerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mediaDetailViewPager;
      ViewPager2 mediaDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaDetailViewPager == null) {
        break missingId;
      }

      // Reached only when the pager was found; the cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      return new MediaDetailPagerFragmentBinding((FrameLayout) rootView, mediaDetailViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
