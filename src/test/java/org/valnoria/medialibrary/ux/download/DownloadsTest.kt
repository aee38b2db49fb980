/*
 * Covers a single asset's download and a playlist's download options, and both end in
 * completeFirst. The shadow DownloadManager only records requests. completeFirst acts as the
 * system: it fetches the file from the request's URI, writes it to the destination, marks it
 * successful and broadcasts completion. The first test opens the detail through DetailRun and then
 * goes to My Media's Downloads tab. The second builds a playlist with helpers and reads its
 * options sheet before and after a download.
 */
package org.valnoria.medialibrary.ux.download

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.waitFor
import org.valnoria.medialibrary.ux.media.DetailRun
import org.valnoria.medialibrary.ux.playlist.addToPlaylist
import org.valnoria.medialibrary.ux.playlist.openPlaylist
import org.valnoria.medialibrary.ux.settings.tap

/** A download from an asset's detail page, through Android's DownloadManager, to My Media's Downloads; a playlist's download options. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    @get:Rule
    val server = StandInServer()

    private val app: App = ApplicationProvider.getApplicationContext()

    @Test
    fun aFreshAssetDownloadedFromItsDetailIsListedWithItsSize() {
        val run = DetailRun(app)
        val page = run.openDetail("asset-evening")
        // The download item is an action view, so the click goes to that view instead of through
        // the menu.
        page.requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menuDownload).actionView!!.performClick()
        val downloads = app.getSystemService(DownloadManager::class.java)
        run.runUntil { shadowOf(downloads).requestCount > 0 }
        // runUntil stops at the first request, and asserting exactly 1 then catches a second
        // request from the same click.
        assertEquals(1, shadowOf(downloads).requestCount)

        completeFirst()

        // Back leaves the detail page for the main screen, whose My Media item is clicked next.
        run.activity.onBackPressed()
        run.activity.findViewById<View>(R.id.myMediaNavGraph).performClick()
        run.runUntil { run.activity.findViewById<TabLayout>(R.id.myMediaTabLayout) != null }
        run.activity.findViewById<TabLayout>(R.id.myMediaTabLayout).getTabAt(2)!!.view.performClick() // Downloads
        // shown returns every text under the parent of the total-size line, or an empty list while
        // that line is absent, so polling can start before the tab has content.
        val shown = { run.activity.findViewById<View>(R.id.totalSizeLineItem)?.let { texts(it.parent as View) }.orEmpty() }
        // 24078 bytes / 1024 is about 23.5, and the total reads 23 KB, so the size is rounded
        // down.
        run.runUntil { "Evening Song" in shown() }
        // total size, then the item: its duration, title and description (evening.wav is 24078 bytes)
        assertEquals(listOf("23 KB", "00:02", "Evening Song", "A lower tone for the evening."), shown())
    }

    /** The system's part of the first download: the file fetched to the request's destination, then the download reported complete. */
    private fun completeFirst() {
        val downloads = app.getSystemService(DownloadManager::class.java)
        // The unfiltered query lists every download, and the id in its first row is the one
        // completed.
        val id = downloads.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        // The shadow request holds the destination and the source URI that the app set.
        val request = shadowOf(shadowOf(downloads).getRequest(id))
        // The source is on the server, so the bytes are read over HTTP. The destination's parent
        // directories are made first.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
        // The status is set before the broadcast, so anything that queries the download on receipt
        // sees it as successful.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }

    @Test
    fun aPlaylistsDownloadOptionsSayWhatEachRowDoes() {
        app.applicationInfo.processName = app.packageName // WorkManager's process, which runs the downloads (as in DetailRun)
        startProviders(app)
        // The two assets together make the 39 KB named in the sheet.
        listOf("asset-hymn", "asset-evening").forEach { addToPlaylist(app, it, "Songs") }
        val main = openPlaylist(app, "Songs")
        // sheet() reopens the options on every call and reads the latest dialog, so each call
        // reflects the current state.
        fun sheet(): List<String> {
            main.findViewById<Toolbar>(R.id.playlistToolbar).menu.performIdentifierAction(R.id.menuDownloadOptions, 0)
            settle(main)
            return texts(ShadowDialog.getLatestDialog().window!!.decorView)
        }
        // The rows are compared as a set, so their order is not checked.
        assertEquals(setOf("Download", "2 items (39 KB) are not downloaded"), sheet().toSet())

        // all downloaded from the sheet, and the system completing one of them
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Download")
        val downloads = app.getSystemService(DownloadManager::class.java)
        waitFor("the downloads") { shadowOf(downloads).requestCount == 2 }
        completeFirst()
        // Only one of the two downloads is completed. Once it is done the sheet gains a Remove
        // row, and three texts in all are expected.
        waitFor("the sheet with both rows") { "Remove" in sheet() }
        assertEquals(3, sheet().size)
    }
}
