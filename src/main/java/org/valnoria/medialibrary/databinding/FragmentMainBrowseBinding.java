/*
 * Abstract data binding for the main browse layout, exposing five views once a generated subclass
 * passes them in. Inflation and binding both go through the library. Each inflate overload calls
 * ViewDataBinding.inflateInternal with R.layout.fragment_main_browse and substitutes
 * DataBindingUtil's default component when none is given. bind casts whatever the library's bind
 * returns for an existing view.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.valnoria.medialibrary.R;

public abstract class FragmentMainBrowseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout browseConstraintLayout;

  @NonNull
  public final TabLayout browseTabLayout;

  @NonNull
  public final ViewPager2 browseViewPager;

  @NonNull
  public final AppBarLayout mainBrowseAppBar;

  @NonNull
  public final Toolbar mainBrowseToolbar;

  /**
   * Receives views already cast by a subclass. _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected FragmentMainBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout browseConstraintLayout, TabLayout browseTabLayout,
      ViewPager2 browseViewPager, AppBarLayout mainBrowseAppBar, Toolbar mainBrowseToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseConstraintLayout = browseConstraintLayout;
    this.browseTabLayout = browseTabLayout;
    this.browseViewPager = browseViewPager;
    this.mainBrowseAppBar = mainBrowseAppBar;
    this.mainBrowseToolbar = mainBrowseToolbar;
  }

  @NonNull
  public static FragmentMainBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload spares callers from passing a component by forwarding the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBrowseBinding>inflateInternal(inflater, R.layout.fragment_main_browse, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so the binding's root is the
    // layout's top view.
    return ViewDataBinding.<FragmentMainBrowseBinding>inflateInternal(inflater, R.layout.fragment_main_browse, null, false, component);
  }

  public static FragmentMainBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the matching binding class, then casts the
    // result to this abstract type.
    return (FragmentMainBrowseBinding)bind(component, view, R.layout.fragment_main_browse);
  }
}
