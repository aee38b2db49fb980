/*
 * Declares the favorite row binding: one MediaListItem view plus bindable fields for the Favorite
 * item, a thumbnail string and the adapter callbacks. The getters return the last stored values,
 * and the setters are abstract. The inflate and bind overloads all target R.layout.item_favorite,
 * and those without a component use DataBindingUtil.getDefaultComponent().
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
import org.valnoria.medialibrary.ux.favorite.FavoritesAdapter;

public abstract class ItemFavoriteBinding extends ViewDataBinding {

  // views
  @NonNull
  public final org.valnoria.mobile.uikit.widget.list.MediaListItem favoriteListItem;
  // variables
  @Bindable
  protected org.valnoria.medialibrary.model.db.main.favorite.Favorite mItem;
  @Bindable
  protected String mThumbnail;
  /**
   * The callbacks receive the row's asset clicks and remove clicks from the concrete binding.
   */
  @Bindable
  protected FavoritesAdapter.FavoriteAdapterCallbacks mCallbacks;

  /**
   * Only stores the view the subclass has already located; _localFieldCount is passed on to
   * ViewDataBinding.
   */
  protected ItemFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
      , org.valnoria.mobile.uikit.widget.list.MediaListItem favoriteListItem
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteListItem = favoriteListItem;
  }

  public abstract void setItem(@Nullable org.valnoria.medialibrary.model.db.main.favorite.Favorite Item);

  @Nullable
  public org.valnoria.medialibrary.model.db.main.favorite.Favorite getItem() {
    return mItem;
  }

  public abstract void setThumbnail(@Nullable String Thumbnail);

  @Nullable
  public String getThumbnail() {
    return mThumbnail;
  }

  public abstract void setCallbacks(@Nullable FavoritesAdapter.FavoriteAdapterCallbacks Callbacks);

  @Nullable
  public FavoritesAdapter.FavoriteAdapterCallbacks getCallbacks() {
    return mCallbacks;
  }

  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; a non-null root also supplies
    // layout params.
    return ViewDataBinding.<ItemFavoriteBinding>inflateInternal(inflater, R.layout.item_favorite, root, attachToRoot, component);
  }
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row is returned detached, and its root layout params are not resolved
    // against a container.
    return ViewDataBinding.<ItemFavoriteBinding>inflateInternal(inflater, R.layout.item_favorite, null, false, component);
  }
  public static ItemFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.item_favorite.
    return (ItemFavoriteBinding)bind(component, view, R.layout.item_favorite);
  }
}
