/*
 * Marks the entry holding a text slide and its offline asset as deleted, updates the owning
 * playlist's modified time, and posts a remove analytics event; an unknown assetId does nothing.
 */
package org.valnoria.medialibrary.model.data.presentation

import java.time.LocalDateTime
import org.valnoria.medialibrary.model.db.main.MainDatabase

internal suspend fun PresentationRepository.removeTextSlideFromPresentation(database: MainDatabase, assetId: String) {
    val entry = database.entryDao.findByAssetId(assetId) ?: return
    database.entryDao.markDeleted(entry.entryId)
    database.offlineAssetDao.markDeleted(assetId)
    database.presentationlistDao.updateLastModified(entry.playlistId, LocalDateTime.now())

    // Analytics event
    analytics.postEvent("Remove", mapOf("remove type" to "text slide"))
}
