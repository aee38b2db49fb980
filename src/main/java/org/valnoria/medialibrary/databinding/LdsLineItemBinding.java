/*
 * Holds direct references to the five child views of the line item layout, found once by id.
 * inflate attaches the layout into a required parent and binds that parent, so the parent is the
 * root. bind tries the ids in a fixed order and throws, naming the first id it cannot find.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.valnoria.medialibrary.R;

public final class LdsLineItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionIconView;

  @NonNull
  public final ConstraintLayout containerConstraintLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private LdsLineItemBinding(@NonNull View rootView, @NonNull ImageView actionIconView,
      @NonNull ConstraintLayout containerConstraintLayout, @NonNull ImageView iconView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionIconView = actionIconView;
    this.containerConstraintLayout = containerConstraintLayout;
    this.iconView = iconView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LdsLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once, since the layout is attached into it and then bound
    // through it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lds_line_item, parent);
    // The parent is bound rather than the inflated view, so getRoot returns the parent.
    return bind(parent);
  }

  @NonNull
  public static LdsLineItemBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so the error below can name the missing view.
    int id;
    // A break leaves this block before the constructor runs and reaches the throw.
    missingId: {
      id = R.id.actionIconView;
      ImageView actionIconView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconView == null) {
        break missingId;
      }

      id = R.id.containerConstraintLayout;
      ConstraintLayout containerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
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

      // Reached only when all five views were found.
      return new LdsLineItemBinding(rootView, actionIconView, containerConstraintLayout, iconView,
          subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with no iconView present, the message ends with the resource name of R.id.iconView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
