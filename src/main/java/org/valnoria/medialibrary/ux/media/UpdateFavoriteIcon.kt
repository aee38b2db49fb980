/*
 * Swaps the favorite menu icon, and does nothing while favoriteMenuItem is null.
 */
package org.valnoria.medialibrary.ux.media

internal fun MediaDetailFragment.updateFavoriteIcon(isFavorite: Boolean) {
    favoriteMenuItem?.setIcon(if (isFavorite) favoriteDrawable else unfavoriteDrawable)
}
