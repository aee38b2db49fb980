/*
 * Binds the recycler_item_about_default layout: a LinearLayout root with two TextViews,
 * aboutSubtitleText and aboutTitleText. inflate loads the layout and passes its root to bind,
 * which returns an instance only when both text views are found.
 */
package org.valnoria.mobile.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.mobile.about.R;

public final class RecyclerItemAboutDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutSubtitleText;

  @NonNull
  public final TextView aboutTitleText;

  private RecyclerItemAboutDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutSubtitleText, @NonNull TextView aboutTitleText) {
    this.rootView = rootView;
    this.aboutSubtitleText = aboutSubtitleText;
    this.aboutTitleText = aboutTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAboutDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root takes layout parameters from it but is not attached unless
   * attachToParent is true. In that case the parent must be non-null, since addView is called on
   * it.
   */
  @NonNull
  public static RecyclerItemAboutDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_about_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemAboutDefaultBinding bind(@NonNull View rootView) {
    // The subtitle is looked up before the title, so if both are missing the exception names
    // R.id.aboutSubtitleText, because id keeps that value when the block is left.
    int id;
    missingId: {
      id = R.id.aboutSubtitleText;
      TextView aboutSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (aboutSubtitleText == null) {
        break missingId;
      }

      id = R.id.aboutTitleText;
      TextView aboutTitleText = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerItemAboutDefaultBinding((LinearLayout) rootView, aboutSubtitleText,
          aboutTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
