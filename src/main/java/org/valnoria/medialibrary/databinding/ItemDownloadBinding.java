/*
 * Gives typed access to the item_download layout, whose root view is itself the MediaListItem, so
 * rootView and downloadListItem point to the same object. inflate passes false to the inflater and
 * adds the view to the parent itself when asked, then bind wraps the root after a cast.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.uikit.widget.list.MediaListItem;

public final class ItemDownloadBinding implements ViewBinding {
  @NonNull
  private final MediaListItem rootView;

  @NonNull
  public final MediaListItem downloadListItem;

  private ItemDownloadBinding(@NonNull MediaListItem rootView,
      @NonNull MediaListItem downloadListItem) {
    this.rootView = rootView;
    this.downloadListItem = downloadListItem;
  }

  @Override
  @NonNull
  public MediaListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MediaListItem.
    MediaListItem downloadListItem = (MediaListItem) rootView;

    return new ItemDownloadBinding((MediaListItem) rootView, downloadListItem);
  }
}
