/*
 * Holds direct references to the eight child views of the image line item layout, found once by
 * id. inflate adds the layout into a required parent and then binds that parent, so getRoot
 * returns the parent itself. bind checks each id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. A binding is built only when all eight views
 * are present.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.valnoria.medialibrary.R;

public final class LdsImageLineItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionIconView;

  @NonNull
  public final ConstraintLayout containerConstraintLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Space imageSizeSpace;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private LdsImageLineItemBinding(@NonNull View rootView, @NonNull ImageView actionIconView,
      @NonNull ConstraintLayout containerConstraintLayout, @NonNull Guideline guideline,
      @NonNull Space imageSizeSpace, @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionIconView = actionIconView;
    this.containerConstraintLayout = containerConstraintLayout;
    this.guideline = guideline;
    this.imageSizeSpace = imageSizeSpace;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LdsImageLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once on a null parent, because the layout is attached into it and the parent
    // becomes the root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, LayoutInflater attaches the inflated views to it, so no separate
    // addView is needed.
    inflater.inflate(R.layout.lds_image_line_item, parent);
    // Binds the parent rather than the inflated view, so the lookups search everything the parent
    // holds.
    return bind(parent);
  }

  @NonNull
  public static LdsImageLineItemBinding bind(@NonNull View rootView) {
    // Holds the id last tried; after a break it names the view that was not found.
    int id;
    // Labeled block: any break skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.actionIconView;
      // findChildViewById searches rootView's descendants and returns null when the id is absent.
      ImageView actionIconView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconView == null) {
        break missingId;
      }

      id = R.id.containerConstraintLayout;
      ConstraintLayout containerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageSizeSpace;
      Space imageSizeSpace = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeSpace == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new LdsImageLineItemBinding(rootView, actionIconView, containerConstraintLayout,
          guideline, imageSizeSpace, imageView, progressBar, subtitleTextView, titleTextView);
    }
    // Example: if progressBar is absent, id still holds R.id.progressBar, so its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
