/*
 * Creates a new, empty `Playlist` table keyed by `playlistId`.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class MainMigration17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {

        Timber.d("RUNNING MIGRATION --- 16 to 17")

        database.beginTransaction()
        // No rows are copied in, because the earlier playlist data stays in `Presentationlist`
        // after MainMigration16. IF NOT EXISTS finds the name free because that migration renamed
        // the old table away.
        try {
            // Create Table
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `Playlist`
                        (`playlistId` TEXT NOT NULL,
                        `title` TEXT NOT NULL,
                        `deleted` INTEGER NOT NULL,
                        `version` INTEGER NOT NULL,
                        `dirty` INTEGER NOT NULL,
                        `created` TEXT NOT NULL,
                        `lastModified` TEXT NOT NULL,
                        PRIMARY KEY(`playlistId`))""")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
