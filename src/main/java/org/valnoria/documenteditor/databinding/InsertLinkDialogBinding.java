/*
 * Holds the two labelled text fields of the insert-link dialog, one for the link and one for its
 * text, under a FrameLayout root. inflate builds insert_link_dialog and passes the root to bind.
 * bind finds each TextInputEditText and its TextInputLayout once and returns them together in a
 * holder whose fields are final, or throws if any of the four is absent.
 */
package org.valnoria.documenteditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.valnoria.documenteditor.R;

public final class InsertLinkDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText linkEditText;

  @NonNull
  public final TextInputLayout linkLayout;

  @NonNull
  public final TextInputEditText textEditText;

  @NonNull
  public final TextInputLayout textLayout;

  /**
   * Private: instances exist only through bind, after all four lookups have returned non-null
   * views.
   */
  private InsertLinkDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText linkEditText, @NonNull TextInputLayout linkLayout,
      @NonNull TextInputEditText textEditText, @NonNull TextInputLayout textLayout) {
    this.rootView = rootView;
    this.linkEditText = linkEditText;
    this.linkLayout = linkLayout;
    this.textEditText = textEditText;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsertLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which suits a view that is later set as dialog
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsertLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.insert_link_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsertLinkDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is linkEditText, linkLayout, textEditText, textLayout; the first null breaks
    // out with id still set to that view's ID.
    missingId: {
      id = R.id.linkEditText;
      TextInputEditText linkEditText = ViewBindings.findChildViewById(rootView, id);
      if (linkEditText == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      TextInputLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.textEditText;
      TextInputEditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      id = R.id.textLayout;
      TextInputLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed, so a wrongly typed
      // root throws ClassCastException rather than the missing-view exception.
      return new InsertLinkDialogBinding((FrameLayout) rootView, linkEditText, linkLayout,
          textEditText, textLayout);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
