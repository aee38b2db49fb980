/*
 * Row shape of the NavigationMedia database view, which merges collection rows and asset rows from
 * NavigationMediaDao.SUB_QUERY into one list-item type; collection rows carry type COLLECTION.
 */
package org.valnoria.medialibrary.model.db.main.navigationmedia

import androidx.room.DatabaseView
import java.time.LocalDateTime

import org.valnoria.medialibrary.model.data.media.MediaType

/**
 * The view also exposes collectionId, and queries can filter on it even though this class has no
 * property for it.
 */
@DatabaseView(viewName = NavigationMedia.TABLE_NAME, value = "SELECT * FROM " + NavigationMediaDao.SUB_QUERY)
data class NavigationMedia(
    var itemId: String = "",
    var parentId: String = "",
    var type: MediaType,
    var language: String = "",
    var title: String = "",
    var description: String = "",
    var thumbnail: String = "",
    var duration: Long? = 0,
    var size: Long? = 0,
    var favorite: Boolean = false,

    var position: Long = 0,
    var cacheDate: LocalDateTime = LocalDateTime.now(),
    var totalCount: Long = 0
) {
    companion object {
        const val TABLE_NAME = "NavigationMedia"
    }
}
