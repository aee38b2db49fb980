/*
 * Declares the binding contract for the search_suggestion_header layout, holding its SectionHeader
 * view and a bindable SuggestionHeader value. setHeader is left to subclasses, which push the
 * header into the view, and getHeader returns the stored value. The inflate and bind factories
 * resolve the binding through ViewDataBinding with R.layout.search_suggestion_header. They use
 * DataBindingUtil's default component unless one is passed to the deprecated overloads.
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
import org.valnoria.medialibrary.ux.search.SuggestionHeader;
import org.valnoria.mobile.uikit.widget.list.SectionHeader;

public abstract class SearchSuggestionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SectionHeader searchHeader;

  /**
   * Last value given to setHeader, possibly null. With null the implementation sets label 0 and a
   * null action.
   */
  @Bindable
  protected SuggestionHeader mHeader;

  /**
   * The first three arguments go straight to ViewDataBinding, and searchHeader is fixed here for
   * the life of the binding.
   */
  protected SearchSuggestionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SectionHeader searchHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchHeader = searchHeader;
  }

  @Nullable
  public SuggestionHeader getHeader() {
    return mHeader;
  }

  public abstract void setHeader(@Nullable SuggestionHeader header);

  @NonNull
  public static SearchSuggestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestionHeaderBinding>inflateInternal(inflater, R.layout.search_suggestion_header, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout params apply and the caller must attach the
   * root itself.
   */
  @NonNull
  public static SearchSuggestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestionHeaderBinding>inflateInternal(inflater, R.layout.search_suggestion_header, null, false, component);
  }

  @NonNull
  public static SearchSuggestionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated search_suggestion_header layout, and the result is
    // cast to this type.
    return (SearchSuggestionHeaderBinding)bind(component, view, R.layout.search_suggestion_header);
  }
}
