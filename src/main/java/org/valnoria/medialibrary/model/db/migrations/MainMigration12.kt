/*
 * Changes the stored spelling of nine table names so that each starts with a capital letter, for
 * example `downloadQueueItem` to `DownloadQueueItem`, without touching their columns or rows. All
 * the renames run inside one transaction, so a failure on any table leaves all nine names as they
 * were.
 */
package org.valnoria.medialibrary.model.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class MainMigration12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("RUNNING MIGRATION --- 11 to 12")

        database.beginTransaction()
        try {
            // SQLite matches table names without regard to case, and each target name differs from
            // its current name only in case. Going through a `_New` name and back makes each step
            // a rename to a distinct name.
            database.execSQL("ALTER TABLE `downloadQueueItem` RENAME TO `DownloadQueueItem_New`")
            database.execSQL("ALTER TABLE `DownloadQueueItem_New` RENAME TO `DownloadQueueItem`")

            database.execSQL("ALTER TABLE `navigationCollection` RENAME TO `NavigationCollection_New`")
            database.execSQL("ALTER TABLE `NavigationCollection_New` RENAME TO `NavigationCollection`")

            database.execSQL("ALTER TABLE `navigationAsset` RENAME TO `NavigationAsset_New`")
            database.execSQL("ALTER TABLE `NavigationAsset_New` RENAME TO `NavigationAsset`")

            database.execSQL("ALTER TABLE `language` RENAME TO `Language_New`")
            database.execSQL("ALTER TABLE `Language_New` RENAME TO `Language`")

            database.execSQL("ALTER TABLE `offlineAsset` RENAME TO `OfflineAsset_New`")
            database.execSQL("ALTER TABLE `OfflineAsset_New` RENAME TO `OfflineAsset`")

            database.execSQL("ALTER TABLE `playlist` RENAME TO `Playlist_New`")
            database.execSQL("ALTER TABLE `Playlist_New` RENAME TO `Playlist`")

            database.execSQL("ALTER TABLE `entry` RENAME TO `Entry_New`")
            database.execSQL("ALTER TABLE `Entry_New` RENAME TO `Entry`")

            database.execSQL("ALTER TABLE `favoriteAsset` RENAME TO `FavoriteAsset_New`")
            database.execSQL("ALTER TABLE `FavoriteAsset_New` RENAME TO `FavoriteAsset`")

            database.execSQL("ALTER TABLE `searchHistory` RENAME TO `SearchHistory_New`")
            database.execSQL("ALTER TABLE `SearchHistory_New` RENAME TO `SearchHistory`")

            // Once this commits, the schema records the capitalised names. Later migrations,
            // starting with MainMigration13, spell these tables that way.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
