/*
 * Renames the `Playlist` table to `Presentationlist`, so its rows and columns move unchanged under
 * the new name.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class MainMigration16: Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("RUNNING MIGRATION --- 15 to 16")

        database.beginTransaction()
        try {
            // This frees the name `Playlist` for the table that MainMigration17 creates.
            database.execSQL(
                    "ALTER TABLE `Playlist` RENAME TO `Presentationlist`"
            )


            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
