/*
 * Checks DownloadManagerHelper against Robolectric's DownloadManager, whose shadow lets the test
 * set a download's status and byte counts directly. One test follows a download from running to
 * successful; the other asks about an id that was never enqueued.
 */
package org.valnoria.mobile.download

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerHelperTest {
    private val downloadManager =
        ApplicationProvider.getApplicationContext<Context>().getSystemService(DownloadManager::class.java)
    private val helper = DownloadManagerHelper(downloadManager)

    @Test
    fun progressIsInThousandthsUntilTheDownloadFinishes() {
        val id = helper.enqueue(DownloadManager.Request(Uri.parse("http://localhost/a.mp3")))
        // The request's shadow lets the status and sizes be set without any transfer taking place.
        val request = shadowOf(shadowOf(downloadManager).getRequest(id))
        request.setStatus(DownloadManager.STATUS_RUNNING)
        request.setTotalSize(2000)
        request.setBytesSoFar(500)

        val running = helper.getDownloadProgress(id)
        // 500 of 2000 bytes is a quarter, which the helper reports as 250 thousandths.
        assertEquals(250, running.progress)
        assertFalse(helper.isDownloadFinished(running))

        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        assertTrue(helper.isDownloadFinished(helper.getDownloadProgress(id)))
    }

    @Test
    fun anUnknownDownloadCountsAsFinished() {
        // An id that was never enqueued gives STATUS_NOT_FOUND and counts as finished, and its
        // metadata is null.
        val progress = helper.getDownloadProgress(12345)
        assertEquals(DownloadManagerHelper.STATUS_NOT_FOUND, progress.statusId)
        assertTrue(helper.isDownloadFinished(progress))
        assertEquals(null, helper.getDownloadMetaData(12345))
        assertEquals("", helper.getDestinationUri(12345))
    }
}
