/*
 * Binds a settings row layout, a ConstraintLayout with a start icon, a label and a secondary text
 * view, to typed fields. Both inflate overloads build R.layout.settings_item and call bind. bind
 * looks up the three children by id, throws naming the first one absent, and otherwise returns a
 * binding whose fields never change.
 */
package org.valnoria.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.mobile.ui.R;

public final class SettingsItemBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot; the three public views are all found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final ImageView startIconView;

  private SettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelTextView,
      @NonNull TextView secondaryTextView, @NonNull ImageView startIconView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.secondaryTextView = secondaryTextView;
    this.startIconView = startIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checked in the order label, secondary text, start icon. If the label exists but the
    // secondary text does not, the block exits with id set to secondaryTextView and the icon is
    // never looked up.
    missingId: {
      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.startIconView;
      ImageView startIconView = ViewBindings.findChildViewById(rootView, id);
      if (startIconView == null) {
        break missingId;
      }

      // Reached only with all three children found; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new SettingsItemBinding((ConstraintLayout) rootView, labelTextView, secondaryTextView,
          startIconView);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
