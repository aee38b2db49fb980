/*
 * Moves the database from version 8 to 9 with no schema or data change.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MainMigration9 : Migration(8, 9) {
    // NO CHANGES
    override fun migrate(database: SupportSQLiteDatabase) {

    }
}
