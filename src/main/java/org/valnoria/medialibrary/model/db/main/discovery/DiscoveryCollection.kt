/*
 * Room entity holding one row per discovery collection, keyed by collectionId, with a table name
 * constant the DAO queries reuse.
 */
package org.valnoria.medialibrary.model.db.main.discovery

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DiscoveryCollection.TABLE_NAME)
data class DiscoveryCollection(
        @PrimaryKey
        var collectionId: String = "",

        var collectionTitle: String = ""
) {
    companion object {
        const val TABLE_NAME = "DiscoveryCollection"
    }
}
