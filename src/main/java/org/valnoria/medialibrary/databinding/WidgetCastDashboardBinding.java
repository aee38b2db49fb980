/*
 * Exposes the three named views of the widget_cast_dashboard layout as final fields of a data
 * binding: a DocumentViewer, an ImageView and a NestedScrollView. Overloads without a component
 * fetch DataBindingUtil's default component and call the overloads that take one. Those pass the
 * layout resource to the base class. WidgetCastDashboardBindingImpl fills the fields from its
 * mapped view array and passes them up through the protected constructor.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.documentedit.widget.DocumentViewer;
import org.valnoria.medialibrary.R;

public abstract class WidgetCastDashboardBinding extends ViewDataBinding {
  @NonNull
  public final DocumentViewer documentViewer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Subclasses pass views already found in the inflated tree. The order here is viewer, image,
   * scroll, which differs from the index order the subclass maps them in.
   */
  protected WidgetCastDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DocumentViewer documentViewer, ImageView imageView, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentViewer = documentViewer;
    this.imageView = imageView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static WidgetCastDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the parent is used for layout params and attached only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetCastDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetCastDashboardBinding>inflateInternal(inflater, R.layout.widget_cast_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetCastDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetCastDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root.
    return ViewDataBinding.<WidgetCastDashboardBinding>inflateInternal(inflater, R.layout.widget_cast_dashboard, null, false, component);
  }

  public static WidgetCastDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCastDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated elsewhere; the cast narrows the base result to this binding type.
    return (WidgetCastDashboardBinding)bind(component, view, R.layout.widget_cast_dashboard);
  }
}
