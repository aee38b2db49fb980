/*
 * Declares the Room schema for the main store: its tables and views, schema version 19, the
 * converters that store date-times and the two style and media types as text, and one DAO accessor
 * per data area. Room generates the concrete database and every DAO implementation from these
 * annotations. MainDatabaseWrapper builds the instance from DATABASE_NAME and MIGRATIONS and hands
 * out the DAOs, so the version number, the migration list and the file name must stay consistent
 * with each other. Opening a file stored at an older version runs the chained migrations before
 * any query can reach it.
 */
package org.valnoria.medialibrary.model.db.main

import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration

import org.valnoria.medialibrary.model.db.converter.DateTimeTextConverter
import org.valnoria.medialibrary.model.db.converter.MediaTypeConverter
import org.valnoria.medialibrary.model.db.converter.TextSlideStyleConverter
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.asset.AssetDao
import org.valnoria.medialibrary.model.db.main.asset.AssetFts
import org.valnoria.medialibrary.model.db.main.asset.AssetSearchListFts
import org.valnoria.medialibrary.model.db.main.discovery.DiscoveryCollection
import org.valnoria.medialibrary.model.db.main.discovery.DiscoveryCollectionDao
import org.valnoria.medialibrary.model.db.main.download.Download
import org.valnoria.medialibrary.model.db.main.download.DownloadView
import org.valnoria.medialibrary.model.db.main.downloadasset.DownloadAsset
import org.valnoria.medialibrary.model.db.main.downloadasset.DownloadAssetDao
import org.valnoria.medialibrary.model.db.main.downloadqueueitem.DownloadQueueItem
import org.valnoria.medialibrary.model.db.main.downloadqueueitem.DownloadQueueItemDao
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.db.main.entry.EntryDao
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.model.db.main.entry.ListEntryDao
import org.valnoria.medialibrary.model.db.main.favorite.Favorite
import org.valnoria.medialibrary.model.db.main.favorite.FavoriteDao
import org.valnoria.medialibrary.model.db.main.favoriteasset.FavoriteAsset
import org.valnoria.medialibrary.model.db.main.favoriteasset.FavoriteAssetDao
import org.valnoria.medialibrary.model.db.main.favoritelist.Favoritelist
import org.valnoria.medialibrary.model.db.main.language.Language
import org.valnoria.medialibrary.model.db.main.language.LanguageDao
import org.valnoria.medialibrary.model.db.main.navigationasset.NavigationAsset
import org.valnoria.medialibrary.model.db.main.navigationasset.NavigationAssetDao
import org.valnoria.medialibrary.model.db.main.navigationcollection.NavigationCollection
import org.valnoria.medialibrary.model.db.main.navigationcollection.NavigationCollectionDao
import org.valnoria.medialibrary.model.db.main.navigationmedia.NavigationMedia
import org.valnoria.medialibrary.model.db.main.navigationmedia.NavigationMediaDao
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAssetDao
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAssetFts
import org.valnoria.medialibrary.model.db.main.playlist.Playlist
import org.valnoria.medialibrary.model.db.main.playlist.PlaylistDao
import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist
import org.valnoria.medialibrary.model.db.main.presentationlist.PresentationlistDao
import org.valnoria.medialibrary.model.db.main.presentationlistview.FavoritelistView
import org.valnoria.medialibrary.model.db.main.presentationlistview.MediaView
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlaylistView
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlaylistViewDao
import org.valnoria.medialibrary.model.db.main.presentationlistview.PresentationlistView
import org.valnoria.medialibrary.model.db.main.presentationlistview.PresentationlistViewDao
import org.valnoria.medialibrary.model.db.main.searchhistory.SearchHistory
import org.valnoria.medialibrary.model.db.main.searchhistory.SearchHistoryDao
import org.valnoria.medialibrary.model.db.migrations.MainMigration10
import org.valnoria.medialibrary.model.db.migrations.MainMigration11
import org.valnoria.medialibrary.model.db.migrations.MainMigration12
import org.valnoria.medialibrary.model.db.migrations.MainMigration13
import org.valnoria.medialibrary.model.db.migrations.MainMigration14
import org.valnoria.medialibrary.model.db.migrations.MainMigration15
import org.valnoria.medialibrary.model.db.migrations.MainMigration16
import org.valnoria.medialibrary.model.db.migrations.MainMigration17
import org.valnoria.medialibrary.model.db.migrations.MainMigration18
import org.valnoria.medialibrary.model.db.migrations.MainMigration19
import org.valnoria.medialibrary.model.db.migrations.MainMigration9
import org.valnoria.medialibrary.model.db.migrations.MigrationDestroyAndCreateVersionTen

