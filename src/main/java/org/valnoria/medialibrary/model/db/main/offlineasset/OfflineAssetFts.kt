/*
 * Room entity for an FTS4 table over offline asset text; assetId ties a match to its OfflineAsset
 * row.
 */
package org.valnoria.medialibrary.model.db.main.offlineasset

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

/**
 * Full-text index of offline asset titles and descriptions, keyed by rowid like every FTS table.
 */
@Fts4
@Entity(tableName = OfflineAssetFts.TABLE_NAME)
class OfflineAssetFts {
    /**
     * The rowid column is the table's built-in row id, so Room adds no separate key column.
     */
    @PrimaryKey
    @ColumnInfo(name = "rowid")
    var rowId: Int = 0

    var assetId: String = ""
    var title: String = ""
    var description: String = ""

    companion object {
        const val TABLE_NAME = "OfflineAssetFts"
    }
}
