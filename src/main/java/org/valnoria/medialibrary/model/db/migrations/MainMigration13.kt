/*
 * Rebuilds the `Entry` table so that each entry carries its own `textSlideHtml` and
 * `textSlideStyle`, copied from the `OfflineAsset` row with the same `assetId`. The new table is
 * filled from the old one, the old one is dropped, and the new one is renamed to `Entry`. Its two
 * indices are created afterwards, all in one transaction.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class MainMigration13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("RUNNING MIGRATION --- 12 to 13")

        database.beginTransaction()
        // Both text-slide values come from correlated subqueries run per entry. For example, an
        // entry with `assetId` `a1` takes the fields of the `OfflineAsset` row `a1`, while an
        // entry with no matching asset gets NULL in both. `assetId` is the primary key of
        // `OfflineAsset`, so at most one row matches.
        try {
            // Create new Table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `EntryNew` " +
                        "(`entryId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                        "`textSlideHtml` TEXT, `textSlideStyle` TEXT, `notes` TEXT NOT NULL, " +
                        "`assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `startPosition` INTEGER NOT NULL, " +
                        "`endPosition` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, " +
                        "`lastModified` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `version` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`entryId`))"
            )

            // Copy data
            database.execSQL(
                "INSERT INTO `EntryNew` " +
                        "SELECT `entryId`, `playlistId`, `title`, (SELECT `textSlideHtml` FROM `OfflineAsset` WHERE `OfflineAsset`.`assetId` = `Entry`.`assetId`), (SELECT `textSlideStyle` FROM `OfflineAsset` WHERE `OfflineAsset`.`assetId` = `Entry`.`assetId`), `notes`, `assetId`, `assetType`, " +
                        "`startPosition`, `endPosition`, `displayOrder`, `dirty`, `lastModified`, `deleted`, `version` " +
                        "FROM `Entry`"
            )

            // Delete old Table
            database.execSQL("DROP TABLE `Entry`")

            database.execSQL("ALTER TABLE `EntryNew` RENAME TO `Entry`")

            // SQLite drops a table's indices along with the table, so both indices are created on
            // the renamed `Entry` after the swap.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Entry_playlistId` ON `Entry` (`playlistId`)")

            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Entry_lastModified` ON `Entry` (`lastModified`)")

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
