/*
 * Declares the collection tile binding: its two public views, its bindable media item and view
 * model, and static entry points that inflate R.layout.item_collection or attach to a view already
 * inflated from it. Each overload without a component falls back to
 * DataBindingUtil.getDefaultComponent() and hands off to the deprecated overload, which does the
 * work through inflateInternal or bind. Setters are left abstract, while the getters return
 * whatever was last stored in mMediaItem and mViewModel.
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
import org.valnoria.medialibrary.ux.browse.BrowseViewModel;

public abstract class ItemCollectionBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.FrameLayout collectionItemLayout;
  @NonNull
  public final org.valnoria.mobile.uikit.widget.media.MediaTileVertical collectionTileVertical;
  // variables
  @Bindable
  protected org.valnoria.medialibrary.model.data.media.Media mMediaItem;
  @Bindable
  protected BrowseViewModel mViewModel;

  /**
   * Receives views the subclass has already located and only stores them; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ItemCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout collectionItemLayout
      , org.valnoria.mobile.uikit.widget.media.MediaTileVertical collectionTileVertical
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionItemLayout = collectionItemLayout;
    this.collectionTileVertical = collectionTileVertical;
  }

  public abstract void setMediaItem(@Nullable org.valnoria.medialibrary.model.data.media.Media MediaItem);

  @Nullable
  public org.valnoria.medialibrary.model.data.media.Media getMediaItem() {
    return mMediaItem;
  }

  public abstract void setViewModel(@Nullable BrowseViewModel ViewModel);

  @Nullable
  public BrowseViewModel getViewModel() {
    return mViewModel;
  }

  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; a non-null root also supplies
    // the layout params.
    return ViewDataBinding.<ItemCollectionBinding>inflateInternal(inflater, R.layout.item_collection, root, attachToRoot, component);
  }
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout's root params are not resolved against any container, and the view
    // is returned detached.
    return ViewDataBinding.<ItemCollectionBinding>inflateInternal(inflater, R.layout.item_collection, null, false, component);
  }
  public static ItemCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.item_collection, the layout id passed
    // to bind.
    return (ItemCollectionBinding)bind(component, view, R.layout.item_collection);
  }
}
