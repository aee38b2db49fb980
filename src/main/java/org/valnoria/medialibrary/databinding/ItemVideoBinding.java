/*
 * Exposes the single MediaListItem of the item_video layout together with three bindable values, a
 * favorite flag, a media item and a browse view model, matching those of the image item binding.
 * The setters are abstract and left to a concrete subclass, while the getters return the stored
 * fields. The static factories end in inflateInternal or bind with R.layout.item_video, and the
 * short forms use the default binding component.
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
import org.valnoria.medialibrary.ux.browse.BrowseViewModel;
import org.valnoria.mobile.uikit.widget.list.MediaListItem;

public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final MediaListItem videoListItem;

  /**
   * Assigned through the subclass implementations of the abstract setters and read back by the
   * getters below.
   */
  @Bindable
  protected boolean mFavorite;

  @Bindable
  protected Media mMediaItem;

  @Bindable
  protected BrowseViewModel mViewModel;

  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaListItem videoListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoListItem = videoListItem;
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
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let the caller pick the binding component, while the others pass
    // DataBindingUtil's default.
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left detached.
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_video layout for the cast to succeed.
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
