/*
 * Supplies the CloseableDatabaseWrapper base class with a MainDatabase through createDatabase, and
 * is injected as a single shared instance. Each DAO property reads the base class's database on
 * every access instead of caching a DAO. The builder registers all of MainDatabase.MIGRATIONS and
 * opens the file through SqliteOrgSQLiteOpenHelperFactory in place of Room's default open helper.
 */
package org.valnoria.medialibrary.model.db.main

import android.app.Application

import androidx.room.Room

import javax.inject.Inject
import javax.inject.Singleton

import org.dbtools.android.room.CloseableDatabaseWrapper
import org.dbtools.android.room.sqliteorg.SqliteOrgSQLiteOpenHelperFactory

@Singleton
open class MainDatabaseWrapper @Inject constructor(
    private val application: Application
) : CloseableDatabaseWrapper<MainDatabase>(application) {

    /**
     * These are getters, not stored fields. Every access reads database again, so no DAO from one
     * database instance is kept after the wrapper holds another.
     */
    val downloadQueueItemDao get() = database.downloadQueueItemDao
    val languageDao get() = database.languageDao
    val navigationAssetDao get() = database.navigationAssetDao
    val navigationCollectionDao get() = database.navigationCollectionDao
    val discoveryCollectionDao get() = database.discoveryCollectionDao
    val offlineAssetDao get() = database.offlineAssetDao
    val presentationlistDao get() = database.presentationlistDao
    val playlistDao get() = database.playlistDao
    val playlistViewDao get() = database.playlistViewDao
    val entryDao get() = database.entryDao
    val favoriteAssetDao get() = database.favoriteAssetDao
    val searchHistoryDao get() = database.searchHistoryDao
    val navigationMediaDao get() = database.navigationMediaDao
    val assetDao get() = database.assetDao
    val presentationlistViewDao get() = database.presentationlistViewDao
    val listEntryDao get() = database.listEntryDao
    val favoriteDao get() = database.favoriteDao
    val downloadAssetDao get() = database.downloadAssetDao

    /**
     * This overrides the base class's creation hook. The open helper factory must be set before
     * build() to take effect. The whole MIGRATIONS array is spread into addMigrations so an older
     * file is upgraded step by step rather than failing to open.
     */
    override fun createDatabase(): MainDatabase {
        val builder = Room.databaseBuilder(application, MainDatabase::class.java, MainDatabase.DATABASE_NAME)
            .addMigrations(*MainDatabase.MIGRATIONS)

        builder.openHelperFactory(SqliteOrgSQLiteOpenHelperFactory())

        return builder.build()
    }
}
