/*
 * Binding type for activity_entry_pager, whose one exposed view is a FragmentContainerView. Static
 * factories inflate the layout or bind an existing view through ViewDataBinding. The overloads
 * without a component use DataBindingUtil's default one.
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

public abstract class ActivityEntryPagerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * The container view is the only view handed in; the subclass passes its root slot here.
   */
  protected ActivityEntryPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static ActivityEntryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, if attachToRoot is true, receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEntryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEntryPagerBinding>inflateInternal(inflater, R.layout.activity_entry_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEntryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEntryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEntryPagerBinding>inflateInternal(inflater, R.layout.activity_entry_pager, null, false, component);
  }

  @NonNull
  public static ActivityEntryPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEntryPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the right subclass. The cast fails for a view from
    // another layout.
    return (ActivityEntryPagerBinding)bind(component, view, R.layout.activity_entry_pager);
  }
}
