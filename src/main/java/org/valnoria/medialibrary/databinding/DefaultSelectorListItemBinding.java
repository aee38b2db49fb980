/*
 * Declares the bindable holder for the default_selector_list_item layout. It has one String
 * property, mText, which a subclass writes into the view. Static factories inflate the layout or
 * attach to an existing view and return the bound instance, after which callers set the text
 * through setText.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class DefaultSelectorListItemBinding extends ViewDataBinding {
  @Bindable
  protected String mText;

  protected DefaultSelectorListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(String Text);

  public String getText() {
    return mText;
  }

  public static DefaultSelectorListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultSelectorListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal building the binding registered for this layout id. The
    // non-deprecated inflate overloads delegate here with DataBindingUtil's default component.
    return (DefaultSelectorListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.default_selector_list_item, root, attachToRoot, component);
  }

  public static DefaultSelectorListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultSelectorListItemBinding inflate(LayoutInflater inflater, Object component) {
    return (DefaultSelectorListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.default_selector_list_item, null, false, component);
  }

  public static DefaultSelectorListItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultSelectorListItemBinding bind(View view, Object component) {
    return (DefaultSelectorListItemBinding)bind(component, view, R.layout.default_selector_list_item);
  }
}
