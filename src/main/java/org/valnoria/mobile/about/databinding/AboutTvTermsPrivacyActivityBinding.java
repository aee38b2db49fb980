/*
 * Binds the about_tv_terms_privacy_activity layout: a FrameLayout root with one required TextView,
 * about_text_view. inflate loads the layout and hands its root to bind, which returns an instance
 * only when that text view is found.
 */
package org.valnoria.mobile.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.mobile.about.R;

public final class AboutTvTermsPrivacyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aboutTextView;

  private AboutTvTermsPrivacyActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView aboutTextView) {
    this.rootView = rootView;
    this.aboutTextView = aboutTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutTvTermsPrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutTvTermsPrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.about_tv_terms_privacy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutTvTermsPrivacyActivityBinding bind(@NonNull View rootView) {
    // If the view is missing, the block is left with id still set, and getResourceName turns that
    // id into a readable name for the NullPointerException message.
    int id;
    missingId: {
      id = R.id.about_text_view;
      TextView aboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextView == null) {
        break missingId;
      }

      return new AboutTvTermsPrivacyActivityBinding((FrameLayout) rootView, aboutTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
