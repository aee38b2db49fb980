package org.valnoria.medialibrary.ux.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.importfile.ImportCollectionTypeSelectorBottomSheetFragment
import org.valnoria.medialibrary.ux.navHost
import org.valnoria.medialibrary.ux.playlist.addToPlaylist
import org.valnoria.medialibrary.ux.playlist.openPlaylist
import java.io.File

/**
 * A playlist file that the app exported, opened with the app (a VIEW intent on a fresh start), imports as the
 * kind the user picks; a broken file, or one with an incomplete entry, gives the app's failure message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ImportTest {
    @get:Rule val server = StandInServer()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun anExportedFileImportsAsAPlaylistAndAsAPresentationAndABrokenOneFails() {
        startProviders(app)
        // a device's shared storage, where the export is written
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        listOf("asset-hymn", "asset-evening").forEach { addToPlaylist(app, it, "Songs") }
        openPlaylist(app, "Songs").let { activity ->
            activity.findViewById<Toolbar>(R.id.playlistToolbar).menu.performIdentifierAction(R.id.menuSharePlaylist, 0)
            settle(activity)
        }
        val exported = app.externalCacheDir!!.listFiles { file -> file.name.endsWith(".lmlplaylist") }!!.single()
        val broken = File(app.cacheDir, "broken.lmlplaylist").apply { writeText("{ not a playlist") }

        assertEquals(app.getString(R.string.import_playlist_success), open(Uri.fromFile(exported), R.string.import_file_as_playlist))
        assertEquals(app.getString(R.string.import_presentation_success),
            open(FileProvider.getUriForFile(app, app.getString(R.string.file_provider), exported), R.string.import_file_as_presentation))
        assertEquals(app.getString(R.string.import_playlist_failed), open(Uri.fromFile(broken), R.string.import_file_as_playlist))

        // a file whose second entry lacks its notes fails, and leaves no playlist behind
        val half = File(app.cacheDir, "half.lmlplaylist").apply {
            writeText(JSONObject(exported.readText()).put("title", "Half Songs").apply { getJSONArray("entries").getJSONObject(1).remove("notes") }.toString())
        }
        assertEquals(app.getString(R.string.import_playlist_failed), open(Uri.fromFile(half), R.string.import_file_as_playlist))
        assertFalse(runBlocking { MainDatabaseWrapper(app).playlistDao.findAllDirty() }.any { it.title == "Half Songs" })
    }

    /** Opens the file with the app as another app hands it over, picks the kind to import it as; returns the message shown. */
    private fun open(file: Uri, importAs: Int): String? {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, file)).setup().get()
        settle(activity)
        val sheet = activity.navHost.childFragmentManager.fragments.filterIsInstance<ImportCollectionTypeSelectorBottomSheetFragment>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { app.getString(importAs) in texts(it) }.performClick()
        settle(activity)
        val shown = texts(activity.window.decorView)
        return shown.firstOrNull { it.contains("import", ignoreCase = true) }
    }
}
