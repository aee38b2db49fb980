/*
 * Declares the typed view fields for the fragment_playlists data-binding layout and the static
 * factories that create a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in the
 * inherited bind with the same id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the four final fields through
 * the protected constructor.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.ui.recyclerview.AutoFitRecyclerView;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

@SuppressWarnings("unchecked")
public abstract class FragmentPlaylistsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout playlistsActionAppBar;

  @NonNull
  public final Toolbar playlistsActionToolbar;

  @NonNull
  public final EmptyStateIndicator playlistsEmptyStateIndicator;

  @NonNull
  public final AutoFitRecyclerView playlistsRecyclerView;

  /**
   * _localFieldCount goes to ViewDataBinding, where it sets how many observable local fields the
   * binding tracks. The view arguments are stored as given, with no null checks.
   */
  protected FragmentPlaylistsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout playlistsActionAppBar, Toolbar playlistsActionToolbar,
      EmptyStateIndicator playlistsEmptyStateIndicator,
      AutoFitRecyclerView playlistsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playlistsActionAppBar = playlistsActionAppBar;
    this.playlistsActionToolbar = playlistsActionToolbar;
    this.playlistsEmptyStateIndicator = playlistsEmptyStateIndicator;
    this.playlistsRecyclerView = playlistsRecyclerView;
  }

  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistsBinding>inflateInternal(inflater, R.layout.fragment_playlists, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached.
    return ViewDataBinding.<FragmentPlaylistsBinding>inflateInternal(inflater, R.layout.fragment_playlists, null, false, component);
  }

  public static FragmentPlaylistsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_playlists layout. Otherwise the library does not
    // return a binding of this type, and the cast cannot hold.
    return (FragmentPlaylistsBinding)bind(component, view, R.layout.fragment_playlists);
  }
}
