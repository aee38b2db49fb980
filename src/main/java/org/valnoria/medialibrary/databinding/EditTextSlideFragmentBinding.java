/*
 * Exposes the single DocumentEditor view of the edit_text_slide_fragment layout through
 * ViewDataBinding. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and each bind overload ends in the static ViewDataBinding.bind. The shorter overloads fill
 * in DataBindingUtil.getDefaultComponent(). The class is abstract and its constructor protected,
 * so callers obtain instances only through these static factories.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.documentedit.widget.DocumentEditor;
import org.valnoria.medialibrary.R;

public abstract class EditTextSlideFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DocumentEditor documentEditor;

  protected EditTextSlideFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DocumentEditor documentEditor) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and assigned only here, so the reference stays fixed to the view passed in for the
    // whole life of the binding.
    this.documentEditor = documentEditor;
  }

  @NonNull
  public static EditTextSlideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered with DataBindingUtil.setDefaultComponent, which is
    // null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EditTextSlideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root. The
    // returned binding still wraps the layout's own root view, not root.
    return ViewDataBinding.<EditTextSlideFragmentBinding>inflateInternal(inflater, R.layout.edit_text_slide_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EditTextSlideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EditTextSlideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the view is inflated without parent layout
    // params and left detached for the caller to add.
    return ViewDataBinding.<EditTextSlideFragmentBinding>inflateInternal(inflater, R.layout.edit_text_slide_fragment, null, false, component);
  }

  public static EditTextSlideFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EditTextSlideFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class DataBindingUtil builds, so view should be the root
    // of an edit_text_slide_fragment inflation.
    return (EditTextSlideFragmentBinding)bind(component, view, R.layout.edit_text_slide_fragment);
  }
}
