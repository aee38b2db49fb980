/*
 * Rebuilds the `offlineAsset` table to add two nullable columns, `textSlideHtml` and
 * `textSlideStyle`, while keeping every existing row. A new table is created beside the old one
 * and filled from it. The old table is then dropped and the new one takes its name, all in one
 * transaction.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class MainMigration11 : Migration(10, 11) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("RUNNING MIGRATION --- 10 to 11")

        // If any statement below throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the work back, so the table stays as it was.
        database.beginTransaction()
        // The INSERT copies by position, so its select list must follow the column order of
        // `offlineAsset_New`. The two trailing NULLs fill the new text-slide columns for every
        // copied row.
        try {
            // Create Table
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `offlineAsset_New` (
                    `assetId` TEXT NOT NULL, 
                    `assetType` TEXT NOT NULL, 
                    `language` TEXT NOT NULL, 
                    `title` TEXT NOT NULL, 
                    `subtitle` TEXT NOT NULL, 
                    `description` TEXT NOT NULL, 
                    `downloadUrl` TEXT, 
                    `streamUrl` TEXT, 
                    `duration` INTEGER, 
                    `size` INTEGER, 
                    `mime` TEXT NOT NULL, 
                    `thumbnail` TEXT NOT NULL, 
                    `downloaded` INTEGER NOT NULL, 
                    `file` TEXT, 
                    `textSlideHtml` TEXT, 
                    `textSlideStyle` TEXT,
                    PRIMARY KEY(`assetId`))"""
            )

            // Insert Data
            database.execSQL(
                "INSERT INTO `offlineAsset_New` SELECT `assetId`, `assetType`, `language`, `title`, `subtitle`, `description`, `downloadUrl`, `streamUrl`, `duration`, `size`, `mime`, `thumbnail`, `downloaded`, `file`, NULL, NULL FROM `offlineAsset`"
            )

            // Drop the old table
            database.execSQL("DROP TABLE `offlineAsset`")

            // Rename new table
            database.execSQL("ALTER TABLE `offlineAsset_New` RENAME TO `offlineAsset`")

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
