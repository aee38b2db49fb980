/*
 * Gives typed access to the remote_config_values_activity layout: a single TextView field, plus
 * static factories that either inflate the layout or attach a binding to a view that already
 * exists. Each overload without a component argument forwards to its component-taking sibling with
 * DataBindingUtil's default component. So the layout resource is named only in the
 * component-taking overloads.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class RemoteConfigValuesActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView valuesLabel;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The views are handed
   * in by the concrete binding after it has located them.
   */
  protected RemoteConfigValuesActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView valuesLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valuesLabel = valuesLabel;
  }

  @NonNull
  public static RemoteConfigValuesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this behaves like the deprecated overload below called with
    // no custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteConfigValuesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. When root is given, it
    // still supplies layout parameters.
    return ViewDataBinding.<RemoteConfigValuesActivityBinding>inflateInternal(inflater, R.layout.remote_config_values_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RemoteConfigValuesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteConfigValuesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is attached nowhere and gets no layout parameters
    // from a container.
    return ViewDataBinding.<RemoteConfigValuesActivityBinding>inflateInternal(inflater, R.layout.remote_config_values_activity, null, false, component);
  }

  public static RemoteConfigValuesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteConfigValuesActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a remote_config_values_activity layout.
    return (RemoteConfigValuesActivityBinding)bind(component, view, R.layout.remote_config_values_activity);
  }
}
