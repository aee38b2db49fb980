/*
 * Moves the main database from schema version 9 to 10 inside one explicit transaction. It first
 * removes leftover full-text-search tables and a fixed list of views. It then rebuilds each data
 * table under camelCase names: create the new table, copy rows with INSERT ... SELECT, drop the
 * old table, then rename it and re-create indexes where needed. Integer asset_type codes 0 to 6
 * become text labels through one INSERT per code, and millisecond timestamps become local
 * date-time text. Each copy must finish before its source table is dropped.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Room runs migrate when an existing database at version 9 has to reach version 10.
 */
class MainMigration10 : Migration(9, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("RUNNING MIGRATION --- 9 to 10")

        // If any execSQL throws, the finally block ends the transaction without
        // setTransactionSuccessful, so every change here is rolled back and the exception reaches
        // Room.
        database.beginTransaction()

        try {
            // Clean up FTS orphaned tables

            database.execSQL("DROP TABLE IF EXISTS `DBTOOLS_METADATA`")
            // The full-text-search shadow tables are dropped before the virtual table's own schema
            // entry is removed, so no table of that family is left behind. IF EXISTS makes each
            // statement do nothing when the table is absent.
            database.execSQL("DROP TABLE IF EXISTS `navigation_asset_fts_content`")
            database.execSQL("DROP TABLE IF EXISTS `navigation_asset_fts_docsize`")
            database.execSQL("DROP TABLE IF EXISTS `navigation_asset_fts_segdir`")
            database.execSQL("DROP TABLE IF EXISTS `navigation_asset_fts_segments`")
            database.execSQL("DROP TABLE IF EXISTS `navigation_asset_fts_stat`")

            // Deleting the sqlite_master row removes navigation_asset_fts from the schema without
            // a DROP TABLE, which for a virtual table would call into its module. writable_schema
            // must be ON for that DELETE, and it is turned OFF right after so later statements
            // change the schema only through normal DDL.
            database.execSQL("PRAGMA writable_schema = ON")
            database.execSQL("DELETE FROM sqlite_master WHERE type = 'table' AND name = 'navigation_asset_fts'")
            database.execSQL("PRAGMA writable_schema = OFF")

            // Clean up Views

            database.execSQL("DROP VIEW IF EXISTS `asset`")
            // Every listed view is dropped with IF EXISTS, and none is created again in this
            // migration.
            database.execSQL("DROP VIEW IF EXISTS `download_asset`")
            database.execSQL("DROP VIEW IF EXISTS `favorite`")
            database.execSQL("DROP VIEW IF EXISTS `navigation_media`")
            database.execSQL("DROP VIEW IF EXISTS `playlist_view`")
            database.execSQL("DROP VIEW IF EXISTS `playlist_entry`")
            database.execSQL("DROP VIEW IF EXISTS `presentation_entry`")

            // downloadQueueItem

            database.execSQL("CREATE TABLE IF NOT EXISTS `downloadQueueItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `androidDownloadId` INTEGER NOT NULL, `processingDownloadedItem` INTEGER NOT NULL, `assetId` TEXT NOT NULL, `title` TEXT NOT NULL, `assetType` TEXT NOT NULL, `sourceUri` TEXT, `destinationUri` TEXT NOT NULL, `startTime` TEXT)")
            // INSERT ... SELECT without a column list maps values by position, so the select order
            // must match the CREATE above. Each statement copies one asset_type code and writes
            // its label: 0 becomes 'UNKNOWN', 2 becomes 'AUDIO' and 6 becomes 'ASSET_THUMBNAIL'.
            // Rows with any other code are not copied and are gone once the old table is dropped.
            database.execSQL("INSERT INTO `downloadQueueItem` SELECT _id, android_download_id, processing_downloaded_item, asset_id, title, 'UNKNOWN', `source_uri`, `destination_uri`, `startTime` FROM `download_queue_item` WHERE `asset_type` = 0")
            database.execSQL("INSERT INTO `downloadQueueItem` SELECT _id, android_download_id, processing_downloaded_item, asset_id, title, 'COLLECTION', `source_uri`, `destination_uri`, `startTime` FROM `download_queue_item` WHERE `asset_type` = 1")
            database.execSQL("INSERT INTO `downloadQueueItem` SELECT _id, android_download_id, processing_downloaded_item, asset_id, title, 'AUDIO', `source_uri`, `destination_uri`, `startTime` FROM `download_queue_item` WHERE `asset_type` = 2")
            database.execSQL("INSERT INTO `downloadQueueItem` SELECT _id, android_download_id, processing_downloaded_item, asset_id, title, 'VIDEO', `source_uri`, `destination_uri`, `startTime` FROM `download_queue_item` WHERE `asset_type` = 3")
            database.execSQL("INSERT INTO `downloadQueueItem` SELECT _id, android_download_id, processing_downloaded_item, asset_id, title, 'IMAGE', `source_uri`, `destination_uri`, `startTime` FROM `download_queue_item` WHERE `asset_type` = 4")
            database.execSQL("INSERT INTO `downloadQueueItem` SELECT _id, android_download_id, processing_downloaded_item, asset_id, title, 'COLLECTION_THUMBNAIL', `source_uri`, `destination_uri`, `startTime` FROM `download_queue_item` WHERE `asset_type` = 5")
            database.execSQL("INSERT INTO `downloadQueueItem` SELECT _id, android_download_id, processing_downloaded_item, asset_id, title, 'ASSET_THUMBNAIL', `source_uri`, `destination_uri`, `startTime` FROM `download_queue_item` WHERE `asset_type` = 6")
            // The old table is dropped only after all seven copies. The new table already has its
            // final name, so no rename follows.
            database.execSQL("DROP TABLE `download_queue_item`")
            // The indexes on androidDownloadId and assetId are built after the copy. Any indexes
            // of the old table went away with its DROP TABLE.
            database.execSQL("CREATE  INDEX `index_downloadQueueItem_androidDownloadId` ON `downloadQueueItem` (`androidDownloadId`)")
            database.execSQL("CREATE  INDEX `index_downloadQueueItem_assetId` ON `downloadQueueItem` (`assetId`)")

            // language

            database.execSQL("CREATE TABLE IF NOT EXISTS `language_new` (`iso6393` TEXT NOT NULL, `bcp47` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`iso6393`))")
            // DISTINCT only removes rows that match in all three columns. Two rows with the same
            // iso639_3 but a different bcp_47 or name still collide on the iso6393 primary key, so
            // the INSERT throws and the whole migration rolls back.
            database.execSQL("INSERT INTO `language_new` SELECT DISTINCT `iso639_3`, `bcp_47`, `name` FROM language")
            // The table keeps the name language, so the rebuild goes through language_new: the old
            // table must be dropped before the new one can be renamed to it.
            database.execSQL("DROP TABLE `language`")
            database.execSQL("ALTER TABLE `language_new` RENAME TO `language`")

            // navigationAsset

            database.execSQL("CREATE TABLE IF NOT EXISTS `navigationAsset` (`assetId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `downloadUrl` TEXT, `streamUrl` TEXT, `duration` INTEGER, `size` INTEGER, `mime` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `position` INTEGER NOT NULL, `cacheDate` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`assetId`, `parentId`))")
            // This uses the same positional copy and code-to-label mapping as the download queue.
            // The pair (assetId, parentId) must be unique across all seven inserts, or the primary
            // key makes the migration throw.
            database.execSQL("INSERT INTO `navigationAsset` SELECT `asset_id`, `parent_id`, 'UNKNOWN', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `position`, `cache_date`, `total_count` FROM `navigation_asset` WHERE `asset_type` = 0")
            database.execSQL("INSERT INTO `navigationAsset` SELECT `asset_id`, `parent_id`, 'COLLECTION', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `position`, `cache_date`, `total_count` FROM `navigation_asset` WHERE `asset_type` = 1")
            database.execSQL("INSERT INTO `navigationAsset` SELECT `asset_id`, `parent_id`, 'AUDIO', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `position`, `cache_date`, `total_count` FROM `navigation_asset` WHERE `asset_type` = 2")
            database.execSQL("INSERT INTO `navigationAsset` SELECT `asset_id`, `parent_id`, 'VIDEO', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `position`, `cache_date`, `total_count` FROM `navigation_asset` WHERE `asset_type` = 3")
            database.execSQL("INSERT INTO `navigationAsset` SELECT `asset_id`, `parent_id`, 'IMAGE', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `position`, `cache_date`, `total_count` FROM `navigation_asset` WHERE `asset_type` = 4")
            database.execSQL("INSERT INTO `navigationAsset` SELECT `asset_id`, `parent_id`, 'COLLECTION_THUMBNAIL', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `position`, `cache_date`, `total_count` FROM `navigation_asset` WHERE `asset_type` = 5")
            database.execSQL("INSERT INTO `navigationAsset` SELECT `asset_id`, `parent_id`, 'ASSET_THUMBNAIL', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `position`, `cache_date`, `total_count` FROM `navigation_asset` WHERE `asset_type` = 6")
            // This table's full-text shadow tables and virtual table entry were already removed at
            // the start.
            database.execSQL("DROP TABLE `navigation_asset`")

            // navigationCollection

            database.execSQL("CREATE TABLE IF NOT EXISTS `navigationCollection` (`collectionId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `position` INTEGER NOT NULL, `cacheDate` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`collectionId`, `parentId`))")
            // SELECT * copies by position, so navigation_collection must yield exactly ten columns
            // in the new table's order. Otherwise the values land in the wrong fields or the
            // INSERT fails.
            database.execSQL("INSERT INTO `navigationCollection` SELECT * FROM `navigation_collection`")
            database.execSQL("DROP TABLE `navigation_collection`")

            // offlineAsset

            database.execSQL("CREATE TABLE IF NOT EXISTS `offlineAsset` (`assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `downloadUrl` TEXT, `streamUrl` TEXT, `duration` INTEGER, `size` INTEGER, `mime` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `downloaded` INTEGER NOT NULL, `file` TEXT, PRIMARY KEY(`assetId`))")
            // offlineAsset has no parentId, position, cacheDate or totalCount. Its downloaded and
            // file columns are copied unchanged, and asset_type maps to a label as above.
            database.execSQL("INSERT INTO `offlineAsset` SELECT `asset_id`, 'UNKNOWN', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `downloaded`, `file` FROM `offline_asset` WHERE `asset_type` = 0")
            database.execSQL("INSERT INTO `offlineAsset` SELECT `asset_id`, 'COLLECTION', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `downloaded`, `file` FROM `offline_asset` WHERE `asset_type` = 1")
            database.execSQL("INSERT INTO `offlineAsset` SELECT `asset_id`, 'AUDIO', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `downloaded`, `file` FROM `offline_asset` WHERE `asset_type` = 2")
            database.execSQL("INSERT INTO `offlineAsset` SELECT `asset_id`, 'VIDEO', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `downloaded`, `file` FROM `offline_asset` WHERE `asset_type` = 3")
            database.execSQL("INSERT INTO `offlineAsset` SELECT `asset_id`, 'IMAGE', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `downloaded`, `file` FROM `offline_asset` WHERE `asset_type` = 4")
            database.execSQL("INSERT INTO `offlineAsset` SELECT `asset_id`, 'COLLECTION_THUMBNAIL', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `downloaded`, `file` FROM `offline_asset` WHERE `asset_type` = 5")
            database.execSQL("INSERT INTO `offlineAsset` SELECT `asset_id`, 'ASSET_THUMBNAIL', `language`, `title`, `subtitle`, `description`, `download_url`, `stream_url`, `duration`, `size`, `mime`, `thumbnail`, `downloaded`, `file` FROM `offline_asset` WHERE `asset_type` = 6")
            database.execSQL("DROP TABLE `offline_asset`")

            // playlist

            database.execSQL("CREATE TABLE IF NOT EXISTS `playlist_new` (`playlistId` TEXT NOT NULL, `title` TEXT NOT NULL, `dirty` INTEGER NOT NULL, `created` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`playlistId`))")
            // created is copied as it is, while last_modified is divided by 1000, read as Unix
            // seconds, shifted to local time and formatted as YYYY-MM-DDTHH:MM:SS with no zone
            // offset. For an integer column, 1999 divides to 1, so the sub-second part is dropped.
            // A NULL last_modified gives NULL, which the NOT NULL column rejects, and the
            // migration rolls back.
            database.execSQL("INSERT INTO `playlist_new` SELECT `playlist_id`, `title`, `dirty`, `created`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `playlist`")
            database.execSQL("DROP TABLE `playlist`")
            database.execSQL("ALTER TABLE `playlist_new` RENAME TO `playlist`")
            // The indexes are created after the rename, so they attach to the final table name
            // playlist.
            database.execSQL("CREATE  INDEX `index_playlist_created` ON `playlist` (`created`)")
            database.execSQL("CREATE  INDEX `index_playlist_lastModified` ON `playlist` (`lastModified`)")

            // entry

            database.execSQL("CREATE TABLE IF NOT EXISTS `entry_new` (`entryId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `title` TEXT NOT NULL, `notes` TEXT NOT NULL, `assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `startPosition` INTEGER NOT NULL, `endPosition` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, lastModified TEXT NOT NULL, `deleted` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`entryId`))")
            // Entries use the same asset_type labels and the same millisecond-to-local-text
            // conversion as playlist.lastModified. startPosition, endPosition, displayOrder,
            // dirty, deleted and version are copied unchanged.
            database.execSQL("INSERT INTO `entry_new` SELECT `entry_id`, `playlist_id`, `title`, `notes`, `asset_id`, 'UNKNOWN', `start_position`, `end_position`, `display_order`, `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `entry` WHERE `asset_type` = 0")
            database.execSQL("INSERT INTO `entry_new` SELECT `entry_id`, `playlist_id`, `title`, `notes`, `asset_id`, 'COLLECTION', `start_position`, `end_position`, `display_order`, `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `entry` WHERE `asset_type` = 1")
            database.execSQL("INSERT INTO `entry_new` SELECT `entry_id`, `playlist_id`, `title`, `notes`, `asset_id`, 'AUDIO', `start_position`, `end_position`, `display_order`, `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `entry` WHERE `asset_type` = 2")
            database.execSQL("INSERT INTO `entry_new` SELECT `entry_id`, `playlist_id`, `title`, `notes`, `asset_id`, 'VIDEO', `start_position`, `end_position`, `display_order`, `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `entry` WHERE `asset_type` = 3")
            database.execSQL("INSERT INTO `entry_new` SELECT `entry_id`, `playlist_id`, `title`, `notes`, `asset_id`, 'IMAGE', `start_position`, `end_position`, `display_order`, `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `entry` WHERE `asset_type` = 4")
            database.execSQL("INSERT INTO `entry_new` SELECT `entry_id`, `playlist_id`, `title`, `notes`, `asset_id`, 'COLLECTION_THUMBNAIL', `start_position`, `end_position`, `display_order`, `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `entry` WHERE `asset_type` = 5")
            database.execSQL("INSERT INTO `entry_new` SELECT `entry_id`, `playlist_id`, `title`, `notes`, `asset_id`, 'ASSET_THUMBNAIL', `start_position`, `end_position`, `display_order`, `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `entry` WHERE `asset_type` = 6")
            // The drop must come before the rename, because entry_new takes the old name entry.
            database.execSQL("DROP TABLE `entry`")
            database.execSQL("ALTER TABLE `entry_new` RENAME TO `entry`")
            database.execSQL("CREATE  INDEX `index_entry_playlistId` ON `entry` (`playlistId`)")
            database.execSQL("CREATE  INDEX `index_entry_lastModified` ON `entry` (`lastModified`)")

            // favorite

            database.execSQL("CREATE TABLE IF NOT EXISTS `favoriteAsset` (`favoriteId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `favoriteDate` TEXT NOT NULL, `dirty` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`favoriteId`))")
            // Both favorite_date and last_modified go through the millisecond-to-local-text
            // conversion, and either one being NULL fails its NOT NULL column. The asset_type code
            // picks the label as in the other asset tables.
            database.execSQL("INSERT INTO `favoriteAsset` SELECT `favorite_id`, `asset_id`, 'UNKNOWN', strftime('%Y-%m-%dT%H:%M:%S', datetime(`favorite_date`/1000, 'unixepoch', 'localtime')), `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `favorite_asset` WHERE `asset_type` = 0")
            database.execSQL("INSERT INTO `favoriteAsset` SELECT `favorite_id`, `asset_id`, 'COLLECTION', strftime('%Y-%m-%dT%H:%M:%S', datetime(`favorite_date`/1000, 'unixepoch', 'localtime')), `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `favorite_asset` WHERE `asset_type` = 1")
            database.execSQL("INSERT INTO `favoriteAsset` SELECT `favorite_id`, `asset_id`, 'AUDIO', strftime('%Y-%m-%dT%H:%M:%S', datetime(`favorite_date`/1000, 'unixepoch', 'localtime')), `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `favorite_asset` WHERE `asset_type` = 2")
            database.execSQL("INSERT INTO `favoriteAsset` SELECT `favorite_id`, `asset_id`, 'VIDEO', strftime('%Y-%m-%dT%H:%M:%S', datetime(`favorite_date`/1000, 'unixepoch', 'localtime')), `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `favorite_asset` WHERE `asset_type` = 3")
            database.execSQL("INSERT INTO `favoriteAsset` SELECT `favorite_id`, `asset_id`, 'IMAGE', strftime('%Y-%m-%dT%H:%M:%S', datetime(`favorite_date`/1000, 'unixepoch', 'localtime')), `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `favorite_asset` WHERE `asset_type` = 4")
            database.execSQL("INSERT INTO `favoriteAsset` SELECT `favorite_id`, `asset_id`, 'COLLECTION_THUMBNAIL', strftime('%Y-%m-%dT%H:%M:%S', datetime(`favorite_date`/1000, 'unixepoch', 'localtime')), `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `favorite_asset` WHERE `asset_type` = 5")
            database.execSQL("INSERT INTO `favoriteAsset` SELECT `favorite_id`, `asset_id`, 'ASSET_THUMBNAIL', strftime('%Y-%m-%dT%H:%M:%S', datetime(`favorite_date`/1000, 'unixepoch', 'localtime')), `dirty`, strftime('%Y-%m-%dT%H:%M:%S', datetime(`last_modified`/1000, 'unixepoch', 'localtime')), `deleted`, `version` FROM `favorite_asset` WHERE `asset_type` = 6")
            // favoriteAsset is a new name, so no rename is needed, and its two indexes are built
            // once the old table is gone.
            database.execSQL("DROP TABLE `favorite_asset`")
            database.execSQL("CREATE  INDEX `index_favoriteAsset_assetId` ON `favoriteAsset` (`assetId`)")
            database.execSQL("CREATE  INDEX `index_favoriteAsset_lastModified` ON `favoriteAsset` (`lastModified`)")

            // searchHistory

            database.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL)")
            // GROUP BY query with MAX(_id) keeps one row per query text, holding its highest id,
            // so the unique index below can be created. For rows (1,'cat'), (5,'dog') and
            // (7,'cat'), the new table holds (7,'cat') and (5,'dog'), and the DAO's ORDER BY id
            // DESC then lists cat first.
            database.execSQL("INSERT INTO `searchHistory_new` SELECT MAX(`_id`), `query` FROM `search_history` GROUP BY `query`")
            database.execSQL("DROP TABLE `search_history`")
            // SQLite compares table names without regard to case, so searchHistory matches the
            // entity's table name SearchHistory.
            database.execSQL("ALTER TABLE `searchHistory_new` RENAME TO `searchHistory`")
            // With this unique index in place, the DAO's REPLACE insert deletes the existing row
            // for the same query before adding the new one.
            database.execSQL("CREATE UNIQUE INDEX `index_searchHistory_query` ON `searchHistory` (`query`)")

            // This marks the work for commit. Without this call, endTransaction rolls everything
            // back even if no statement failed.
            database.setTransactionSuccessful()
        } finally {
            // This always runs, either committing or rolling back, and it closes the transaction
            // opened before the try.
            database.endTransaction()
        }
    }
}
