/*
 * Rebuilds three tables, `NavigationAsset`, `NavigationCollection` and `OfflineAsset`, each by the
 * same four steps. Each step creates a `...New` table, copies rows by listing the columns to keep,
 * drops the old table and renames the new one into place. Any column missing from a select list is
 * discarded. For `OfflineAsset` that column is `subtitle`, which the table has held since
 * MainMigration11. The two navigation tables get composite primary keys that pair the item id with
 * `parentId`. All three rebuilds share one transaction, so a failure in any of them restores every
 * table.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class MainMigration14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("RUNNING MIGRATION --- 13 to 14")

        database.beginTransaction()
        // Each INSERT matches columns by position against its new table, so the order of the
        // select list must mirror the CREATE statement.
        try {
            // Create new Table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `NavigationAssetNew` (`assetId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `downloadUrl` TEXT, `streamUrl` TEXT, `duration` INTEGER, `size` INTEGER, `mime` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `position` INTEGER NOT NULL, `cacheDate` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`assetId`, `parentId`))"
            )

            // Copy data
            database.execSQL(
                "INSERT INTO `NavigationAssetNew` SELECT `assetId`, `parentId`, `assetType`, `language`, `title`, `description`, `downloadUrl`, `streamUrl`, `duration`, `size`, `mime`, `thumbnail`, `position`, `cacheDate`, `totalCount` FROM `NavigationAsset`"
            )

            // Delete old Table
            database.execSQL("DROP TABLE `NavigationAsset`")

            // The rename has to come after the DROP, because the name `NavigationAsset` is taken
            // until the old table is gone.
            database.execSQL("ALTER TABLE `NavigationAssetNew` RENAME TO `NavigationAsset`")

            // Create new Table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `NavigationCollectionNew` (`collectionId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `position` INTEGER NOT NULL, `cacheDate` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`collectionId`, `parentId`))"
            )

            // Copy data
            database.execSQL(
                "INSERT INTO `NavigationCollectionNew` SELECT `collectionId`, `parentId`, `language`, `title`, `description`, `thumbnail`, `position`, `cacheDate`, `totalCount` FROM `NavigationCollection`"
            )

            // Delete old Table
            database.execSQL("DROP TABLE `NavigationCollection`")

            // Under the key (`collectionId`, `parentId`), the same collection can appear under
            // several parents, with one row each. Two old rows sharing both values would make the
            // INSERT fail and roll back the whole migration.
            database.execSQL("ALTER TABLE `NavigationCollectionNew` RENAME TO `NavigationCollection`")

            // Create new Table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `OfflineAssetNew` (`assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `downloadUrl` TEXT, `streamUrl` TEXT, `duration` INTEGER, `size` INTEGER, `mime` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `downloaded` INTEGER NOT NULL, `file` TEXT, `textSlideHtml` TEXT, `textSlideStyle` TEXT, PRIMARY KEY(`assetId`))"
            )

            // Copy data
            database.execSQL(
                "INSERT INTO `OfflineAssetNew` SELECT `assetId`, `assetType`, `language`, `title`, `description`, `downloadUrl`, `streamUrl`, `duration`, `size`, `mime`, `thumbnail`, `downloaded`, `file`, `textSlideHtml`, `textSlideStyle` FROM `OfflineAsset`"
            )

            // Delete old Table
            database.execSQL("DROP TABLE `OfflineAsset`")

            database.execSQL("ALTER TABLE `OfflineAssetNew` RENAME TO `OfflineAsset`")

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
