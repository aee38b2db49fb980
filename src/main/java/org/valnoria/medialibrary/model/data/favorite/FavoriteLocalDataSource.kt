package org.valnoria.medialibrary.model.data.favorite

import androidx.lifecycle.LiveData
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.dbtools.android.room.toLiveData
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.favorite.Favorite
import org.valnoria.medialibrary.model.db.main.favoriteasset.FavoriteAsset
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset

@Singleton
class FavoriteLocalDataSource @Inject constructor(
    private val mainDatabaseWrapper: MainDatabaseWrapper
) {
    fun getFavorites(sort: FavoriteSort): LiveData<List<Favorite>> {
        val database = mainDatabaseWrapper.database
        // The query is rerun on Dispatchers.IO whenever the OfflineAsset or FavoriteAsset table
        // changes, so the list follows both tables.
        return database.toLiveData(
            arrayOf("OfflineAsset", "FavoriteAsset"),
            Dispatchers.IO
        ) {
            when (sort) {
                FavoriteSort.ALPHA -> database.favoriteDao.findAllOrderByTitle()
                FavoriteSort.TYPE -> database.favoriteDao.findAllOrderByType()
            }
        }
    }

    fun getFavoriteStatusFlow(assetId: String): Flow<Boolean> = mainDatabaseWrapper.favoriteAssetDao.isFavoriteFlow(assetId)

    suspend fun markFavorite(asset: OfflineAsset) {
        val database = mainDatabaseWrapper.database
        val dao = database.favoriteAssetDao

        val assetId = asset.assetId
        val favorite = dao.findByAssetIdIgnoreDeleted(assetId)

        val now = LocalDateTime.now()

        // Restore a previously deleted favorite instead of creating a new one
        val toSave = if (favorite != null && favorite.deleted) {
            favorite.also {
                it.deleted = false
                // dirty marks the row as changed locally; every save path here sets it.
                it.dirty = true
                it.lastModified = now
            }
        } else {
            val newFavoriteId = FavoriteAsset.genFavoriteId()
            FavoriteAsset(
                favoriteId = newFavoriteId,
                assetId = assetId,
                assetType = asset.assetType,
                favoriteDate = now,
                dirty = true,
                lastModified = now
            )
        }

        dao.insert(toSave)
    }

    suspend fun updateFavorite(asset: OfflineAsset) {
        val database = mainDatabaseWrapper.database
        val dao = database.favoriteAssetDao

        val assetId = asset.assetId
        val favorite = dao.findByAssetIdIgnoreDeleted(assetId)
        // Only assets that already have a favorite row are updated; with no row this returns
        // without saving anything.
        val favoriteId = favorite?.favoriteId ?: return

        val now = LocalDateTime.now()

        val toSave = if (favorite.deleted) {
            favorite.also {
                // A removed favorite stays removed; only the row is refreshed.
                it.dirty = true
                it.lastModified = now
            }
        } else {
            // Keeps the existing favoriteId but resets favoriteDate to now, so an update replaces
            // the row under the same id.
            FavoriteAsset(
                favoriteId = favoriteId,
                assetId = assetId,
                assetType = asset.assetType,
                favoriteDate = now,
                dirty = true,
                lastModified = now
            )
        }

        dao.insert(toSave)
    }

    /**
     * Soft delete: the row is flagged through markDeletedByAssetId rather than removed, so
     * markFavorite can restore it later, and flagged dirty, so the next sync sends the deletion.
     * It returns once both flags are written.
     */
    suspend fun removeFavorite(assetId: String) {
        withContext(Dispatchers.IO) {
            mainDatabaseWrapper.favoriteAssetDao.markDeletedByAssetId(assetId)
            mainDatabaseWrapper.favoriteAssetDao.markDirtyByAssetId(assetId)
        }
    }

    suspend fun isFavorite(assetId: String) = mainDatabaseWrapper.favoriteAssetDao.isFavorite(assetId)
}
