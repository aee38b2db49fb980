/*
 * Gives typed access to the main editor screen: a ConstraintLayout root holding a
 * DocumentEditorControls, a DocumentEditorWebView and a find-on-page bar. That bar is a nested
 * ConstraintLayout with a position TextView and three MaterialButtons. inflate creates the
 * document_editor layout and passes its root to bind, which resolves every child once and builds
 * an instance whose fields are final. If a child is absent, construction stops with an exception
 * naming the first missing ID in lookup order, so callers never receive a partly filled holder.
 */
package org.valnoria.documenteditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.valnoria.documentedit.widget.DocumentEditorControls;
import org.valnoria.documentedit.widget.DocumentEditorWebView;
import org.valnoria.documenteditor.R;

public final class DocumentEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DocumentEditorControls controls;

  @NonNull
  public final DocumentEditorWebView editor;

  @NonNull
  public final MaterialButton findOnPageCloseButton;

  @NonNull
  public final ConstraintLayout findOnPageLayout;

  @NonNull
  public final MaterialButton findOnPageNextButton;

  @NonNull
  public final TextView findOnPagePositionTextView;

  @NonNull
  public final MaterialButton findOnPagePrevButton;

  /**
   * Same object as rootView; bind casts the root rather than searching for a child with this ID.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Private, so instances come only from bind, which checks every view argument for null first.
   */
  private DocumentEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentEditorControls controls, @NonNull DocumentEditorWebView editor,
      @NonNull MaterialButton findOnPageCloseButton, @NonNull ConstraintLayout findOnPageLayout,
      @NonNull MaterialButton findOnPageNextButton, @NonNull TextView findOnPagePositionTextView,
      @NonNull MaterialButton findOnPagePrevButton, @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.controls = controls;
    this.editor = editor;
    this.findOnPageCloseButton = findOnPageCloseButton;
    this.findOnPageLayout = findOnPageLayout;
    this.findOnPageNextButton = findOnPageNextButton;
    this.findOnPagePositionTextView = findOnPagePositionTextView;
    this.findOnPagePrevButton = findOnPagePrevButton;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no layout parameters are taken from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout parameters here; attaching happens in the next step and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.document_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentEditorBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path with id still naming the view just looked up.
    missingId: {
      id = R.id.controls;
      DocumentEditorControls controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.editor;
      DocumentEditorWebView editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.findOnPageCloseButton;
      MaterialButton findOnPageCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (findOnPageCloseButton == null) {
        break missingId;
      }

      id = R.id.findOnPageLayout;
      ConstraintLayout findOnPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (findOnPageLayout == null) {
        break missingId;
      }

      id = R.id.findOnPageNextButton;
      MaterialButton findOnPageNextButton = ViewBindings.findChildViewById(rootView, id);
      if (findOnPageNextButton == null) {
        break missingId;
      }

      id = R.id.findOnPagePositionTextView;
      TextView findOnPagePositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (findOnPagePositionTextView == null) {
        break missingId;
      }

      id = R.id.findOnPagePrevButton;
      MaterialButton findOnPagePrevButton = ViewBindings.findChildViewById(rootView, id);
      if (findOnPagePrevButton == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type fails this cast, but only after
      // all seven child lookups have succeeded.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new DocumentEditorBinding((ConstraintLayout) rootView, controls, editor,
          findOnPageCloseButton, findOnPageLayout, findOnPageNextButton, findOnPagePositionTextView,
          findOnPagePrevButton, relativeLayout);
    }
    // getResourceName gives the readable name behind the numeric id, so the message says which
    // layout entry is missing instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
