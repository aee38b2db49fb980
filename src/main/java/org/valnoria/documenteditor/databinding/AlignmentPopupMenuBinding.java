/*
 * Holds direct references to the four ImageView children of the alignment popup layout, so callers
 * read fields instead of searching the view tree each time. inflate builds the layout and hands
 * its root to bind. bind looks up each child once, in a fixed order, and either returns a holder
 * whose fields are all final and non-null or throws, naming the first child it could not find.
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

public final class AlignmentPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alignCenterMenuImageView;

  @NonNull
  public final ImageView alignFullMenuImageView;

  @NonNull
  public final ImageView alignLeftMenuImageView;

  @NonNull
  public final ImageView alignRightMenuImageView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking for a child with this
   * ID.
   */
  @NonNull
  public final LinearLayout popupLayout;

  private AlignmentPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alignCenterMenuImageView, @NonNull ImageView alignFullMenuImageView,
      @NonNull ImageView alignLeftMenuImageView, @NonNull ImageView alignRightMenuImageView,
      @NonNull LinearLayout popupLayout) {
    this.rootView = rootView;
    this.alignCenterMenuImageView = alignCenterMenuImageView;
    this.alignFullMenuImageView = alignFullMenuImageView;
    this.alignLeftMenuImageView = alignLeftMenuImageView;
    this.alignRightMenuImageView = alignRightMenuImageView;
    this.popupLayout = popupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlignmentPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached to a container nor given layout
    // parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlignmentPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, though a non-null parent still supplies
    // layout parameters; any attaching happens in the next step, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.alignment_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlignmentPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves id holding the first
    // missing view; with both alignFullMenuImageView and alignRightMenuImageView absent, only
    // alignFullMenuImageView is reported.
    missingId: {
      id = R.id.alignCenterMenuImageView;
      ImageView alignCenterMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterMenuImageView == null) {
        break missingId;
      }

      id = R.id.alignFullMenuImageView;
      ImageView alignFullMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (alignFullMenuImageView == null) {
        break missingId;
      }

      id = R.id.alignLeftMenuImageView;
      ImageView alignLeftMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftMenuImageView == null) {
        break missingId;
      }

      id = R.id.alignRightMenuImageView;
      ImageView alignRightMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (alignRightMenuImageView == null) {
        break missingId;
      }

      LinearLayout popupLayout = (LinearLayout) rootView;

      return new AlignmentPopupMenuBinding((LinearLayout) rootView, alignCenterMenuImageView,
          alignFullMenuImageView, alignLeftMenuImageView, alignRightMenuImageView, popupLayout);
    }
    // The numeric ID is turned into its resource name so the exception message names the missing
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
