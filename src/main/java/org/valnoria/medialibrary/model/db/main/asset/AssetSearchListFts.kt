/*
 * Room entity for an FTS4 table over search result titles; assetId links a match to its asset.
 */
package org.valnoria.medialibrary.model.db.main.asset

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

/**
 * Full-text index of the titles in a search result list, keyed by rowid like every FTS table.
 */
@Fts4
@Entity(tableName = AssetSearchListFts.TABLE_NAME)
class AssetSearchListFts {
    /**
     * Naming the column rowid reuses SQLite's own row id, so no extra key column is created.
     */
    @PrimaryKey
    @ColumnInfo(name = "rowid")
    var rowId: Int = 0

    var assetId: String = ""
    var title: String = ""

    companion object {
        const val TABLE_NAME = "AssetSearchListFts"
    }
}
