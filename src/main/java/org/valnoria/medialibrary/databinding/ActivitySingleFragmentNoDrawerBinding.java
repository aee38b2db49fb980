/*
 * Binding type for activity_single_fragment_no_drawer. It holds a FragmentContainerView and an
 * included app bar layout, which is exposed as its own AppBarBinding. Static factories inflate the
 * layout or bind an existing view through ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default one.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.valnoria.medialibrary.R;

public abstract class ActivitySingleFragmentNoDrawerBinding extends ViewDataBinding {
  /**
   * This is the included layout's binding, so its views are reached through this object rather
   * than as fields here.
   */
  @NonNull
  public final AppBarBinding appBarContainer;

  @NonNull
  public final FragmentContainerView container;

  /**
   * Views arrive already resolved, and the included binding is passed whole.
   */
  protected ActivitySingleFragmentNoDrawerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarBinding appBarContainer, FragmentContainerView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarContainer = appBarContainer;
    this.container = container;
  }

  @NonNull
  public static ActivitySingleFragmentNoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters and, when attachToRoot is true, becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleFragmentNoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySingleFragmentNoDrawerBinding>inflateInternal(inflater, R.layout.activity_single_fragment_no_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleFragmentNoDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleFragmentNoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the result is returned unattached.
    return ViewDataBinding.<ActivitySingleFragmentNoDrawerBinding>inflateInternal(inflater, R.layout.activity_single_fragment_no_drawer, null, false, component);
  }

  @NonNull
  public static ActivitySingleFragmentNoDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleFragmentNoDrawerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the subclass to build, and the cast expects a view from this layout.
    return (ActivitySingleFragmentNoDrawerBinding)bind(component, view, R.layout.activity_single_fragment_no_drawer);
  }
}
