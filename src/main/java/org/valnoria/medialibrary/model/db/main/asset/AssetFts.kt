/*
 * Room entity for an FTS4 table; assetId is a plain text column in it that leads a match back to
 * its asset row.
 */
package org.valnoria.medialibrary.model.db.main.asset

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

/**
 * Full-text index of asset titles and descriptions; FTS tables key their rows by rowid.
 */
@Fts4
@Entity(tableName = AssetFts.TABLE_NAME)
class AssetFts {
    /**
     * Mapping the field to rowid binds it to the FTS table's built-in row id instead of adding a
     * column.
     */
    @PrimaryKey
    @ColumnInfo(name = "rowid")
    var rowId: Int = 0

    var assetId: String = ""
    var title: String = ""
    var description: String = ""

    companion object {
        const val TABLE_NAME = "AssetFts"
    }
}
