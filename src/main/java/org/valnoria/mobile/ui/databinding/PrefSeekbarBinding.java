/*
 * Typed handle on the inflated pref_seekbar layout. The seekbar and both labels are found once at
 * construction and held in final fields, so callers reach them without findViewById. Every inflate
 * and bind factory ends in ViewDataBinding, which returns the concrete binding for
 * R.layout.pref_seekbar. The overloads without a component pass DataBindingUtil's default one.
 */
package org.valnoria.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.mobile.ui.R;

/**
 * Binding for pref_seekbar, the row of SeekbarPreference; exposes its title, value and seekbar.
 */
public abstract class PrefSeekbarBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Receives the views already found in the layout; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected PrefSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekbar, TextView titleTextView, TextView valueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekbar = seekbar;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @NonNull
  public static PrefSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrefSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<PrefSeekbarBinding>inflateInternal(inflater, R.layout.pref_seekbar, root, attachToRoot, component);
  }

  @NonNull
  public static PrefSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrefSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no parent layout params and stays detached.
    return ViewDataBinding.<PrefSeekbarBinding>inflateInternal(inflater, R.layout.pref_seekbar, null, false, component);
  }

  @NonNull
  public static PrefSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrefSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from pref_seekbar instead of inflating a new one.
    return (PrefSeekbarBinding)bind(component, view, R.layout.pref_seekbar);
  }
}
