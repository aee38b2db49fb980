/*
 * Declares the data-binding contract for the item_audio layout: two view fields, three bindable
 * values (a Media item, a BrowseViewModel and a favorite flag) and static factories. Callers set
 * the values through the abstract setters, which a subclass implements, and the getters return the
 * protected fields behind them. The inflate and bind overloads forward to ViewDataBinding with
 * R.layout.item_audio, using the default component unless one is given.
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
import org.valnoria.medialibrary.ux.browse.BrowseViewModel;
import org.valnoria.mobile.uikit.widget.list.ImageLineItem;

@SuppressWarnings("unchecked")
public abstract class ItemAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageLineItem audioLineItem;

  @NonNull
  public final FrameLayout itemAudioLayout;

  /**
   * The getters below return these fields directly. They read null, or false for mFavorite, until
   * a setter has stored a value.
   */
  @Bindable
  protected Media mMediaItem;

  @Bindable
  protected BrowseViewModel mViewModel;

  @Bindable
  protected boolean mFavorite;

  protected ItemAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageLineItem audioLineItem, FrameLayout itemAudioLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLineItem = audioLineItem;
    this.itemAudioLayout = itemAudioLayout;
  }

  /**
   * Implemented by a subclass, which must store the value in mMediaItem for getMediaItem to return
   * it. null is accepted.
   */
  public abstract void setMediaItem(@Nullable Media mediaItem);

  @Nullable
  public Media getMediaItem() {
    return mMediaItem;
  }

  public abstract void setViewModel(@Nullable BrowseViewModel viewModel);

  @Nullable
  public BrowseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * favorite is a primitive, so unlike the other two values it can never be null. It reads false
   * until it is set.
   */
  public abstract void setFavorite(boolean favorite);

  public boolean getFavorite() {
    return mFavorite;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the caller passes only the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged, together with R.layout.item_audio.
    return ViewDataBinding.<ItemAudioBinding>inflateInternal(inflater, R.layout.item_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the item view is created on its own.
    return ViewDataBinding.<ItemAudioBinding>inflateInternal(inflater, R.layout.item_audio, null, false, component);
  }

  /**
   * The view must come from item_audio so that the cast in the component overload holds.
   */
  public static ItemAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAudioBinding)bind(component, view, R.layout.item_audio);
  }
}
