/*
 * Holds typed references to the views of the fragment_video_player layout. Inside its FrameLayout
 * root are a toolbar, a video view, an error text view and a subtitle view within an aspect-ratio
 * frame. inflate creates the tree and hands it to bind, which checks that every required child
 * exists before building the object. getRoot and playerLayout both return the root view.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView;
import org.valnoria.mobile.media.subtitle.AspectRatioFrameLayout;
import org.valnoria.mobile.media.subtitle.SubtitleView;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final AspectRatioFrameLayout subtitleFrameLayout;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final Toolbar videoPlayerToolbar;

  @NonNull
  public final MediaLibraryVideoView videoPlayerView;

  @NonNull
  public final TextView videoViewErrorTextView;

  private FragmentVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playerLayout, @NonNull AspectRatioFrameLayout subtitleFrameLayout,
      @NonNull SubtitleView subtitleView, @NonNull Toolbar videoPlayerToolbar,
      @NonNull MediaLibraryVideoView videoPlayerView, @NonNull TextView videoViewErrorTextView) {
    this.rootView = rootView;
    this.playerLayout = playerLayout;
    this.subtitleFrameLayout = subtitleFrameLayout;
    this.subtitleView = subtitleView;
    this.videoPlayerToolbar = videoPlayerToolbar;
    this.videoPlayerView = videoPlayerView;
    this.videoViewErrorTextView = videoViewErrorTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating, so a null parent combined with true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is set before each one. A break therefore reports only
    // the first missing view, even if several are absent.
    missingId: {
      // playerLayout is the root itself and is taken without a lookup. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout playerLayout = (FrameLayout) rootView;

      id = R.id.subtitleFrameLayout;
      // findChildViewById matches only descendants of the root. Each cast assumes the id is on a
      // view of the expected class.
      AspectRatioFrameLayout subtitleFrameLayout = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitleFrameLayout == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      SubtitleView subtitleView = (SubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.videoPlayerToolbar;
      Toolbar videoPlayerToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerToolbar == null) {
        break missingId;
      }

      id = R.id.videoPlayerView;
      // The video view follows the same pattern as the other views. If the layout lacks it, bind
      // throws rather than returning a partial binding.
      MediaLibraryVideoView videoPlayerView = (MediaLibraryVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.videoViewErrorTextView;
      TextView videoViewErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoViewErrorTextView == null) {
        break missingId;
      }

      return new FragmentVideoPlayerBinding((FrameLayout) rootView, playerLayout,
          subtitleFrameLayout, subtitleView, videoPlayerToolbar, videoPlayerView,
          videoViewErrorTextView);
    }
    // getResourceName turns the stored id into its resource name, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
