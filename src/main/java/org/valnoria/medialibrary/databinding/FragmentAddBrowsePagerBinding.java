/*
 * Abstract data binding for fragment_add_browse_pager that exposes an AppBarLayout, a TabLayout, a
 * Toolbar, a ViewPager2 and a LinearLayout. Every inflate path ends in
 * ViewDataBinding.inflateInternal and every bind path ends in ViewDataBinding.bind, both keyed by
 * R.layout.fragment_add_browse_pager. DataBindingUtil.getDefaultComponent() is supplied when the
 * caller gives no component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.valnoria.medialibrary.R;

public abstract class FragmentAddBrowsePagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout addBrowseAppBar;

  @NonNull
  public final LinearLayout addBrowseConstraintLayout;

  @NonNull
  public final TabLayout addBrowseTabLayout;

  @NonNull
  public final Toolbar addBrowseToolbar;

  @NonNull
  public final ViewPager2 addBrowseViewPager;

  protected FragmentAddBrowsePagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout addBrowseAppBar, LinearLayout addBrowseConstraintLayout,
      TabLayout addBrowseTabLayout, Toolbar addBrowseToolbar, ViewPager2 addBrowseViewPager) {
    // A concrete subclass supplies the five views by position in this parameter order.
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBrowseAppBar = addBrowseAppBar;
    this.addBrowseConstraintLayout = addBrowseConstraintLayout;
    this.addBrowseTabLayout = addBrowseTabLayout;
    this.addBrowseToolbar = addBrowseToolbar;
    this.addBrowseViewPager = addBrowseViewPager;
  }

  @NonNull
  public static FragmentAddBrowsePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the registered default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAddBrowsePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root. The
    // binding wraps the layout's own root either way.
    return ViewDataBinding.<FragmentAddBrowsePagerBinding>inflateInternal(inflater, R.layout.fragment_add_browse_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddBrowsePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAddBrowsePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached and without parent layout params; the caller must attach
    // binding.getRoot().
    return ViewDataBinding.<FragmentAddBrowsePagerBinding>inflateInternal(inflater, R.layout.fragment_add_browse_pager, null, false, component);
  }

  public static FragmentAddBrowsePagerBinding bind(@NonNull View view) {
    // Same default-component fallback as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAddBrowsePagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class DataBindingUtil builds, so view should be the root
    // of a fragment_add_browse_pager inflation.
    return (FragmentAddBrowsePagerBinding)bind(component, view, R.layout.fragment_add_browse_pager);
  }
}
