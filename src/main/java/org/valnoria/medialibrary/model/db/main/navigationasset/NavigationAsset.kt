/*
 * Room entity caching one media asset as it appears under a parent item within a collection, with
 * its display metadata, links, list position and cache time.
 */
package org.valnoria.medialibrary.model.db.main.navigationasset

import androidx.room.Entity
import java.time.LocalDateTime

import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.ui.util.URLUtil

/**
 * The same assetId can be stored once per parent and collection pair, and collectionId's empty
 * default still takes part in the key.
 */
@Entity(primaryKeys = ["assetId", "parentId", "collectionId"])
data class NavigationAsset(
    val assetId: String,
    val parentId: String,
    val assetType: MediaType,
    var language: String = "",
    var title: String = "",
    var description: String = "",
    var downloadUrl: String? = null,
    var streamUrl: String? = null,
    var duration: Long? = null,
    var size: Long? = null,
    var mime: String = "",
    var thumbnail: String = "",
    var position: Long = 0,
    var cacheDate: LocalDateTime = LocalDateTime.now(),
    var totalCount: Long = 0,
    var collectionId: String = "",
) {
    fun getSafeDownloadUrl(): String =
        (if (URLUtil.isHttpUrl(downloadUrl)) downloadUrl?.replaceFirst("http", "https", ignoreCase = true) else downloadUrl) ?: ""

    companion object {
        const val TABLE_NAME = "NavigationAsset"
    }
}
