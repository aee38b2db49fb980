/*
 * View binding for activity_import. It exposes a RelativeLayout root and its progress bar, and
 * checks on bind that the progress bar exists.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;

public final class ActivityImportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar importProgressBar;

  private ActivityImportBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar importProgressBar) {
    this.rootView = rootView;
    this.importProgressBar = importProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout detached, then adds the root to parent itself. parent must therefore be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportBinding bind(@NonNull View rootView) {
    // Looks among rootView's children, not at rootView itself.
    ProgressBar importProgressBar = ViewBindings.findChildViewById(rootView, R.id.import_progress_bar);
    if (importProgressBar == null) {
      // A missing view fails at once, with the resource name of the id in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.import_progress_bar)));
    }

    // The cast assumes the layout root is a RelativeLayout.
    return new ActivityImportBinding((RelativeLayout) rootView, importProgressBar);
  }
}
