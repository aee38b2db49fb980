/*
 * Abstract data binding for the AV player layout that exposes a single FrameLayout, which a
 * concrete subclass supplies. Every inflate overload ends in ViewDataBinding.inflateInternal for
 * R.layout.fragment_av_player, and the overloads without a component pass DataBindingUtil's
 * default one. bind casts what the library's bind returns for a view that is already inflated.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class FragmentAvPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout playerLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentAvPlayerBindingImpl passes 0.
   */
  protected FragmentAvPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout playerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerLayout = playerLayout;
  }

  @NonNull
  public static FragmentAvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAvPlayerBinding>inflateInternal(inflater, R.layout.fragment_av_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attachment, so the returned root is the layout's own top view.
    return ViewDataBinding.<FragmentAvPlayerBinding>inflateInternal(inflater, R.layout.fragment_av_player, null, false, component);
  }

  public static FragmentAvPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id to the library's static bind so the view is matched to this layout's
    // binding class, then casts the result.
    return (FragmentAvPlayerBinding)bind(component, view, R.layout.fragment_av_player);
  }
}
