/*
 * Declares the binding for one audio row in search results. It holds the root FrameLayout, the
 * ImageLineItem inside it, and three bindable variables: the media item, the search view model and
 * a favorite flag. The setters are abstract so the concrete binding can record which variable
 * changed and schedule a rebind. The getters only return the protected fields those setters write.
 * The static inflate and bind overloads create or attach a binding for search_audio_item, and the
 * shorter forms pass DataBindingUtil's default component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.data.media.Media;
import org.valnoria.medialibrary.ux.search.SearchViewModel;
import org.valnoria.mobile.uikit.widget.list.ImageLineItem;

public abstract class SearchAudioItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageLineItem audioLineItem;

  @NonNull
  public final FrameLayout itemAudioLayout;

  /**
   * Written through setMediaItem and may be null. In that case the row's title and thumbnail are
   * bound as null and its subtitle id as 0.
   */
  @Bindable
  protected Media mMediaItem;

  /**
   * May be null; the concrete binding then ignores clicks on the row.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * A primitive, so it is false until setFavorite is called.
   */
  @Bindable
  protected boolean mFavorite;

  protected SearchAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageLineItem audioLineItem, FrameLayout itemAudioLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLineItem = audioLineItem;
    this.itemAudioLayout = itemAudioLayout;
  }

  /**
   * Implementations must also mark the binding dirty. Assigning mMediaItem directly would not
   * refresh the views.
   */
  public abstract void setMediaItem(@Nullable Media mediaItem);

  @Nullable
  public Media getMediaItem() {
    return mMediaItem;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Drives only the heart action icon, not the title or the image.
   */
  public abstract void setFavorite(boolean favorite);

  public boolean getFavorite() {
    return mFavorite;
  }

  @NonNull
  public static SearchAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_audio_item and returns its binding. attachToRoot decides whether the row is
    // added to root right away.
    return ViewDataBinding.<SearchAudioItemBinding>inflateInternal(inflater, R.layout.search_audio_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchAudioItemBinding>inflateInternal(inflater, R.layout.search_audio_item, null, false, component);
  }

  /**
   * Attaches to a row view that was already inflated, using the default component.
   */
  public static SearchAudioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAudioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a search_audio_item layout.
    return (SearchAudioItemBinding)bind(component, view, R.layout.search_audio_item);
  }
}
