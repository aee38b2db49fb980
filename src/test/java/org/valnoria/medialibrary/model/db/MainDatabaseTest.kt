/*
 * Robolectric tests that write rows through the main database's DAOs and check what its queries
 * and views return: the presentation list count and thumbnails, favorites after a removal and a
 * refresh, discovery rows filtered by page, search cache dates, and the migration chain from an
 * old schema. The first four tests build their own MainDatabaseWrapper on the shared Application.
 * The migration test instead opens a raw SQLite file at version 5 and runs the migrations by hand,
 * in order.
 */
package org.valnoria.medialibrary.model.db

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.valnoria.medialibrary.model.data.favorite.FavoriteLocalDataSource
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.db.main.navigationasset.NavigationAsset
import org.valnoria.medialibrary.model.db.main.navigationcollection.NavigationCollection
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset
import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlaylistThumbnails

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainDatabaseTest {
    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun presentationListShowsWhatTheDaosWrote() = runBlocking {
        val database = MainDatabaseWrapper(application).database
        database.presentationlistDao.insert(Presentationlist().apply { playlistId = "P1"; title = "Talks" })
        database.offlineAssetDao.insert(OfflineAsset("A1", MediaType.Video, title = "Talk", thumbnail = "https://img.example/a1.jpg"))
        database.entryDao.insert(Entry("E1", playlistId = "P1", assetId = "A1", assetType = MediaType.Video))
        database.entryDao.insert(Entry("E2", playlistId = "P1", assetId = "A2", assetType = MediaType.Audio, deleted = true))

        // Both entries belong to P1, but E2 is marked deleted, so the expected itemCount of 1
        // means the view counts only E1.
        val lists = database.presentationlistViewDao.findAllOrderByTitle()
        assertEquals(listOf("Talks" to 1L), lists.map { it.title to it.itemCount })
        // With a limit of 4 only A1's thumbnail comes back, because E2 is deleted and A2 has no
        // OfflineAsset row to supply one.
        assertEquals(
            listOf(PlaylistThumbnails("https://img.example/a1.jpg", MediaType.Video)),
            database.presentationlistViewDao.findThumbnailsForPresentationlist("P1", 4)
        )
    }

    @Test
    fun aRemovedFavoriteStaysRemovedWhenItsMediaIsRefreshed() {
        val favorites = FavoriteLocalDataSource(MainDatabaseWrapper(application))
        val asset = OfflineAsset("A1", MediaType.Video, title = "Talk")
        // The order matters: the item is marked and then removed before the refresh, so the final
        // check shows that updateFavorite does not re-add a removed favorite.
        runBlocking { favorites.markFavorite(asset) }
        runBlocking { favorites.removeFavorite("A1") }
        assertFalse(runBlocking { favorites.isFavorite("A1") })
        // what opening the item again from a list does (ListEntryRepository.refreshAssetMedia)
        runBlocking { favorites.updateFavorite(asset) }
        assertFalse(runBlocking { favorites.isFavorite("A1") })
    }

    @Test
    fun discoveryCollectionShowsOnlyTheMediaOfItsPage() = runBlocking {
        val database = MainDatabaseWrapper(application).database
        // Discovery saves every page's rows under one parentId, each with its page's collectionId.
        database.navigationAssetDao.insert(NavigationAsset("A1", "DISCOVERY_COLLECTION_ID", MediaType.Video, collectionId = "featured"))
        // Both rows share one parentId, so only collectionId tells the two pages apart.
        database.navigationAssetDao.insert(NavigationAsset("A2", "DISCOVERY_COLLECTION_ID", MediaType.Audio, collectionId = "music"))
        database.navigationCollectionDao.insert(NavigationCollection().apply { navigationId = "C1"; parentId = "DISCOVERY_COLLECTION_ID"; collectionId = "featured" })

        assertEquals(listOf("A1"), database.navigationMediaDao.findDiscoveryForCollection("featured").map { it.itemId })
        // "music" has no NavigationCollection row, yet A2 is still expected, so the lookup matches
        // on the asset row's own collectionId.
        assertEquals(listOf("A2"), database.navigationMediaDao.findDiscoveryForCollection("music").map { it.itemId })
    }

    @Test
    fun savedSearchResultsCountAsCachedUntilCleared() = runBlocking {
        val database = MainDatabaseWrapper(application).database
        // A search's rows are saved under the search id as their parentId.
        database.navigationAssetDao.insert(NavigationAsset("A1", "SEARCH_Audio_tone}", MediaType.Audio, language = "eng"))
        // A non-null oldest date means the inserted row is found under this parentId and language.
        assertNotNull(database.navigationMediaDao.findOldestCacheDateForSearch("SEARCH_Audio_tone}", "eng"))

        database.navigationMediaDao.clearSearchCache("SEARCH_Audio_tone}", "eng")
        // Once the rows for this id and language are cleared, no dates are left, so the query
        // returns null.
        assertEquals(null, database.navigationMediaDao.findOldestCacheDateForSearch("SEARCH_Audio_tone}", "eng"))
    }

    @Test
    fun oldDatabaseIsRebuiltAtVersionTenAndMigratedOn() {
        // A bare SQLite helper stands in for a database left by an old install: onCreate lays out
        // the version 5 tables, the FTS table and the view, and adds one playlist row.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(application).name("old.db").callback(
                object : SupportSQLiteOpenHelper.Callback(5) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE playlist (_id INTEGER PRIMARY KEY, playlist_id TEXT)")
                        db.execSQL("CREATE VIRTUAL TABLE navigation_asset_fts USING FTS4(title)")
                        db.execSQL("CREATE VIEW playlist_view AS SELECT playlist_id FROM playlist")
                        db.execSQL("INSERT INTO playlist (playlist_id) VALUES ('old')")
                    }

                    // The helper only ever asks for version 5, so this upgrade hook has nothing to
                    // do.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }
            ).build()
        )
        // Opening the writable database runs onCreate on the new file.
        val db = helper.writableDatabase
        var version = 5
        // The filter keeps the migration that starts at 5 and every one that starts at 10 or
        // later. The assert checks that they chain: 5 must lead to 10, and each later step must
        // start where the previous one ended.
        MainDatabase.MIGRATIONS.filter { it.startVersion == 5 || it.startVersion >= 10 }.forEach {
            assertEquals(version, it.startVersion)
            it.migrate(db)
            version = it.endVersion
        }

        // The chain is expected to end at 19.
        assertEquals(19, version)
        db.query("SELECT name FROM sqlite_master WHERE type IN ('table', 'view') AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata' ORDER BY name").use {
            // Reads column 0 of each row until the cursor runs out.
            val names = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            // The eleven expected names include neither navigation_asset_fts nor playlist_view, so
            // the migrations must have dropped them.
            assertEquals(
                listOf("DiscoveryCollection", "DownloadQueueItem", "Entry", "FavoriteAsset", "Language", "NavigationAsset",
                    "NavigationCollection", "OfflineAsset", "Playlist", "Presentationlist", "SearchHistory"),
                names
            )
        }
        // The 'old' playlist row is not carried over into Presentationlist.
        db.query("SELECT COUNT(*) FROM Presentationlist").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        helper.close()
    }
}
