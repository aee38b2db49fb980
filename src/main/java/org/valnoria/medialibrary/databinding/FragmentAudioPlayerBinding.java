/*
 * Holds typed references to the four required child views of the audio player layout, whose root
 * must be a ConstraintLayout. Each inflate overload inflates the layout without attaching it, adds
 * it to the parent if asked, and hands it to bind. bind looks up each view by id and either builds
 * the binding or throws, naming the first id it could not find.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.MediaPlayerControls;

public final class FragmentAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediaPlayerControls audioPlayerControls;

  @NonNull
  public final TextView audioPlayerErrorTextView;

  @NonNull
  public final ImageView audioPlayerImageView;

  @NonNull
  public final Toolbar audioPlayerToolbar;

  private FragmentAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaPlayerControls audioPlayerControls, @NonNull TextView audioPlayerErrorTextView,
      @NonNull ImageView audioPlayerImageView, @NonNull Toolbar audioPlayerToolbar) {
    this.rootView = rootView;
    this.audioPlayerControls = audioPlayerControls;
    this.audioPlayerErrorTextView = audioPlayerErrorTextView;
    this.audioPlayerImageView = audioPlayerImageView;
    this.audioPlayerToolbar = audioPlayerToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent, and
    // bind needs that root. Attachment is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view.
    // Lookups run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.audioPlayerControls;
      MediaPlayerControls audioPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerControls == null) {
        break missingId;
      }

      id = R.id.audioPlayerErrorTextView;
      TextView audioPlayerErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerErrorTextView == null) {
        break missingId;
      }

      id = R.id.audioPlayerImageView;
      ImageView audioPlayerImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerImageView == null) {
        break missingId;
      }

      id = R.id.audioPlayerToolbar;
      Toolbar audioPlayerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new FragmentAudioPlayerBinding((ConstraintLayout) rootView, audioPlayerControls,
          audioPlayerErrorTextView, audioPlayerImageView, audioPlayerToolbar);
    }
    // For example, a layout without the toolbar produces a message that ends with the full
    // resource name of audioPlayerToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
