/*
 * Room entity for one saved search text. The unique index on query keeps each text once, and an id
 * of 0 lets the database assign the key.
 */
package org.valnoria.medialibrary.model.db.main.searchhistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = SearchHistory.TABLE_NAME,
    indices = [Index("query", unique = true)]
)
class SearchHistory {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "query")
    var query: String = ""

    companion object {
        const val TABLE_NAME = "SearchHistory"
    }
}
