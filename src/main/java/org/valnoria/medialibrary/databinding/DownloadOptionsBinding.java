/*
 * Holds typed references to the two LineItem views of the download_options layout, whose root is a
 * ConstraintLayout. inflate creates the view tree, optionally attaches it to the parent and passes
 * it to bind. bind finds each required child by id and builds the holder, or throws an exception
 * naming the first missing id.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.uikit.widget.list.LineItem;

public final class DownloadOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineItem downloadItemView;

  @NonNull
  public final LineItem removeItemView;

  private DownloadOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineItem downloadItemView, @NonNull LineItem removeItemView) {
    this.rootView = rootView;
    this.downloadItemView = downloadItemView;
    this.removeItemView = removeItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only contributes layout parameters.
    // The explicit addView does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.download_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, downloadItemView then removeItemView. A miss breaks out of the block
    // with id set to that view, and getResourceName turns it into the name shown in the exception.
    // The root cast requires a ConstraintLayout.
    missingId: {
      id = R.id.downloadItemView;
      LineItem downloadItemView = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemView == null) {
        break missingId;
      }

      id = R.id.removeItemView;
      LineItem removeItemView = ViewBindings.findChildViewById(rootView, id);
      if (removeItemView == null) {
        break missingId;
      }

      return new DownloadOptionsBinding((ConstraintLayout) rootView, downloadItemView,
          removeItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