/**
 * Room derives the schema from these entities and views and checks the file's stored identity hash
 * against it on open. Changing any of them changes the schema, so version must then be raised, for
 * example to 20, and a migration ending at 20 added to MIGRATIONS.
 */
@Database(
    entities = [
        AssetFts::class,
        Download::class,
        Entry::class,
        Favorite::class,
        Language::class,
        NavigationAsset::class,
        NavigationCollection::class,
        DiscoveryCollection::class,
        DownloadQueueItem::class,
        OfflineAsset::class,
        OfflineAssetFts::class,
        Presentationlist::class,
        Playlist::class,
        Favoritelist::class,
        SearchHistory::class,
        DownloadAsset::class,
        FavoriteAsset::class,
        AssetSearchListFts::class
    ],
    views = [
        NavigationMedia::class,
        DownloadView::class,
        PresentationlistView::class,
        PlaylistView::class,
        FavoritelistView::class,
        MediaView::class
    ],
    version = 19
)
@Keep
@TypeConverters(
    TextSlideStyleConverter::class,
    DateTimeTextConverter::class,
    MediaTypeConverter::class
)
/**
 * Abstract so Room can generate the subclass. Each abstract val below is implemented by generated
 * code that returns that DAO, and MainDatabaseWrapper re-exposes every one of them.
 */
abstract class MainDatabase : RoomDatabase() {

    abstract val downloadQueueItemDao: DownloadQueueItemDao

    abstract val languageDao: LanguageDao

    abstract val navigationAssetDao: NavigationAssetDao

    abstract val navigationCollectionDao: NavigationCollectionDao

    abstract val discoveryCollectionDao: DiscoveryCollectionDao

    abstract val offlineAssetDao: OfflineAssetDao

    abstract val presentationlistDao: PresentationlistDao

    abstract val playlistDao: PlaylistDao

    abstract val playlistViewDao: PlaylistViewDao

    abstract val entryDao: EntryDao

    abstract val favoriteAssetDao: FavoriteAssetDao

    abstract val searchHistoryDao: SearchHistoryDao

    abstract val navigationMediaDao: NavigationMediaDao

    abstract val assetDao: AssetDao

    abstract val presentationlistViewDao: PresentationlistViewDao

    abstract val listEntryDao: ListEntryDao

    abstract val favoriteDao: FavoriteDao

    abstract val downloadAssetDao: DownloadAssetDao

    /**
     * Room takes from MIGRATIONS the entries whose start and end versions chain from the file's
     * stored version up to 19. For a file at 12, those are the steps from 12 through to 19,
     * applied in order. If no chain reaches 19, opening fails, because the builder in
     * MainDatabaseWrapper sets no destructive fallback. Keeping old entries lets long-outdated
     * installs still upgrade.
     */
    companion object {
        /**
         * This is the file name Room opens in the app's database directory. Changing it would open
         * a new, empty database and leave the existing data in the old file.
         */
        const val DATABASE_NAME = "main"

        // Every schema upgrade, in order; entries must never be removed
        val MIGRATIONS: Array<Migration> = arrayOf(
            MigrationDestroyAndCreateVersionTen(1),
            MigrationDestroyAndCreateVersionTen(2),
            MigrationDestroyAndCreateVersionTen(3),
            MigrationDestroyAndCreateVersionTen(4),
            MigrationDestroyAndCreateVersionTen(5),
            MigrationDestroyAndCreateVersionTen(6),
            MigrationDestroyAndCreateVersionTen(7),
            MainMigration9(),
            MainMigration10(),
            MainMigration11(),
            MainMigration12(),
            MainMigration13(),
            MainMigration14(),
            MainMigration15(),
            MainMigration16(),
            MainMigration17(),
            MainMigration18(),
            MainMigration19()
        )
    }
}
