/*
 * Binds the presentation_cast layout to an ImageView and a MediaLibraryVideoView under a
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind looks up the image
 * first and then the video view, and either builds the binding or throws, naming the first id it
 * could not find.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView;

public final class PresentationCastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mediaImageView;

  @NonNull
  public final MediaLibraryVideoView videoView;

  private PresentationCastBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mediaImageView, @NonNull MediaLibraryVideoView videoView) {
    this.rootView = rootView;
    this.mediaImageView = mediaImageView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresentationCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresentationCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the attach happens below through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.presentation_cast, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresentationCastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id gets reported: if both views are missing, the message
      // names mediaImageView.
      id = R.id.mediaImageView;
      ImageView mediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageView == null) {
        break missingId;
      }

      id = R.id.videoView;
      MediaLibraryVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new PresentationCastBinding((RelativeLayout) rootView, mediaImageView, videoView);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
