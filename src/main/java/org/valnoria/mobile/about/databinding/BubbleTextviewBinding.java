/*
 * Binds the bubble_textview layout: a LinearLayout root holding an ImageView and a TextView.
 * inflate passes the inflated root to bind, which resolves the two children by id and reuses the
 * root itself as bubbleLayout.
 */
package org.valnoria.mobile.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.mobile.about.R;

public final class BubbleTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bubbleDeleteImageView;

  /**
   * Refers to the same LinearLayout as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final TextView bubbleTextView;

  private BubbleTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bubbleDeleteImageView, @NonNull LinearLayout bubbleLayout,
      @NonNull TextView bubbleTextView) {
    this.rootView = rootView;
    this.bubbleDeleteImageView = bubbleDeleteImageView;
    this.bubbleLayout = bubbleLayout;
    this.bubbleTextView = bubbleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true it must be non-null,
    // as addView is called on it.
    View root = inflater.inflate(R.layout.bubble_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleTextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bubbleDeleteImageView;
      ImageView bubbleDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDeleteImageView == null) {
        break missingId;
      }

      // There is no lookup here, so no missing-id check. The root doubles as bubbleLayout, and the
      // cast fails with ClassCastException if it is not a LinearLayout.
      LinearLayout bubbleLayout = (LinearLayout) rootView;

      id = R.id.bubbleTextView;
      TextView bubbleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTextView == null) {
        break missingId;
      }

      return new BubbleTextviewBinding((LinearLayout) rootView, bubbleDeleteImageView, bubbleLayout,
          bubbleTextView);
    }
    // id still holds the failed lookup, for example R.id.bubbleTextView when only the text view is
    // missing, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
