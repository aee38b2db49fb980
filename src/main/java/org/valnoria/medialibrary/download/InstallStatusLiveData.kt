/*
 * Tracks one asset from its download-queue row, through the Android download, to installation, and
 * exposes it all as a single LiveData. A MediatorLiveData moves through three sources in turn: the
 * database row for the asset, the download progress, then the installation status. Each stage
 * removes its own source before the next stage adds one. A terminal install status or a vanished
 * download sends tracking back to the queue row.
 */
package org.valnoria.medialibrary.download

import android.app.DownloadManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.mobile.download.DownloadManagerHelper

class InstallStatusLiveData(
    private val assetId: String,
    private val downloadManager: LMLDownloadManager,
    private val downloadManagerHelper: DownloadManagerHelper,
    private val mainDatabaseWrapper: MainDatabaseWrapper
) {

    /**
     * Holds one active source at a time, because every handler removes its source before starting
     * the next stage.
     */
    private val installProgress = MediatorLiveData<InstallProgress>()

    init {
        // Runs at construction, so the queue-row source is attached before anyone observes;
        // MediatorLiveData only pulls from sources while it is observed.
        startDownloadWatch()
    }

    fun asLiveData() : LiveData<InstallProgress> {
        return installProgress
    }

    private fun startDownloadWatch() {
        val data = mainDatabaseWrapper.getDatabase().downloadQueueItemDao
            .findByAssetIdFlow(assetId)
            .asLiveData()

        installProgress.addSource(data) { downloadQueueItem ->
            if (downloadQueueItem == null) return@addSource

            // 0 means no Android download has been started for this item yet
            if (downloadQueueItem.androidDownloadId != 0L) {
                // Reports a running download at 0 until the first progress poll arrives.
                installProgress.value = InstallProgress(InstallStatus.DOWNLOAD_RUNNING, 0)
                // Removed first so that later emissions of the same row cannot start a second
                // poll.
                installProgress.removeSource(data)
                startDownloadPolling(downloadQueueItem.androidDownloadId)
            }
        }
    }

    private fun startDownloadPolling(androidDownloadId: Long) {
        val data = downloadManagerHelper.getDownloadProgressLiveData(androidDownloadId, Dispatchers.IO)
        installProgress.addSource(data) { downloadProgress ->
            val database = mainDatabaseWrapper.getDatabase()

            // Published before the status check, so observers also see the final success or
            // not-found progress.
            installProgress.value = downloadManager.convertDownloadProgressToInstallProgress(downloadProgress)

            when (downloadProgress?.statusId) {
                // download finished successfully
                DownloadManager.STATUS_SUCCESSFUL -> {
                    installProgress.removeSource(data)
                    startInstallPolling()
                }

                // download failed or no longer exists
                DownloadManagerHelper.STATUS_NOT_FOUND -> {
                    installProgress.removeSource(data)
                    // The row delete runs off the main thread. The watch restarts at once, and it
                    // ignores null rows or rows with id 0 until a new download starts.
                    GlobalScope.launch(Dispatchers.IO) {
                        database.downloadQueueItemDao.deleteByAndroidDownloadId(androidDownloadId)
                    }
                    startDownloadWatch()
                }
            }
        }
    }

    private fun startInstallPolling() {
        val data = downloadManager.getInstallationStatusLiveData(assetId, Dispatchers.IO)
        installProgress.addSource(data) { status ->
            if (status == null) return@addSource
            installProgress.value = status

            when (status.status) {
                // Any of these four end states hands control back to the queue watch; every other
                // status keeps polling.
                InstallStatus.INSTALL_SUCCESSFUL,
                InstallStatus.DOWNLOAD_FAILED,
                InstallStatus.DOWNLOAD_DOES_NOT_EXIST,
                InstallStatus.INSTALL_FAILED -> {
                    installProgress.removeSource(data)
                    startDownloadWatch()
                }

                else -> { }
            }
        }
    }

}
