/*
 * Room entity for the Language table, keyed by iso6393, with lookup indices on bcp47 and name.
 */
package org.valnoria.medialibrary.model.db.main.language

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = Language.TABLE_NAME,
    indices = [
        Index(value = ["iso6393"], unique = true),
        Index(value = ["bcp47"]),
        Index(value = ["name"]),
    ],
)
class Language {

    @PrimaryKey var iso6393: String = ""

    var bcp47: String = ""

    var name: String = ""

    companion object {
        const val TABLE_NAME = "Language"
    }

}
