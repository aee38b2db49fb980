/*
 * Holds the six child views of the media hero layout, including the toolbar, play button and image
 * scrim. inflate attaches the layout into a required parent and binds that parent, so getRoot
 * returns the parent. bind looks each id up in a fixed order; the first missing one stops the
 * lookups and is named in a NullPointerException, and no binding is created.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.uikit.widget.media.MediaPlayButton;

public final class LdsMediaHeroBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView durationTextView;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View imageScrimView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MediaPlayButton playButton;

  @NonNull
  public final Toolbar toolbar;

  private LdsMediaHeroBinding(@NonNull View rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView durationTextView,
      @NonNull View imageScrimView, @NonNull ImageView imageView,
      @NonNull MediaPlayButton playButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.durationTextView = durationTextView;
    this.imageScrimView = imageScrimView;
    this.imageView = imageView;
    this.playButton = playButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LdsMediaHeroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the parent both receives the views and becomes
    // the root.
    Objects.requireNonNull(parent, "parent");
    // A non-null parent makes LayoutInflater attach the inflated views to it.
    inflater.inflate(R.layout.lds_media_hero, parent);
    return bind(parent);
  }

  @NonNull
  public static LdsMediaHeroBinding bind(@NonNull View rootView) {
    // Holds the id last tried so a failed lookup can be named below.
    int id;
    // A break here skips the constructor and goes straight to the throw.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.imageScrimView;
      View imageScrimView = ViewBindings.findChildViewById(rootView, id);
      if (imageScrimView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playButton;
      // A view with this id that is not a MediaPlayButton makes this assignment throw
      // ClassCastException, not the missing-id error.
      MediaPlayButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new LdsMediaHeroBinding(rootView, constraintLayout, durationTextView, imageScrimView,
          imageView, playButton, toolbar);
    }
    // Example: a missing toolbar leaves id as R.id.toolbar, so its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
