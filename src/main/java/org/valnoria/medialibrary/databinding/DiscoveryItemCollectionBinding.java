/*
 * Declares the bindable holder for the discovery_item_collection layout, which has a header
 * TextView and a RecyclerView for the collection's items. It carries the same two properties as a
 * single discovery item: a Media item and a FeaturedViewModel. Subclasses supply the setters.
 * Callers create instances through the static inflate and bind factories, each resolving to the
 * discovery_item_collection layout with the default or a given binding component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.data.media.Media;
import org.valnoria.medialibrary.ux.featured.FeaturedViewModel;

public abstract class DiscoveryItemCollectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView collectionHeaderTextView;

  @NonNull
  public final RecyclerView collectionItemsRecyclerView;

  @Bindable
  protected Media mMediaItem;

  @Bindable
  protected FeaturedViewModel mViewModel;

  protected DiscoveryItemCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView collectionHeaderTextView,
      RecyclerView collectionItemsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionHeaderTextView = collectionHeaderTextView;
    this.collectionItemsRecyclerView = collectionItemsRecyclerView;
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
  public static DiscoveryItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveryItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component, and the others pass
    // DataBindingUtil.getDefaultComponent() into them.
    return ViewDataBinding.<DiscoveryItemCollectionBinding>inflateInternal(inflater, R.layout.discovery_item_collection, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoveryItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveryItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DiscoveryItemCollectionBinding>inflateInternal(inflater, R.layout.discovery_item_collection, null, false, component);
  }

  @NonNull
  public static DiscoveryItemCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveryItemCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view, and the cast assumes that view came from
    // discovery_item_collection.
    return (DiscoveryItemCollectionBinding)bind(component, view, R.layout.discovery_item_collection);
  }
}
