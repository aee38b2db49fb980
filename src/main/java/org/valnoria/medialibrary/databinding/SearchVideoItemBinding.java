/*
 * Declares the binding contract for the search_video_item layout, whose only referenced view is a
 * MediaListItem. It carries the same three bindable values as the image item: a favorite flag, a
 * Media item and a SearchViewModel. The setters are abstract so subclasses control how changes
 * reach the view, while the getters read the protected fields directly. The static factories
 * inflate or bind through ViewDataBinding with R.layout.search_video_item, defaulting to
 * DataBindingUtil's default component.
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
import org.valnoria.medialibrary.ux.search.SearchViewModel;
import org.valnoria.mobile.uikit.widget.list.MediaListItem;

public abstract class SearchVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final MediaListItem videoListItem;

  /**
   * Read back by getFavorite and written only by subclass setters.
   */
  @Bindable
  protected boolean mFavorite;

  @Bindable
  protected Media mMediaItem;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * videoListItem is stored final so callers can reach the list item view directly. The first
   * three arguments pass to ViewDataBinding.
   */
  protected SearchVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaListItem videoListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoListItem = videoListItem;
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

  @NonNull
  public static SearchVideoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Defers to the deprecated overload with the default component. When attachToRoot is true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchVideoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchVideoItemBinding>inflateInternal(inflater, R.layout.search_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchVideoItemBinding>inflateInternal(inflater, R.layout.search_video_item, null, false, component);
  }

  @NonNull
  public static SearchVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated search_video_item layout, and the result is cast to
    // this type.
    return (SearchVideoItemBinding)bind(component, view, R.layout.search_video_item);
  }
}
