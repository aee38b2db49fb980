/*
 * The table is dropped rather than altered, so no old rows or collectionId defaults are needed.
 * The new columns and key must match what Room expects for NavigationAsset at version 19.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Rebuilds NavigationAsset with collectionId in its key, so that an asset in two discovery rows (saved under one
 * parentId) is kept once for each row. The table is a cache: its rows are discarded and fetched again.
 */
class MainMigration19 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("RUNNING MIGRATION --- 18 to 19")
        // Requires NavigationAsset to exist at version 18; without IF EXISTS this drop throws
        // otherwise.
        database.execSQL("DROP TABLE `NavigationAsset`")
        // Example: asset A under parent P in collections C1 and C2 now gives rows (A, P, C1) and
        // (A, P, C2), two rows where the old key allowed one.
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
                "PRIMARY KEY(`assetId`, `parentId`, `collectionId`))")
    }
}
