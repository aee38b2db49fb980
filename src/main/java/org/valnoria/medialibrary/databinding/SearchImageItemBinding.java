/*
 * Declares the binding contract for the search_image_item layout. It holds final references to
 * five views of that layout and three bindable values: a favorite flag, a Media item and a
 * SearchViewModel. The static inflate and bind factories all go through ViewDataBinding's
 * inflateInternal or bind with R.layout.search_image_item, so the object returned is whatever
 * subclass the data binding framework maps to that layout. The setters are abstract, so a subclass
 * decides how a change reaches the views, while the getters read the protected fields directly.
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
import org.valnoria.medialibrary.ux.search.SearchViewModel;

public abstract class SearchImageItemBinding extends ViewDataBinding {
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
   * Backing field for the favorite flag. getFavorite reads it directly, and a subclass writes it
   * in setFavorite before scheduling a rebind.
   */
  @Bindable
  protected boolean mFavorite;

  @Bindable
  protected Media mMediaItem;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * The view references are stored as final fields so callers can reach them without a lookup. The
   * first three arguments pass straight to ViewDataBinding.
   */
  protected SearchImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @Nullable
  public Media getMediaItem() {
    return mMediaItem;
  }

  public abstract void setMediaItem(@Nullable Media mediaItem);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  public boolean getFavorite() {
    return mFavorite;
  }

  /**
   * Fetches DataBindingUtil's default component and defers to the deprecated overload. When
   * attachToRoot is true the inflated layout is added to root; otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static SearchImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchImageItemBinding>inflateInternal(inflater, R.layout.search_image_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static SearchImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchImageItemBinding>inflateInternal(inflater, R.layout.search_image_item, null, false, component);
  }

  @NonNull
  public static SearchImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated search_image_item layout, and the result of
   * ViewDataBinding.bind is cast to this type.
   */
  @NonNull
  @Deprecated
  public static SearchImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchImageItemBinding)bind(component, view, R.layout.search_image_item);
  }
}
