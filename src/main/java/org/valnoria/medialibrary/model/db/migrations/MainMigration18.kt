/*
 * Adds a `DiscoveryCollection` table and replaces `NavigationAsset` and `NavigationCollection`
 * with new versions that each carry a required `collectionId` column. Unlike the earlier rebuilds,
 * the navigation tables are dropped and recreated without copying, so every row they held is
 * discarded and they start empty. All statements share one transaction, so a failure leaves the
 * old tables and their data in place.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class MainMigration18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {

        Timber.d("RUNNING MIGRATION --- 17 to 18")

        database.beginTransaction()
        try {
            //  Create Table
            database.execSQL("CREATE TABLE IF NOT EXISTS `DiscoveryCollection`" +
                    "(`collectionId` TEXT NOT NULL," +
                    "`collectionTitle` TEXT NOT NULL," +
                    "PRIMARY KEY(`collectionId`))"
            )

            // Update, Drop, Create Table
            database.execSQL("DROP TABLE `NavigationAsset`")
            // The DROP just above runs first, so IF NOT EXISTS never finds an old
            // `NavigationAsset` and the new schema always applies.
            database.execSQL("CREATE TABLE IF NOT EXISTS `NavigationAsset` (" +
                    "`assetId` TEXT NOT NULL, " +
                    "`parentId` TEXT NOT NULL, " +
                    "`assetType` TEXT NOT NULL, " +
                    "`language` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "`downloadUrl` TEXT, " +
                    "`streamUrl` TEXT, " +
                    "`duration` INTEGER, " +
                    "`size` INTEGER, " +
                    "`mime` TEXT NOT NULL, " +
                    "`thumbnail` TEXT NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "`cacheDate` TEXT NOT NULL, " +
                    "`totalCount` INTEGER NOT NULL, " +
                    "`collectionId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`assetId`, `parentId`))")

            database.execSQL("DROP TABLE `NavigationCollection`")
            // The key that used `collectionId` now uses `navigationId`, as (`navigationId`,
            // `parentId`), and `collectionId` becomes a separate required column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `NavigationCollection` (" +
                    "`navigationId` TEXT NOT NULL, " +
                    "`parentId` TEXT NOT NULL, " +
                    "`language` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "`thumbnail` TEXT NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "`cacheDate` TEXT NOT NULL, " +
                    "`totalCount` INTEGER NOT NULL, " +
                    "`collectionId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`navigationId`, `parentId`))")


            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
