/*
 * Holds typed references to the views of the item_image layout and three bindable values that
 * drive them: a favorite flag, a media item and a browse view model. The setters are abstract, so
 * a concrete subclass such as ItemImageBindingImpl stores each value and schedules a rebind. The
 * getters here return the last stored field. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_image, and the shorter forms fill in
 * the default binding component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.data.media.Media;
import org.valnoria.medialibrary.ux.browse.BrowseViewModel;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIconView;

  @NonNull
  public final ConstraintLayout imageItemLayout;

  @NonNull
  public final View imageScrimView;

  @NonNull
  public final ProgressBar itemImageProgressBar;

  @NonNull
  public final ImageView itemImageView;

  /**
   * Written by the subclass setters, and read back by the getters below and by the subclass when
   * it binds views or handles clicks.
   */
  @Bindable
  protected boolean mFavorite;

  @Bindable
  protected Media mMediaItem;

  @Bindable
  protected BrowseViewModel mViewModel;

  /**
   * Receives the views the subclass already found in the inflated hierarchy and keeps them in
   * final fields, so each reference stays fixed for the life of the binding.
   */
  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIconView, ConstraintLayout imageItemLayout, View imageScrimView,
      ProgressBar itemImageProgressBar, ImageView itemImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIconView = actionIconView;
    this.imageItemLayout = imageItemLayout;
    this.imageScrimView = imageScrimView;
    this.itemImageProgressBar = itemImageProgressBar;
    this.itemImageView = itemImageView;
  }

  public abstract void setFavorite(boolean favorite);

  public boolean getFavorite() {
    return mFavorite;
  }

  public abstract void setMediaItem(Media mediaItem);

  public Media getMediaItem() {
    return mMediaItem;
  }

  public abstract void setViewModel(BrowseViewModel viewModel);

  public BrowseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, while root and attachToRoot pass through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is inflated detached, because the overload below passes a
    // null root and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, null, false, component);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_image layout, because the base bind result is cast to
    // this type.
    return (ItemImageBinding)bind(component, view, R.layout.item_image);
  }
}
