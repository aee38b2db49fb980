/*
 * Maps each Boolean from the flow onto the favorite menu icon through updateFavoriteIcon, where
 * true selects favoriteDrawable.
 */
package org.valnoria.medialibrary.ux.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MediaDetailFragment.collectFavorites(flow: Flow<Boolean>) {
    flow
        .collectLatest { isFavorite ->
            updateFavoriteIcon(isFavorite)
        }
}
