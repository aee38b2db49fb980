/*
 * Holds the title and content text views of the media detail info layout. inflate attaches the
 * layout into a required parent and binds that parent. bind throws, naming the first missing id,
 * unless both views are found.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.valnoria.medialibrary.R;

public final class LdsMediaDetailInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mediaContentTextView;

  @NonNull
  public final TextView mediaTitleTextView;

  private LdsMediaDetailInfoBinding(@NonNull View rootView,
      @NonNull TextView mediaContentTextView, @NonNull TextView mediaTitleTextView) {
    this.rootView = rootView;
    this.mediaContentTextView = mediaContentTextView;
    this.mediaTitleTextView = mediaTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LdsMediaDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // A non-null parent makes LayoutInflater attach the views to it, and the parent then becomes
    // the root.
    inflater.inflate(R.layout.lds_media_detail_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LdsMediaDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, and id still holds the id that was tried.
    missingId: {
      id = R.id.mediaContentTextView;
      TextView mediaContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaContentTextView == null) {
        break missingId;
      }

      id = R.id.mediaTitleTextView;
      TextView mediaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitleTextView == null) {
        break missingId;
      }

      // Built only when both lookups returned a view.
      return new LdsMediaDetailInfoBinding(rootView, mediaContentTextView, mediaTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if mediaTitleTextView is absent, id holds R.id.mediaTitleTextView and its resource
    // name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
