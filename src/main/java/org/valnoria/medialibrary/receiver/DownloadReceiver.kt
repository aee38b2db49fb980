/*
 * Reacts to system DownloadManager broadcasts. A notification click opens the downloads screen
 * through InternalIntents. A completed download is looked up through DownloadManagerHelper on a
 * background coroutine and then passed to LMLDownloadManager as a success, a failure or a missing
 * entry. The other statuses are only logged.
 */
package org.valnoria.medialibrary.receiver

import android.app.DownloadManager
import android.content.Context
import android.content.Intent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.mobile.download.DownloadManagerHelper

import timber.log.Timber

@AndroidEntryPoint
class DownloadReceiver : Hilt_DownloadReceiver() {

    @Inject
    lateinit var downloadManager: LMLDownloadManager

    @Inject
    lateinit var downloadManagerHelper: DownloadManagerHelper

    @Inject
    lateinit var internalIntents: InternalIntents

    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a context or intent there is nothing to act on. This check returns before the
        // Hilt base class runs, so the injected fields are not used on that path.
        if (context == null || intent == null)
            return

        // The Hilt base class fills the @Inject fields here, so this call must come before any
        // injected field is used.
        super.onReceive(context, intent)

        when (intent.action) {
            DownloadManager.ACTION_NOTIFICATION_CLICKED ->
                internalIntents.showDownloads(context)

            DownloadManager.ACTION_DOWNLOAD_COMPLETE ->
                processDownloadComplete(intent)
        }
    }

    /**
     * The coroutine runs in GlobalScope on the IO dispatcher, so the lookup and database-style
     * work continue after onReceive returns.
     */
    private fun processDownloadComplete(intent: Intent) = GlobalScope.launch(Dispatchers.IO) {
        // If the extras are missing, the id falls back to 0L, which then goes through the metadata
        // lookup like any other id.
        val downloadId = intent.extras?.getLong(DownloadManager.EXTRA_DOWNLOAD_ID) ?: 0L
        val metaData = downloadManagerHelper.getDownloadMetaData(downloadId)

        // A null result means the helper found no metadata for this id. The id goes to
        // deleteNonExistingDownload, and nothing is logged or dispatched.
        if (metaData == null) {
            downloadManager.deleteNonExistingDownload(downloadId)
            return@launch
        }

        val status = metaData.statusId
        val url = metaData.uri
        val localUri = metaData.localUri
        Timber.i("Download Completed for [%s] -> [%s] %s %s",
            url,
            localUri,
            metaData.status,
            metaData.reason)

        // Only SUCCESSFUL and FAILED change state. PAUSED, PENDING and RUNNING are logged as
        // warnings, and any other status is silently ignored.
        when (status) {
            DownloadManager.STATUS_SUCCESSFUL ->
                downloadManager.handleDownloadSuccess(downloadId)

            DownloadManager.STATUS_FAILED ->
                downloadManager.handleDownloadFailure(downloadId, metaData)

            DownloadManager.STATUS_PAUSED ->
                Timber.w("Download PAUSED for [%s] -> [%s]", url, localUri)

            DownloadManager.STATUS_PENDING ->
                Timber.w("Download PENDING for [%s] -> [%s]", url, localUri)

            DownloadManager.STATUS_RUNNING ->
                Timber.w("Download RUNNING for [%s] -> [%s]", url, localUri)
        }
    }
}
