/*
 * Binds a settings row with a switch: a ConstraintLayout root holding a start icon, a label, a
 * secondary text view and a Material switch. Both inflate overloads build R.layout.settings_switch
 * and pass it to bind. bind resolves each child by id, throws a NullPointerException naming the
 * first one absent, and otherwise returns a binding whose fields never change. The first three
 * children use the same ids as in SettingsItemBinding.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.valnoria.mobile.ui.R;

public final class SettingsSwitchBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot; all four public views are found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final ImageView startIconView;

  @NonNull
  public final SwitchMaterial switchView;

  private SettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTextView, @NonNull TextView secondaryTextView,
      @NonNull ImageView startIconView, @NonNull SwitchMaterial switchView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.secondaryTextView = secondaryTextView;
    this.startIconView = startIconView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params while attach is false; the later addView requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is label, secondary text, start icon, switch. A layout lacking only the switch passes
    // three lookups and then breaks with id at switchView, so the message names the switch.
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

      id = R.id.switchView;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Reached only with all four children found; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new SettingsSwitchBinding((ConstraintLayout) rootView, labelTextView,
          secondaryTextView, startIconView, switchView);
    }
    // Names the id left by the break, which is always the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
