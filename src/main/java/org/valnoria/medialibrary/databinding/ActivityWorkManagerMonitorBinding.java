/*
 * Base type for the monitor screen's binding: a concrete subclass fills toolbar. The static
 * factories either inflate activity_work_manager_monitor or bind a view already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component, and the deprecated ones,
 * which take the component explicitly, do the work.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

/**
 * Binding for activity_work_manager_monitor; exposes the toolbar and declares no variables.
 */
public abstract class ActivityWorkManagerMonitorBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is how many observables the concrete binding tracks; the toolbar arrives
   * already found by the subclass.
   */
  protected ActivityWorkManagerMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWorkManagerMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkManagerMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkManagerMonitorBinding>inflateInternal(inflater, R.layout.activity_work_manager_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkManagerMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkManagerMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated unattached, so no container's layout params are applied
    // to its root.
    return ViewDataBinding.<ActivityWorkManagerMonitorBinding>inflateInternal(inflater, R.layout.activity_work_manager_monitor, null, false, component);
  }

  @NonNull
  public static ActivityWorkManagerMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkManagerMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout's id and casts it, so view is expected to be the root of
    // an activity_work_manager_monitor view.
    return (ActivityWorkManagerMonitorBinding)bind(component, view, R.layout.activity_work_manager_monitor);
  }
}
