/*
 * Declares the binding for a search section header: one SectionHeader view and a bindable
 * SearchHeader variable that describes the section. setHeader is abstract so the concrete binding
 * can mark the change and schedule a rebind. getHeader returns whatever was last set, which is
 * null before the first call. The static inflate and bind overloads create or attach a binding for
 * the search_header layout, and the shorter ones pass DataBindingUtil's default component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchHeader;
import org.valnoria.mobile.uikit.widget.list.SectionHeader;

public abstract class SearchHeaderBinding extends ViewDataBinding {
  /**
   * The layout's only view. The concrete binding passes it in from index 0, which is the root
   * slot.
   */
  @NonNull
  public final SectionHeader searchHeader;

  /**
   * Null is allowed. The header view then gets a null action and label id 0.
   */
  @Bindable
  protected SearchHeader mHeader;

  protected SearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SectionHeader searchHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchHeader = searchHeader;
  }

  /**
   * Implementations must mark the binding dirty, or the header view would keep showing the old
   * section.
   */
  public abstract void setHeader(@Nullable SearchHeader header);

  @Nullable
  public SearchHeader getHeader() {
    return mHeader;
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_header and returns its binding. attachToRoot decides whether the header is
    // added to root right away.
    return ViewDataBinding.<SearchHeaderBinding>inflateInternal(inflater, R.layout.search_header, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchHeaderBinding>inflateInternal(inflater, R.layout.search_header, null, false, component);
  }

  public static SearchHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a search_header layout.
    return (SearchHeaderBinding)bind(component, view, R.layout.search_header);
  }
}
