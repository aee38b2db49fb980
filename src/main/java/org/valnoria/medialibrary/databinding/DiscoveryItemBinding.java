/*
 * Declares the bindable holder for the discovery_item layout, exposing its MediaTileHorizontal and
 * two properties. One property is the Media item shown in the tile, the other the
 * FeaturedViewModel whose onMediaClicked handles taps. Subclasses implement the setters and push
 * the values into the tile. Callers obtain instances through the static inflate and bind
 * factories, which pick the layout id and the binding component.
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

public abstract class DiscoveryItemBinding extends ViewDataBinding {
  @NonNull
  public final MediaTileHorizontal mediaTile;

  @Bindable
  protected Media mMediaItem;

  @Bindable
  protected FeaturedViewModel mViewModel;

  protected DiscoveryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaTileHorizontal mediaTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaTile = mediaTile;
  }

  public abstract void setMediaItem(@Nullable Media MediaItem);

  @Nullable
  public Media getMediaItem() {
    return mMediaItem;
  }

  public abstract void setViewModel(@Nullable FeaturedViewModel ViewModel);

  @Nullable
  public FeaturedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated inflate overloads delegate here with DataBindingUtil's default component.
    // root and attachToRoot behave as for LayoutInflater.inflate.
    return ViewDataBinding.<DiscoveryItemBinding>inflateInternal(inflater, R.layout.discovery_item, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoveryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DiscoveryItemBinding>inflateInternal(inflater, R.layout.discovery_item, null, false, component);
  }

  @NonNull
  public static DiscoveryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a discovery_item layout, and the cast assumes the
    // binding made for that layout id is this type.
    return (DiscoveryItemBinding)bind(component, view, R.layout.discovery_item);
  }
}
