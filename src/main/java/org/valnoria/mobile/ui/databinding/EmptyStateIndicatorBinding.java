/*
 * Binds the empty-state layout, a LinearLayout holding a button, an image, a progress bar and two
 * text views, to typed fields so callers can reach each child without repeated lookups. Both
 * inflate overloads build the view tree from R.layout.empty_state_indicator and then pass it to
 * bind. bind finds every required child, throws if one is absent, and otherwise returns a binding
 * holding them all. Fields are final and set once in the private constructor, so a binding can
 * only come from bind.
 */
package org.valnoria.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.mobile.ui.R;

public final class EmptyStateIndicatorBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself, returned by getRoot; every public field is a child found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emptyStateButton;

  @NonNull
  public final ImageView emptyStateImageView;

  @NonNull
  public final ProgressBar emptyStateProgressBar;

  @NonNull
  public final TextView emptyStateSubTitleTextView;

  @NonNull
  public final TextView emptyStateTitleTextView;

  private EmptyStateIndicatorBinding(@NonNull LinearLayout rootView, @NonNull Button emptyStateButton,
      @NonNull ImageView emptyStateImageView, @NonNull ProgressBar emptyStateProgressBar,
      @NonNull TextView emptyStateSubTitleTextView, @NonNull TextView emptyStateTitleTextView) {
    this.rootView = rootView;
    this.emptyStateButton = emptyStateButton;
    this.emptyStateImageView = emptyStateImageView;
    this.emptyStateProgressBar = emptyStateProgressBar;
    this.emptyStateSubTitleTextView = emptyStateSubTitleTextView;
    this.emptyStateTitleTextView = emptyStateTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout params suited to
    // parent while leaving attachment to the next step; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.empty_state_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup leaves the labelled block at once, so id still holds the first missing view in
    // the order button, image, progress bar, subtitle, title. For example, with the button found
    // but no image view, the error names emptyStateImageView and the later three are never
    // searched.
    missingId: {
      id = R.id.emptyStateButton;
      Button emptyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }

      id = R.id.emptyStateImageView;
      ImageView emptyStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImageView == null) {
        break missingId;
      }

      id = R.id.emptyStateProgressBar;
      ProgressBar emptyStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyStateSubTitleTextView;
      TextView emptyStateSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.emptyStateTitleTextView;
      TextView emptyStateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitleTextView == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new EmptyStateIndicatorBinding((LinearLayout) rootView, emptyStateButton,
          emptyStateImageView, emptyStateProgressBar, emptyStateSubTitleTextView,
          emptyStateTitleTextView);
    }
    // Turns the numeric id left by the break into its full resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
