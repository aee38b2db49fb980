/*
 * Binds the item_playlist layout, whose root view is itself the single MediaListItem, so both
 * fields refer to that one view and no data variables are held.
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

public final class ItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final MediaListItem rootView;

  @NonNull
  public final MediaListItem playlistListItem;

  private ItemPlaylistBinding(@NonNull MediaListItem rootView,
      @NonNull MediaListItem playlistListItem) {
    this.rootView = rootView;
    this.playlistListItem = playlistListItem;
  }

  @Override
  @NonNull
  public MediaListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards. If attachToParent is
    // true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a MediaListItem, or the cast throws ClassCastException.
    MediaListItem playlistListItem = (MediaListItem) rootView;

    return new ItemPlaylistBinding((MediaListItem) rootView, playlistListItem);
  }
}
