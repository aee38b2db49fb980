/*
 * Ties the playlist_item layout to its single PlaylistItem view and to three bindable variables:
 * the playlist view object, a subtitle string and a click listener. The getters here return the
 * stored fields directly. The setters are abstract, so a concrete subclass must store each value
 * and schedule a rebind that pushes it into the view. All the static inflate and bind overloads
 * end in ViewDataBinding, using the default binding component when the caller gives none.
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
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView;
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsAdapter;
import org.valnoria.mobile.uikit.widget.list.PlaylistItem;

@SuppressWarnings("unchecked")
public abstract class PlaylistItemBinding extends ViewDataBinding {

  /**
   * The only view the binding exposes. It is final and set once by the constructor, so it stays
   * the same view for the life of the binding.
   */
  @NonNull
  public final PlaylistItem playlist;


  /**
   * Read both during a rebind and at click time, and may be null; the getter below returns
   * whatever was last assigned.
   */
  @Bindable
  protected PlayAndPresentlistView mPlaylistView;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected PlaylistsAdapter.PlaylistClickListener mListener;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and playlist must be the view already
   * found in the inflated layout.
   */
  protected PlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlaylistItem playlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playlist = playlist;
  }

  public abstract void setPlaylistView(@Nullable PlayAndPresentlistView playlistView);

  @Nullable
  public PlayAndPresentlistView getPlaylistView() {
    return mPlaylistView;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setListener(@Nullable PlaylistsAdapter.PlaylistClickListener listener);

  @Nullable
  public PlaylistsAdapter.PlaylistClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new layout is added to root; with a null root, the layout's own
    // params are not resolved against a parent.
    return ViewDataBinding.<PlaylistItemBinding>inflateInternal(inflater, R.layout.playlist_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and no attach, so the caller must add
    // getRoot() to a view tree itself.
    return ViewDataBinding.<PlaylistItemBinding>inflateInternal(inflater, R.layout.playlist_item, null, false, component);
  }

  public static PlaylistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, and the cast assumes that view came from playlist_item.
    return (PlaylistItemBinding)bind(component, view, R.layout.playlist_item);
  }
}
