/*
 * Binds the text filter widget layout, a FrameLayout root under which sit a ConstraintLayout, a
 * search image, an edit field and two image buttons, to typed fields. Both inflate overloads build
 * the tree from R.layout.lds_widget_text_filter and hand it to bind. bind looks up each required
 * child, throws naming the first absent one, and otherwise returns a binding whose fields never
 * change. The outerLayout field and getRoot both refer to the root view itself.
 */
package org.valnoria.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.mobile.ui.R;

public final class LdsWidgetTextFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton clearTextImageButton;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageButton filterMenuImageButton;

  /**
   * Same object as rootView; it is taken from the root by a cast rather than looked up by id, so
   * it can never be reported missing.
   */
  @NonNull
  public final FrameLayout outerLayout;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ConstraintLayout textFilterLayout;

  private LdsWidgetTextFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton clearTextImageButton, @NonNull EditText filterEditText,
      @NonNull ImageButton filterMenuImageButton, @NonNull FrameLayout outerLayout,
      @NonNull ImageView searchImage, @NonNull ConstraintLayout textFilterLayout) {
    this.rootView = rootView;
    this.clearTextImageButton = clearTextImageButton;
    this.filterEditText = filterEditText;
    this.filterMenuImageButton = filterMenuImageButton;
    this.outerLayout = outerLayout;
    this.searchImage = searchImage;
    this.textFilterLayout = textFilterLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdsWidgetTextFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdsWidgetTextFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root layout params matching parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lds_widget_text_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdsWidgetTextFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order clear button, edit field, menu button, search image, text filter
    // layout. The first null breaks out with id still set to it, so a missing search image is
    // reported as searchImage while textFilterLayout is never checked.
    missingId: {
      id = R.id.clearTextImageButton;
      ImageButton clearTextImageButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextImageButton == null) {
        break missingId;
      }

      id = R.id.filterEditText;
      EditText filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.filterMenuImageButton;
      ImageButton filterMenuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (filterMenuImageButton == null) {
        break missingId;
      }

      // No id is assigned here because the root itself is always present; a root that is not a
      // FrameLayout throws ClassCastException at this cast, once the first three lookups have
      // succeeded.
      FrameLayout outerLayout = (FrameLayout) rootView;

      id = R.id.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.textFilterLayout;
      ConstraintLayout textFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (textFilterLayout == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as outerLayout, so both fields hold the
      // same view.
      return new LdsWidgetTextFilterBinding((FrameLayout) rootView, clearTextImageButton,
          filterEditText, filterMenuImageButton, outerLayout, searchImage, textFilterLayout);
    }
    // Converts the id recorded at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
