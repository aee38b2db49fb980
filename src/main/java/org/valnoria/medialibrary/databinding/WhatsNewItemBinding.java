/*
 * Holds the view binding for the whats_new_item layout: one horizontal media tile plus two
 * bindable values, a media item and a view model, that a subclass applies to the tile. The static
 * inflate and bind methods either inflate the layout or wrap an existing view. Each shorter
 * overload supplies the default binding component and delegates to a longer one.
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
import org.valnoria.mobile.uikit.widget.media.MediaTileHorizontal;

public abstract class WhatsNewItemBinding extends ViewDataBinding {
  /**
   * This is the only view mapped from the layout, so it needs no lookup by id.
   */
  @NonNull
  public final MediaTileHorizontal mediaTile;

  /**
   * Exposed through getMediaItem. It is written only by the subclass's setMediaItem, which also
   * flags a rebind.
   */
  @Bindable
  protected Media mMediaItem;

  @Bindable
  protected FeaturedViewModel mViewModel;

  protected WhatsNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaTileHorizontal mediaTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaTile = mediaTile;
  }

  /**
   * Left abstract so the implementation can mark which value changed before the tile is refreshed.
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
   * Inflates whats_new_item against the given parent with the default component; attachToRoot
   * decides whether the view is added to it.
   */
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WhatsNewItemBinding>inflateInternal(inflater, R.layout.whats_new_item, root, attachToRoot, component);
  }

  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated tile is never attached here, so the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<WhatsNewItemBinding>inflateInternal(inflater, R.layout.whats_new_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the overload below assumes it came from
   * whats_new_item.
   */
  public static WhatsNewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatsNewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WhatsNewItemBinding)bind(component, view, R.layout.whats_new_item);
  }
}
