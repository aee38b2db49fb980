/*
 * Typed holder for the language preferences screen that exposes its empty-state indicator and
 * recycler view. Each inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.language_prefs_fragment. When no component is given, DataBindingUtil's default
 * component is used, and the result is cast to this type.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

@SuppressWarnings("unused")
public abstract class LanguagePrefsFragmentBinding extends ViewDataBinding {

  @NonNull
  public final EmptyStateIndicator emptyStateIndicator;

  @NonNull
  public final RecyclerView languagePrefsRecyclerView;

  /**
   * The fields are final and set once here from views the subclass finds through mapBindings.
   */
  protected LanguagePrefsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateIndicator emptyStateIndicator, RecyclerView languagePrefsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateIndicator = emptyStateIndicator;
    this.languagePrefsRecyclerView = languagePrefsRecyclerView;
  }

  @NonNull
  public static LanguagePrefsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this overload and the deprecated one produce the same
    // kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguagePrefsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view itself.
    return ViewDataBinding.<LanguagePrefsFragmentBinding>inflateInternal(inflater, R.layout.language_prefs_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LanguagePrefsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguagePrefsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without layout params from a
    // container.
    return ViewDataBinding.<LanguagePrefsFragmentBinding>inflateInternal(inflater, R.layout.language_prefs_fragment, null, false, component);
  }

  public static LanguagePrefsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanguagePrefsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding class to build for the view, and the cast relies on
    // that.
    return (LanguagePrefsFragmentBinding)bind(component, view, R.layout.language_prefs_fragment);
  }
}
