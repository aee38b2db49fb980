/*
 * Declares the binding contract for the search_suggestion layout, which has one TextView and three
 * bindable values: the suggestion text, an isPhone flag and a SearchViewModel. Subclasses
 * implement the setters, and the getters read the protected fields. The inflate overloads without
 * a component fetch DataBindingUtil's default component and defer to the deprecated overloads,
 * which call inflateInternal with R.layout.search_suggestion. bind works the same way for an
 * already inflated view.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ux.search.SearchViewModel;

public abstract class SearchSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView suggestionTextView;

  /**
   * Flag carried to the view model with the suggestion. In this class only getIsPhone reads it.
   */
  @Bindable
  protected boolean mIsPhone;

  @Bindable
  protected String mSuggestion;

  @Bindable
  protected SearchViewModel mViewModel;

  protected SearchSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView suggestionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestionTextView = suggestionTextView;
  }

  public abstract void setIsPhone(boolean isPhone);

  @Nullable
  public String getSuggestion() {
    return mSuggestion;
  }

  public abstract void setSuggestion(@Nullable String suggestion);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  public boolean getIsPhone() {
    return mIsPhone;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestionBinding>inflateInternal(inflater, R.layout.search_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestionBinding>inflateInternal(inflater, R.layout.search_suggestion, null, false, component);
  }

  @NonNull
  public static SearchSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated search_suggestion layout, and the result is cast to
    // this type.
    return (SearchSuggestionBinding)bind(component, view, R.layout.search_suggestion);
  }
}
