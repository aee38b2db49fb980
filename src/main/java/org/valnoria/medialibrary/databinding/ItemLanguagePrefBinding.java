/*
 * Holds typed references to the three views of the item_language_pref layout (a container, a name
 * label and a radio button) plus three bindable values: a language, a language view model and a
 * selected flag. The setters are abstract and are implemented by ItemLanguagePrefBindingImpl,
 * which records the change and schedules a rebind. The getters return the stored fields. All
 * static factories finish in inflateInternal or bind with R.layout.item_language_pref, and the
 * short forms supply the default component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.db.main.language.Language;
import org.valnoria.medialibrary.ux.language.LanguageViewModel;

public abstract class ItemLanguagePrefBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout languageConstraintLayout;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final RadioButton languageRadioButton;

  /**
   * Set by the subclass setters, and read by the subclass when it binds the label and radio button
   * and when it handles a click.
   */
  @Bindable
  protected Language mLanguage;

  @Bindable
  protected LanguageViewModel mViewModel;

  @Bindable
  protected boolean mSelected;

  /**
   * Takes the views the subclass pulled from the inflated hierarchy, and the final fields keep
   * each reference fixed.
   */
  protected ItemLanguagePrefBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout languageConstraintLayout, TextView languageName,
      RadioButton languageRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageConstraintLayout = languageConstraintLayout;
    this.languageName = languageName;
    this.languageRadioButton = languageRadioButton;
  }

  public abstract void setLanguage(Language language);

  public Language getLanguage() {
    return mLanguage;
  }

  public abstract void setViewModel(LanguageViewModel viewModel);

  public LanguageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static ItemLanguagePrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLanguagePrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLanguagePrefBinding>inflateInternal(inflater, R.layout.item_language_pref, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLanguagePrefBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, because the overload below passes a null root and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLanguagePrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLanguagePrefBinding>inflateInternal(inflater, R.layout.item_language_pref, null, false, component);
  }

  @NonNull
  public static ItemLanguagePrefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLanguagePrefBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_language_pref layout for the cast to hold.
    return (ItemLanguagePrefBinding)bind(component, view, R.layout.item_language_pref);
  }
}
