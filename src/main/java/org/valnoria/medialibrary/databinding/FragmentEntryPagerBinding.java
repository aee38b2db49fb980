/*
 * Binds the entry pager layout, a FrameLayout root that holds one ViewPager2. Each inflate
 * overload creates the layout without attaching it, adds it to the parent if asked, and passes it
 * to bind. bind finds the pager by id or throws a NullPointerException carrying that id's resource
 * name.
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

public final class FragmentEntryPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 entryDetailViewPager;

  private FragmentEntryPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 entryDetailViewPager) {
    this.rootView = rootView;
    this.entryDetailViewPager = entryDetailViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_entry_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntryPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entryDetailViewPager;
      ViewPager2 entryDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (entryDetailViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentEntryPagerBinding((FrameLayout) rootView, entryDetailViewPager);
    }
    // This is reached only when the pager lookup returns null, so id is always
    // R.id.entryDetailViewPager here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
