/*
 * Declares the one method through which a component injects a FavoritesFragment.
 */
package org.valnoria.medialibrary.ux.favorite;

public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
