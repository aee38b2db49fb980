/*
 * Wraps the favorite store for callers. Reads go straight to FavoriteLocalDataSource. Writes run
 * on a GlobalScope IO coroutine: each first resolves the asset through MediaRepository, then
 * changes the store, and a toggle also posts an analytics event.
 */
package org.valnoria.medialibrary.model.data.favorite

import androidx.lifecycle.LiveData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.db.main.favorite.Favorite

@Singleton
class FavoriteRepository @Inject constructor(
    private val favoriteLocalDataSource: FavoriteLocalDataSource,
    private val mediaRepository: MediaRepository,
    private val analytics: Analytics
) {

    fun getFavorites(sort: FavoriteSort): LiveData<List<Favorite>> {
        return favoriteLocalDataSource.getFavorites(sort)
    }

    fun getFavoriteStatusFlow(assetId: String): Flow<Boolean> {
        return favoriteLocalDataSource.getFavoriteStatusFlow(assetId)
    }

    suspend fun isFavorite(assetId: String): Boolean {
        return withContext(Dispatchers.IO) {
            favoriteLocalDataSource.isFavorite(assetId)
        }
    }

    /**
     * Returns at once and the work runs later on an IO coroutine tied to no lifecycle, so callers
     * cannot await or cancel it, and two quick calls may finish in either order.
     */
    fun setFavorite(assetId: String, favorite: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            if (!favorite) {
                favoriteLocalDataSource.removeFavorite(assetId)
                mediaRepository.cleanUpRecord(assetId)
            } else {
                // Adding needs an asset record; if none can be got or created, the coroutine ends
                // and neither the favorite nor the event is written.
                val asset = mediaRepository.getOrCreateOfflineAsset(assetId) ?: return@launch
                favoriteLocalDataSource.markFavorite(asset)
            }

            // The asset is read after the change so the event carries its title and type filter; a
            // null here only skips the event, since the store change above has already happened.
            val asset = mediaRepository.getAsset(assetId) ?: return@launch
            val event = if (favorite) "Add" else "Remove"
            // For example, adding puts the extra entry "add type" -> "favorite asset" in the event
            // map.
            val typeKey = if (favorite) "add type" to "favorite asset" else "remove type" to "favorite asset"
            analytics.postEvent(
                event,
                mapOf("asset id" to assetId, "asset title" to asset.title, "type" to asset.assetType.filter, typeKey)
            )
        }
    }

    fun updateFavorite(assetId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val asset = mediaRepository.getOrCreateOfflineAsset(assetId) ?: return@launch
            favoriteLocalDataSource.updateFavorite(asset)
        }
    }

}
