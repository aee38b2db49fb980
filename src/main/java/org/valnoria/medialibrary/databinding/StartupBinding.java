/*
 * Binds the startup layout, a ConstraintLayout holding one ContentLoadingProgressBar, and exposes
 * that bar as a typed field. inflate builds the tree and hands it to bind, which looks the bar up
 * by id and throws a NullPointerException naming the id if the bar is absent.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;

public final class StartupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar startupProgressBar;

  private StartupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar startupProgressBar) {
    this.rootView = rootView;
    this.startupProgressBar = startupProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartupBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds R.id.startup_progress_bar, so the thrown message names the
    // missing bar.
    missingId: {
      id = R.id.startup_progress_bar;
      ContentLoadingProgressBar startupProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (startupProgressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new StartupBinding((ConstraintLayout) rootView, startupProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
