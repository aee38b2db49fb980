/*
 * Declares the binding for text_slide_activity. Its one exposed member is the binding of an
 * included toolbar layout rather than a plain view. The inflate overloads call
 * ViewDataBinding.inflateInternal with the layout id, and bind maps an existing view through the
 * same id. The overloads without a component use DataBindingUtil's default component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class TextSlideActivityBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarActionbarBinding textSlideAppbar;

  /**
   * The subclass passes in the included toolbar's binding after mapping, so callers reach the
   * toolbar's views through textSlideAppbar.
   */
  protected TextSlideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarActionbarBinding textSlideAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textSlideAppbar = textSlideAppbar;
  }

  @NonNull
  public static TextSlideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextSlideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<TextSlideActivityBinding>inflateInternal(inflater, R.layout.text_slide_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TextSlideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextSlideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<TextSlideActivityBinding>inflateInternal(inflater, R.layout.text_slide_activity, null, false, component);
  }

  public static TextSlideActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextSlideActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library create the matching binding for the view, and the cast
    // narrows the result.
    return (TextSlideActivityBinding)bind(component, view, R.layout.text_slide_activity);
  }
}
