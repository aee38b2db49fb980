/*
 * Plain view binding for featured_error_card. inflate builds the view tree, and bind checks that
 * the section_error_card child exists before wrapping the FrameLayout root and that child. A
 * missing child stops binding with a NullPointerException that names the resource.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.SectionErrorCard;

public final class FeaturedErrorCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final SectionErrorCard sectionErrorCard;

  private FeaturedErrorCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout errorLayout, @NonNull SectionErrorCard sectionErrorCard) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.sectionErrorCard = sectionErrorCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedErrorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedErrorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params, then attaches by
    // hand. Passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.featured_error_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedErrorCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception, with
    // id still holding the id that was not found.
    missingId: {
      // The root and errorLayout are the same object. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      FrameLayout errorLayout = (FrameLayout) rootView;

      id = R.id.section_error_card;
      SectionErrorCard sectionErrorCard = ViewBindings.findChildViewById(rootView, id);
      if (sectionErrorCard == null) {
        break missingId;
      }

      return new FeaturedErrorCardBinding((FrameLayout) rootView, errorLayout, sectionErrorCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
