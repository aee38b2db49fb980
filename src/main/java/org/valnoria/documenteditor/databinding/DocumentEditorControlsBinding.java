/*
 * Binds the editor toolbar layout, a LinearLayout root whose children are a nested controlsLayout,
 * a plain View separator and fifteen ImageViews. inflate creates document_editor_controls and
 * passes its root to bind. bind resolves the seventeen children one by one in alphabetical order
 * of their field names and fails on the first one absent. All fields are final and non-null, so
 * the toolbar views can be read directly once construction succeeds. Unlike the popup and editor
 * bindings, the layout-named field here comes from a child lookup rather than from the root.
 */
package org.valnoria.documenteditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.documenteditor.R;

public final class DocumentEditorControlsBinding implements ViewBinding {
  /**
   * The inflated or supplied root; getRoot returns it so callers can add the toolbar to a
   * container or pass it to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alignCenterImageView;

  @NonNull
  public final ImageView alignFullImageView;

  @NonNull
  public final ImageView alignLeftImageView;

  @NonNull
  public final ImageView alignRightImageView;

  @NonNull
  public final ImageView boldImageView;

  @NonNull
  public final ImageView clearFormatImageView;

  /**
   * Found as a child with its own ID, so it is a separate view from rootView, not an alias of it.
   */
  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ImageView horizontalLineImageView;

  @NonNull
  public final ImageView indentDecreaseImageView;

  @NonNull
  public final ImageView indentIncreaseImageView;

  @NonNull
  public final ImageView italicImageView;

  @NonNull
  public final ImageView linkImageView;

  @NonNull
  public final ImageView orderedListImageView;

  @NonNull
  public final ImageView timestampImageView;

  /**
   * Typed as View rather than ImageView, so only plain View methods are available through it.
   */
  @NonNull
  public final View topHorizontalSeparator;

  @NonNull
  public final ImageView underlineImageView;

  @NonNull
  public final ImageView unorderedListImageView;

  /**
   * Private: the only caller is bind, which passes views it has already checked for null.
   */
  private DocumentEditorControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alignCenterImageView, @NonNull ImageView alignFullImageView,
      @NonNull ImageView alignLeftImageView, @NonNull ImageView alignRightImageView,
      @NonNull ImageView boldImageView, @NonNull ImageView clearFormatImageView,
      @NonNull LinearLayout controlsLayout, @NonNull ImageView horizontalLineImageView,
      @NonNull ImageView indentDecreaseImageView, @NonNull ImageView indentIncreaseImageView,
      @NonNull ImageView italicImageView, @NonNull ImageView linkImageView,
      @NonNull ImageView orderedListImageView, @NonNull ImageView timestampImageView,
      @NonNull View topHorizontalSeparator, @NonNull ImageView underlineImageView,
      @NonNull ImageView unorderedListImageView) {
    this.rootView = rootView;
    this.alignCenterImageView = alignCenterImageView;
    this.alignFullImageView = alignFullImageView;
    this.alignLeftImageView = alignLeftImageView;
    this.alignRightImageView = alignRightImageView;
    this.boldImageView = boldImageView;
    this.clearFormatImageView = clearFormatImageView;
    this.controlsLayout = controlsLayout;
    this.horizontalLineImageView = horizontalLineImageView;
    this.indentDecreaseImageView = indentDecreaseImageView;
    this.indentIncreaseImageView = indentIncreaseImageView;
    this.italicImageView = italicImageView;
    this.linkImageView = linkImageView;
    this.orderedListImageView = orderedListImageView;
    this.timestampImageView = timestampImageView;
    this.topHorizontalSeparator = topHorizontalSeparator;
    this.underlineImageView = underlineImageView;
    this.unorderedListImageView = unorderedListImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentEditorControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no layout parameters come from a container and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentEditorControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching is done explicitly below; parent, when given, still
    // shapes the root's layout parameters. A true attachToParent with a null parent cannot be
    // attached.
    View root = inflater.inflate(R.layout.document_editor_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentEditorControlsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by field name and id is overwritten before each one. If
    // boldImageView and linkImageView were both missing, the block would exit at boldImageView and
    // the exception would name only that ID, so fixing one missing view can reveal the next.
    missingId: {
      id = R.id.alignCenterImageView;
      ImageView alignCenterImageView = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterImageView == null) {
        break missingId;
      }

      id = R.id.alignFullImageView;
      ImageView alignFullImageView = ViewBindings.findChildViewById(rootView, id);
      if (alignFullImageView == null) {
        break missingId;
      }

      id = R.id.alignLeftImageView;
      ImageView alignLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftImageView == null) {
        break missingId;
      }

      id = R.id.alignRightImageView;
      ImageView alignRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (alignRightImageView == null) {
        break missingId;
      }

      id = R.id.boldImageView;
      ImageView boldImageView = ViewBindings.findChildViewById(rootView, id);
      if (boldImageView == null) {
        break missingId;
      }

      id = R.id.clearFormatImageView;
      ImageView clearFormatImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearFormatImageView == null) {
        break missingId;
      }

      // A LinearLayout is expected for this child; a view of another type registered under this ID
      // would fail when the found view is assigned.
      id = R.id.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.horizontalLineImageView;
      ImageView horizontalLineImageView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineImageView == null) {
        break missingId;
      }

      id = R.id.indentDecreaseImageView;
      ImageView indentDecreaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (indentDecreaseImageView == null) {
        break missingId;
      }

      id = R.id.indentIncreaseImageView;
      ImageView indentIncreaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (indentIncreaseImageView == null) {
        break missingId;
      }

      id = R.id.italicImageView;
      ImageView italicImageView = ViewBindings.findChildViewById(rootView, id);
      if (italicImageView == null) {
        break missingId;
      }

      id = R.id.linkImageView;
      ImageView linkImageView = ViewBindings.findChildViewById(rootView, id);
      if (linkImageView == null) {
        break missingId;
      }

      id = R.id.orderedListImageView;
      ImageView orderedListImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderedListImageView == null) {
        break missingId;
      }

      id = R.id.timestampImageView;
      ImageView timestampImageView = ViewBindings.findChildViewById(rootView, id);
      if (timestampImageView == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type under this ID is accepted.
      id = R.id.topHorizontalSeparator;
      View topHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topHorizontalSeparator == null) {
        break missingId;
      }

      id = R.id.underlineImageView;
      ImageView underlineImageView = ViewBindings.findChildViewById(rootView, id);
      if (underlineImageView == null) {
        break missingId;
      }

      id = R.id.unorderedListImageView;
      ImageView unorderedListImageView = ViewBindings.findChildViewById(rootView, id);
      if (unorderedListImageView == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new DocumentEditorControlsBinding((LinearLayout) rootView, alignCenterImageView,
          alignFullImageView, alignLeftImageView, alignRightImageView, boldImageView,
          clearFormatImageView, controlsLayout, horizontalLineImageView, indentDecreaseImageView,
          indentIncreaseImageView, italicImageView, linkImageView, orderedListImageView,
          timestampImageView, topHorizontalSeparator, underlineImageView, unorderedListImageView);
    }
    // Reached only by a break, so id holds the one lookup that returned null; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
