/*
 * Holds the view binding for the featured_item layout. The binding has one horizontal media card
 * and two bindable values, a media item and a view model, which a subclass pushes into the card.
 * The static inflate and bind methods create the binding or attach it to a view. Each shorter form
 * fills in the default binding component and hands off to a longer form.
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
import org.valnoria.medialibrary.model.data.media.Media;
import org.valnoria.medialibrary.ux.featured.FeaturedViewModel;
import org.valnoria.mobile.ui.widget.media.MediaCardHorizontal;

public abstract class FeaturedItemBinding extends ViewDataBinding {
  /**
   * This is the only view mapped from the layout, and it is reached directly without any lookup by
   * id.
   */
  @NonNull
  public final MediaCardHorizontal mediaCard;

  /**
   * Read back through getMediaItem. Only the subclass's setMediaItem assigns it, and that setter
   * also marks the binding dirty and requests a rebind.
   */
  @Bindable
  protected Media mMediaItem;

  @Bindable
  protected FeaturedViewModel mViewModel;

  protected FeaturedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaCardHorizontal mediaCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaCard = mediaCard;
  }

  /**
   * Abstract so the implementation can record which value changed before the card is refreshed.
   */
  public abstract void setMediaItem(@Nullable Media mediaItem);

  @Nullable
  public Media getMediaItem() {
    return mMediaItem;
  }

  public abstract void setViewModel(@Nullable FeaturedViewModel viewModel);

  @Nullable
  public FeaturedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates featured_item against the given parent using the default component; attachToRoot
   * decides whether the new view is added to that parent.
   */
  public static FeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeaturedItemBinding>inflateInternal(inflater, R.layout.featured_item, root, attachToRoot, component);
  }

  @NonNull
  public static FeaturedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated card is never attached here; the caller
    // must add it somewhere itself.
    return ViewDataBinding.<FeaturedItemBinding>inflateInternal(inflater, R.layout.featured_item, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating one; the cast in the overload below
   * assumes the view came from featured_item.
   */
  public static FeaturedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeaturedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeaturedItemBinding)bind(component, view, R.layout.featured_item);
  }
}
