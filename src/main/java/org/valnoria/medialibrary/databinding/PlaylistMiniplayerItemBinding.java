/*
 * Exposes the title and subtitle TextViews of the playlist_miniplayer_item layout. It declares no
 * bindable variables, so callers set text directly on the two views rather than through setters.
 * The static inflate and bind overloads all route into ViewDataBinding, using the default binding
 * component when none is passed.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class PlaylistMiniplayerItemBinding extends ViewDataBinding {
  /**
   * Both views are found when the layout is bound, and neither field can be reassigned afterwards.
   */
  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected PlaylistMiniplayerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView subtitleTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static PlaylistMiniplayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaylistMiniplayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaylistMiniplayerItemBinding>inflateInternal(inflater, R.layout.playlist_miniplayer_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistMiniplayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaylistMiniplayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<PlaylistMiniplayerItemBinding>inflateInternal(inflater, R.layout.playlist_miniplayer_item, null, false, component);
  }

  public static PlaylistMiniplayerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistMiniplayerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, and the cast assumes that view was inflated from
    // playlist_miniplayer_item.
    return (PlaylistMiniplayerItemBinding)bind(component, view, R.layout.playlist_miniplayer_item);
  }
}
