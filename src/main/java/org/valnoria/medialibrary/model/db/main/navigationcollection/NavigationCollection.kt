package org.valnoria.medialibrary.model.db.main.navigationcollection

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.time.LocalDateTime

/**
 * Room table of navigation collections; each row is keyed by navigationId and the parentId it is
 * grouped under.
 */
@Entity(tableName = NavigationCollection.TABLE_NAME, primaryKeys = ["navigationId", "parentId"])
class NavigationCollection {
    var navigationId: String = ""
    var parentId: String = ""
    var language: String = ""
    var title: String = ""
    var description: String = ""
    var thumbnail: String = ""

    var position: Long = 0
    @ColumnInfo(defaultValue = "0")


    var cacheDate: LocalDateTime = LocalDateTime.now()
    @ColumnInfo(defaultValue = "0")
    var totalCount: Long = 0

    var collectionId: String = ""


    companion object {
        const val TABLE_NAME = "NavigationCollection"
    }
}
