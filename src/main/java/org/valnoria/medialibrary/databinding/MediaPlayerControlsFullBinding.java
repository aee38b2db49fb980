/*
 * Gives typed access to the eighteen views of the media_player_controls_full layout under a
 * RelativeLayout root. Compared with the controls binding above, it adds rewind and fast-forward
 * buttons, two Space views, a ConstraintLayout Group and a ConstraintLayout interactive container,
 * and it has no fullscreen button. Callers reach an instance only through bind, directly or
 * through one of the inflate overloads. bind returns one only when every required view is present.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;

public final class MediaPlayerControlsFullBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, narrowed to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two Space views draw nothing yet are still required: if either id is absent from the
   * layout, bind throws before any binding exists.
   */
  @NonNull
  public final Space buttonSpace;

  @NonNull
  public final Space controlSpacing;

  @NonNull
  public final TextView exomediaControlsCurrentTime;

  @NonNull
  public final TextView exomediaControlsDescription;

  @NonNull
  public final TextView exomediaControlsEndTime;

  @NonNull
  public final ImageButton exomediaControlsFastForwardBtn;

  /**
   * The interactive container is a ConstraintLayout here rather than the LinearLayout used in the
   * plain controls binding. Code written against one binding's container type therefore does not
   * compile against the other.
   */
  @NonNull
  public final ConstraintLayout exomediaControlsInteractiveContainer;

  @NonNull
  public final ImageButton exomediaControlsNextBtn;

  @NonNull
  public final ImageButton exomediaControlsPlayPauseBtn;

  @NonNull
  public final ImageButton exomediaControlsPreviousBtn;

  @NonNull
  public final ImageButton exomediaControlsRewindBtn;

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

  /**
   * A ConstraintLayout Group is itself a View, and changing its visibility applies to every view
   * it references. This gives one switch for whichever views the layout lists in it.
   */
  @NonNull
  public final Group seekControlsGroup;

  @NonNull
  public final ImageButton subtitleButton;

  /**
   * Private and called only from bind, with arguments in the same alphabetical order as the
   * fields. Adding a view means changing the fields, this signature, the lookup chain and the call
   * together.
   */
  private MediaPlayerControlsFullBinding(@NonNull RelativeLayout rootView,
      @NonNull Space buttonSpace, @NonNull Space controlSpacing,
      @NonNull TextView exomediaControlsCurrentTime, @NonNull TextView exomediaControlsDescription,
      @NonNull TextView exomediaControlsEndTime,
      @NonNull ImageButton exomediaControlsFastForwardBtn,
      @NonNull ConstraintLayout exomediaControlsInteractiveContainer,
      @NonNull ImageButton exomediaControlsNextBtn,
      @NonNull ImageButton exomediaControlsPlayPauseBtn,
      @NonNull ImageButton exomediaControlsPreviousBtn,
      @NonNull ImageButton exomediaControlsRewindBtn, @NonNull TextView exomediaControlsSubTitle,
      @NonNull FrameLayout exomediaControlsTextContainer, @NonNull TextView exomediaControlsTitle,
      @NonNull ProgressBar exomediaControlsVideoLoading,
      @NonNull SeekBar exomediaControlsVideoSeek, @NonNull Group seekControlsGroup,
      @NonNull ImageButton subtitleButton) {
    this.rootView = rootView;
    this.buttonSpace = buttonSpace;
    this.controlSpacing = controlSpacing;
    this.exomediaControlsCurrentTime = exomediaControlsCurrentTime;
    this.exomediaControlsDescription = exomediaControlsDescription;
    this.exomediaControlsEndTime = exomediaControlsEndTime;
    this.exomediaControlsFastForwardBtn = exomediaControlsFastForwardBtn;
    this.exomediaControlsInteractiveContainer = exomediaControlsInteractiveContainer;
    this.exomediaControlsNextBtn = exomediaControlsNextBtn;
    this.exomediaControlsPlayPauseBtn = exomediaControlsPlayPauseBtn;
    this.exomediaControlsPreviousBtn = exomediaControlsPreviousBtn;
    this.exomediaControlsRewindBtn = exomediaControlsRewindBtn;
    this.exomediaControlsSubTitle = exomediaControlsSubTitle;
    this.exomediaControlsTextContainer = exomediaControlsTextContainer;
    this.exomediaControlsTitle = exomediaControlsTitle;
    this.exomediaControlsVideoLoading = exomediaControlsVideoLoading;
    this.exomediaControlsVideoSeek = exomediaControlsVideoSeek;
    this.seekControlsGroup = seekControlsGroup;
    this.subtitleButton = subtitleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a root with no parent, so LayoutInflater ignores the root's layout_ attributes and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static MediaPlayerControlsFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPlayerControlsFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only lends layout parameters, and the explicit
    // addView below does the attaching. That requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.media_player_controls_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPlayerControlsFullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path, with id left
    // holding the id that was being searched for.
    missingId: {
      // Lookups follow field-name order and stop at the first null. For example, with both the
      // rewind button and the Group missing, only the rewind button's id reaches the exception.
      id = R.id.buttonSpace;
      Space buttonSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace == null) {
        break missingId;
      }

      id = R.id.controlSpacing;
      Space controlSpacing = ViewBindings.findChildViewById(rootView, id);
      if (controlSpacing == null) {
        break missingId;
      }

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

      id = R.id.exomedia_controls_fast_forward_btn;
      ImageButton exomediaControlsFastForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsFastForwardBtn == null) {
        break missingId;
      }

      id = R.id.exomedia_controls_interactive_container;
      // The lookup result is cast to ConstraintLayout on assignment. A view with this id of
      // another type throws ClassCastException here rather than taking the missing-id path.
      ConstraintLayout exomediaControlsInteractiveContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.exomedia_controls_rewind_btn;
      ImageButton exomediaControlsRewindBtn = ViewBindings.findChildViewById(rootView, id);
      if (exomediaControlsRewindBtn == null) {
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

      id = R.id.seek_controls_group;
      // Found by id like any widget because Group extends View. A layout that drops the group
      // makes bind fail even though no visible control is missing.
      Group seekControlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (seekControlsGroup == null) {
        break missingId;
      }

      id = R.id.subtitleButton;
      ImageButton subtitleButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleButton == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new MediaPlayerControlsFullBinding((RelativeLayout) rootView, buttonSpace,
          controlSpacing, exomediaControlsCurrentTime, exomediaControlsDescription,
          exomediaControlsEndTime, exomediaControlsFastForwardBtn,
          exomediaControlsInteractiveContainer, exomediaControlsNextBtn,
          exomediaControlsPlayPauseBtn, exomediaControlsPreviousBtn, exomediaControlsRewindBtn,
          exomediaControlsSubTitle, exomediaControlsTextContainer, exomediaControlsTitle,
          exomediaControlsVideoLoading, exomediaControlsVideoSeek, seekControlsGroup, subtitleButton);
    }
    // The numeric id is turned into its full package:type/entry resource name, so the
    // NullPointerException message names the missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
