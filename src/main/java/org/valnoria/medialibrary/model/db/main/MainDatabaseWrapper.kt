package org.valnoria.medialibrary.model.db.main

import android.app.Application

import androidx.room.Room

import javax.inject.Inject
import javax.inject.Singleton

import org.dbtools.android.room.CloseableDatabaseWrapper
import org.dbtools.android.room.sqliteorg.SqliteOrgSQLiteOpenHelperFactory

/**
 * One instance for the whole app, so every caller shares the same open database.
 */
@Singleton
open class MainDatabaseWrapper @Inject constructor(
    private val application: Application
) : CloseableDatabaseWrapper<MainDatabase>(application) {

    /**
     * These are getters rather than stored values, so each read goes through the current database
     * and still works after the wrapper reopens it.
     */
    val downloadQueueItemDao get() = database.getDownloadQueueItemDao()
    val languageDao get() = database.getLanguageDao()
    val navigationAssetDao get() = database.getNavigationAssetDao()
    val navigationCollectionDao get() = database.getNavigationCollectionDao()
    val discoveryCollectionDao get() = database.getDiscoveryCollectionDao()
    val offlineAssetDao get() = database.getOfflineAssetDao()
    val presentationlistDao get() = database.getPresentationlistDao()
    val playlistDao get() = database.getPlaylistDao()
    val playlistViewDao get() = database.getPlaylistViewDao()
    val entryDao get() = database.getEntryDao()
    val favoriteAssetDao get() = database.getFavoriteAssetDao()
    val searchHistoryDao get() = database.getSearchHistoryDao()
    val navigationMediaDao get() = database.getNavigationMediaDao()
    val assetDao get() = database.getAssetDao()
    val presentationlistViewDao get() = database.getPresentationlistViewDao()
    val listEntryDao get() = database.getListEntryDao()
    val favoriteDao get() = database.getFavoriteDao()
    val downloadAssetDao get() = database.getDownloadAssetDao()

    /**
     * Called by CloseableDatabaseWrapper to build the database; migrations are registered before
     * build so an older file is upgraded on open.
     */
    override fun createDatabase(): MainDatabase {
        val builder = Room.databaseBuilder(application, MainDatabase::class.java, MainDatabase.DATABASE_NAME)
            .addMigrations(*MainDatabase.MIGRATIONS)

        // Replaces the framework SQLite open helper with the one from dbtools' sqliteorg package,
        // so the database is opened through that library.
        builder.openHelperFactory(SqliteOrgSQLiteOpenHelperFactory())

        return builder.build()
    }
}
