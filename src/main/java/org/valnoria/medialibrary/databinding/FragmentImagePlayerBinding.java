/*
 * Abstract data binding for the image player layout, holding a FrameLayout container and an
 * ImageView that a generated subclass supplies. The inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.fragment_image_player and fill in
 * DataBindingUtil's default component when the caller gives none. bind wraps a view that is
 * already inflated by calling the library's bind and casting the result.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class FragmentImagePlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imagePlayerConstraintLayout;

  @NonNull
  public final ImageView imagePlayerImageView;

  /**
   * The fields are final and set once here. _localFieldCount is forwarded to the base class, which
   * tracks observable fields.
   */
  protected FragmentImagePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imagePlayerConstraintLayout, ImageView imagePlayerImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePlayerConstraintLayout = imagePlayerConstraintLayout;
    this.imagePlayerImageView = imagePlayerImageView;
  }

  @NonNull
  public static FragmentImagePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImagePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root and attachToRoot through lets inflateInternal decide whether the layout is
    // attached to root.
    return ViewDataBinding.<FragmentImagePlayerBinding>inflateInternal(inflater, R.layout.fragment_image_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImagePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImagePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached.
    return ViewDataBinding.<FragmentImagePlayerBinding>inflateInternal(inflater, R.layout.fragment_image_player, null, false, component);
  }

  public static FragmentImagePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library creating this layout's binding class for the view.
    return (FragmentImagePlayerBinding)bind(component, view, R.layout.fragment_image_player);
  }
}
