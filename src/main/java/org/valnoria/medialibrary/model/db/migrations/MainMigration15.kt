/*
 * Adds a `deleted` integer column to `OfflineAsset`.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class MainMigration15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("RUNNING MIGRATION --- 14 to 15")

        database.beginTransaction()
        // SQLite only accepts a NOT NULL column added this way if it has a non-null default. The
        // DEFAULT 0 also sets the column to 0 in every existing row.
        try {
            // Add deleted column
            database.execSQL(
                "ALTER TABLE `OfflineAsset` ADD COLUMN `deleted` INTEGER DEFAULT 0 NOT NULL"
            )

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
