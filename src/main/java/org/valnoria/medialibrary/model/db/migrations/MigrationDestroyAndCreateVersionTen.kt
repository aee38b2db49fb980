/*
 * Wipes an old database and lays down the version 10 schema inside one transaction. It reads
 * sqlite_master for triggers, views and tables and ranks them for dropping. It runs the drops in
 * rank order, then each statement of VERSION_TEN_SCHEMA. startVersion comes from the constructor,
 * so one class can be registered for each outdated version. Any failing statement rolls the whole
 * change back and leaves the old schema untouched.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Upgrades a database older than version 9 straight to version 10: its data is not carried over. Every
 * table, view and trigger it holds is dropped, then the version 10 tables are created as MainMigration10
 * leaves them, so the later migrations run on from there.
 */
class MigrationDestroyAndCreateVersionTen(startVersion: Int) : Migration(startVersion, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("RUNNING MIGRATION --- $startVersion to 10 (destroy and create)")

        // endTransaction sits in finally so it runs on every path; it commits only when
        // setTransactionSuccessful was reached, otherwise the drops are undone too.
        database.beginTransaction()
        try {
            // Triggers and views go first, and FTS tables before the rest, since dropping one drops its
            // shadow tables too; each drop that follows checks that its object still exists.
            val schemaObjects = mutableListOf<Pair<Int, String>>()
            // The filter values are bound, not spliced into the SQL. Indexes are not listed
            // because dropping a table drops its indexes. Names starting with sqlite_ are skipped
            // because SQLite refuses to drop its own tables such as sqlite_sequence, and
            // android_metadata stays because Android keeps the database locale there.
            database.query(
                "SELECT type, name, sql FROM sqlite_master WHERE type IN (?, ?, ?) AND name NOT LIKE ? AND name != ?",
                arrayOf("trigger", "view", "table", "sqlite_%", "android_metadata")
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val type = cursor.getString(0)
                    // Ranks are 0 for triggers and views, 1 for FTS virtual tables and 2 for
                    // ordinary tables. Example: an FTS table Docs ranks 1 and its shadow table
                    // Docs_content ranks 2, so when the shadow's DROP runs the table is already
                    // gone and IF EXISTS makes it a no-op.
                    val order = when {
                        type != "table" -> 0
                        // orEmpty() treats a null sql value as an ordinary table instead of
                        // failing, and ignoreCase also catches lower-case DDL.
                        cursor.getString(2).orEmpty().startsWith("CREATE VIRTUAL", ignoreCase = true) -> 1
                        else -> 2
                    }
                    // Doubling each backtick keeps a name that contains one a single quoted
                    // identifier, so a`b becomes `a``b`; uppercase() turns trigger into TRIGGER
                    // for the statement.
                    schemaObjects.add(order to "DROP ${type.uppercase()} IF EXISTS `${cursor.getString(1).replace("`", "``")}`")
                }
            }
            // The drops run only after the cursor is closed, so sqlite_master is never changed
            // while it is being read. sortedBy is stable, so objects of equal rank keep their
            // sqlite_master order.
            schemaObjects.sortedBy { it.first }.forEach { database.execSQL(it.second) }

            // The CREATE INDEX statements lack IF NOT EXISTS and would throw if an index of the
            // same name were left, which the drops above rule out.
            VERSION_TEN_SCHEMA.forEach { database.execSQL(it) }

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /**
         * SQLite compares table names without regard to case, so downloadQueueItem here is the
         * table that DownloadView's SQL calls DownloadQueueItem. The unique index on
         * searchHistory.query allows one row per distinct query text.
         */
        private val VERSION_TEN_SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `downloadQueueItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `androidDownloadId` INTEGER NOT NULL, `processingDownloadedItem` INTEGER NOT NULL, `assetId` TEXT NOT NULL, `title` TEXT NOT NULL, `assetType` TEXT NOT NULL, `sourceUri` TEXT, `destinationUri` TEXT NOT NULL, `startTime` TEXT)",
            "CREATE INDEX `index_downloadQueueItem_androidDownloadId` ON `downloadQueueItem` (`androidDownloadId`)",
            "CREATE INDEX `index_downloadQueueItem_assetId` ON `downloadQueueItem` (`assetId`)",
            "CREATE TABLE IF NOT EXISTS `language` (`iso6393` TEXT NOT NULL, `bcp47` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`iso6393`))",
            "CREATE TABLE IF NOT EXISTS `navigationAsset` (`assetId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `downloadUrl` TEXT, `streamUrl` TEXT, `duration` INTEGER, `size` INTEGER, `mime` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `position` INTEGER NOT NULL, `cacheDate` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`assetId`, `parentId`))",
            "CREATE TABLE IF NOT EXISTS `navigationCollection` (`collectionId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `position` INTEGER NOT NULL, `cacheDate` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`collectionId`, `parentId`))",
            "CREATE TABLE IF NOT EXISTS `offlineAsset` (`assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `downloadUrl` TEXT, `streamUrl` TEXT, `duration` INTEGER, `size` INTEGER, `mime` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `downloaded` INTEGER NOT NULL, `file` TEXT, PRIMARY KEY(`assetId`))",
            "CREATE TABLE IF NOT EXISTS `playlist` (`playlistId` TEXT NOT NULL, `title` TEXT NOT NULL, `dirty` INTEGER NOT NULL, `created` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`playlistId`))",
            "CREATE INDEX `index_playlist_created` ON `playlist` (`created`)",
            "CREATE INDEX `index_playlist_lastModified` ON `playlist` (`lastModified`)",
            "CREATE TABLE IF NOT EXISTS `entry` (`entryId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `title` TEXT NOT NULL, `notes` TEXT NOT NULL, `assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `startPosition` INTEGER NOT NULL, `endPosition` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`entryId`))",
            "CREATE INDEX `index_entry_playlistId` ON `entry` (`playlistId`)",
            "CREATE INDEX `index_entry_lastModified` ON `entry` (`lastModified`)",
            "CREATE TABLE IF NOT EXISTS `favoriteAsset` (`favoriteId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `favoriteDate` TEXT NOT NULL, `dirty` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`favoriteId`))",
            "CREATE INDEX `index_favoriteAsset_assetId` ON `favoriteAsset` (`assetId`)",
            "CREATE INDEX `index_favoriteAsset_lastModified` ON `favoriteAsset` (`lastModified`)",
            "CREATE TABLE IF NOT EXISTS `searchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX `index_searchHistory_query` ON `searchHistory` (`query`)",
        )
    }
}
