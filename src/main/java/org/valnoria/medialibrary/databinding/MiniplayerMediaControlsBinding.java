/*
 * Gives callers typed handles to the views of the miniplayer media-controls layout, so they need
 * not look each one up by id. Both inflate overloads inflate R.layout.miniplayer_media_controls
 * and pass the layout root to bind. bind finds fifteen children in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. Otherwise it hands the fifteen
 * views and the root to the private constructor. The resulting object keeps no other state, and
 * getRoot returns the root that bind cast to RelativeLayout.
 */
package org.valnoria.medialibrary.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the references a binding holds never change after it is built.
 */
@SuppressWarnings({"NullableProblems", "rawtypes", "TypeParameterHidesVisibleType", "deprecation", "ConstantConditions", "SameParameterValue"})
public final class MiniplayerMediaControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  // bind fills each public field below by looking up its layout id under the root, and a binding
  // is never built with one of them null.
  @NonNull
  public final TextView exomediaControlsCurrentTime;

  @NonNull
  public final TextView exomediaControlsDescription;

  @NonNull
  public final TextView exomediaControlsEndTime;

  @NonNull
  public final LinearLayout exomediaControlsExtraContainer;

  @NonNull
  public final LinearLayout exomediaControlsInteractiveContainer;

  @NonNull
  public final ImageButton exomediaControlsNextBtn;

  @NonNull
  public final ImageButton exomediaControlsPlayPauseBtn;

  @NonNull
  public final ImageButton exomediaControlsPreviousBtn;

  @NonNull
  public final TextView exomediaControlsSubTitle;

  @NonNull
  public final FrameLayout exomediaControlsTextContainer;

  @NonNull
  public final TextView exomediaControlsTitle;

  @NonNull
  public final ProgressBar exomediaControlsVideoLoading;

  @NonNull
  public final SeekBar exomediaControlsVideoSeek;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final ImageButton subtitleButton;

  // Only stores the references and makes no lookups or checks of its own, so the non-null
  // guarantee comes from bind, its only caller.
  private MiniplayerMediaControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView exomediaControlsCurrentTime,
      @NonNull TextView exomediaControlsDescription, @NonNull TextView exomediaControlsEndTime,
      @NonNull LinearLayout exomediaControlsExtraContainer,
      @NonNull LinearLayout exomediaControlsInteractiveContainer,
      @NonNull ImageButton exomediaControlsNextBtn, @NonNull ImageButton exomediaControlsPlayPauseBtn,
      @NonNull ImageButton exomediaControlsPreviousBtn, @NonNull TextView exomediaControlsSubTitle,
      @NonNull FrameLayout exomediaControlsTextContainer, @NonNull TextView exomediaControlsTitle,
      @NonNull ProgressBar exomediaControlsVideoLoading, @NonNull SeekBar exomediaControlsVideoSeek,
      @NonNull ImageButton fullscreenButton, @NonNull ImageButton subtitleButton) {
    this.rootView = rootView;
    this.exomediaControlsCurrentTime = exomediaControlsCurrentTime;
    this.exomediaControlsDescription = exomediaControlsDescription;
    this.exomediaControlsEndTime = exomediaControlsEndTime;
    this.exomediaControlsExtraContainer = exomediaControlsExtraContainer;
    this.exomediaControlsInteractiveContainer = exomediaControlsInteractiveContainer;
    this.exomediaControlsNextBtn = exomediaControlsNextBtn;
    this.exomediaControlsPlayPauseBtn = exomediaControlsPlayPauseBtn;
    this.exomediaControlsPreviousBtn = exomediaControlsPreviousBtn;
    this.exomediaControlsSubTitle = exomediaControlsSubTitle;
    this.exomediaControlsTextContainer = exomediaControlsTextContainer;
    this.exomediaControlsTitle = exomediaControlsTitle;
    this.exomediaControlsVideoLoading = exomediaControlsVideoLoading;
    this.exomediaControlsVideoSeek = exomediaControlsVideoSeek;
    this.fullscreenButton = fullscreenButton;
    this.subtitleButton = subtitleButton;
  }

  // Returns the constructor's root, typed as RelativeLayout instead of the View that the
  // ViewBinding interface declares.
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniplayerMediaControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's layout_* attributes are not turned into LayoutParams,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniplayerMediaControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still gives the parent's
    // LayoutParams to the root. It also keeps root pointing at the layout's own root, whereas
    // inflate returns the parent when it attaches the view itself.
    View root = inflater.inflate(R.layout.miniplayer_media_controls, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Either returns a complete binding or throws NullPointerException. For example, if only the
  // seek bar is absent, every earlier lookup succeeds, id holds R.id.exomedia_controls_video_seek
  // when the block is left, and that id's resource name ends the message.
  @NonNull
  public static MiniplayerMediaControlsBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's
    // value, while the success path returns from inside the block. The code after the block
    // therefore runs only on failure.
    missingId: {
      // Setting id before each lookup, not after it, is what makes a break report the lookup that
      // just failed. When several views are missing, this order decides which one is named.
      id = R.id.exomedia_controls_current_time;
      TextView exomediaControlsCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsCurrentTime == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_description;
      TextView exomediaControlsDescription = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsDescription == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_end_time;
      TextView exomediaControlsEndTime = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsEndTime == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_extra_container;
      LinearLayout exomediaControlsExtraContainer = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsExtraContainer == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_interactive_container;
      LinearLayout exomediaControlsInteractiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsInteractiveContainer == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_next_btn;
      ImageButton exomediaControlsNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsNextBtn == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_play_pause_btn;
      ImageButton exomediaControlsPlayPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsPlayPauseBtn == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_previous_btn;
      ImageButton exomediaControlsPreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsPreviousBtn == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_sub_title;
      TextView exomediaControlsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsSubTitle == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_text_container;
      FrameLayout exomediaControlsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsTextContainer == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_title;
      TextView exomediaControlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsTitle == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_video_loading;
      ProgressBar exomediaControlsVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsVideoLoading == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_video_seek;
      SeekBar exomediaControlsVideoSeek = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsVideoSeek == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      // This is the last lookup, so once it passes, all fifteen views are known to be non-null.
      id = R.id.subtitleButton;
      ImageButton subtitleButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleButton == null) {
        break missingId;
      }

      // The cast is the only check on the root's type. A root that is not a RelativeLayout throws
      // ClassCastException here, even after every lookup has succeeded.
      return new MiniplayerMediaControlsBinding((RelativeLayout) rootView, exomediaControlsCurrentTime, exomediaControlsDescription, exomediaControlsEndTime, exomediaControlsExtraContainer, exomediaControlsInteractiveContainer, exomediaControlsNextBtn, exomediaControlsPlayPauseBtn, exomediaControlsPreviousBtn, exomediaControlsSubTitle, exomediaControlsTextContainer, exomediaControlsTitle, exomediaControlsVideoLoading, exomediaControlsVideoSeek, fullscreenButton, subtitleButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    Resources res = rootView.getResources();
    String missingId = res.getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
