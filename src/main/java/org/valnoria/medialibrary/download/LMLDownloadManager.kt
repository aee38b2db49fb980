/*
 * Coordinates asset downloads between the Android system DownloadManager, the app's Room database
 * and app storage. Starting a download looks up the asset, creates its OfflineAsset row, and in
 * one transaction replaces any queue row for that asset with a DownloadQueueItem holding the
 * system download id. On system success a worker is scheduled; processDownloadedQueueItem then
 * moves the file into the media directory, updates the OfflineAsset, and deletes the queue row in
 * every case. Cancel, delete and restart paths remove queue rows and system downloads by that id,
 * and status is exposed as LiveData mapped to InstallProgress.
 */
package org.valnoria.medialibrary.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.URI
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.ext.exists
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.asset.QueueAsset
import org.valnoria.medialibrary.model.db.main.downloadqueueitem.DownloadQueueItem
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.util.FileUtil
import org.valnoria.medialibrary.ui.util.toMillis
import org.valnoria.medialibrary.work.WorkScheduler
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.download.DownloadMetaData
import org.valnoria.mobile.download.DownloadProgress
import org.valnoria.mobile.ext.deleteQuietly
import org.valnoria.mobile.network.NetworkUtil
import timber.log.Timber

/**
 * Holds no mutable fields of its own; all shared state lives in the database and the system
 * DownloadManager, so the single instance only routes calls between them.
 */
@Singleton
class LMLDownloadManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ldsNetworkUtil: NetworkUtil,
    internal val downloadManagerHelper: DownloadManagerHelper,
    private val mediaRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository,
    internal val mainDatabaseWrapper: MainDatabaseWrapper,
    private val fileUtil: FileUtil,
    private val analytics: Analytics,
    private val prefs: Prefs,
) {

    /**
     * Each id gets its own coroutine through downloadAsset, so this returns at once and the
     * downloads are enqueued in no fixed order.
     */
    fun downloadAssets(assetIds: List<String>) {
        assetIds.forEach { assetId ->
            downloadAsset(assetId)
        }
    }

    /**
     * Fire-and-forget: returns before any check runs. An asset that is missing, has no URL, is
     * already downloaded or is already queued is only logged and skipped.
     */
    fun downloadAsset(assetId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val asset = mediaRepository.getAsset(assetId)
            val assetDownloadUrl = asset?.downloadUrl

            if (asset == null || assetDownloadUrl == null) {
                Timber.d("Skipping null asset or missing download url %s", assetId)
                return@launch
            }

            if (asset.downloaded) {
                Timber.d("Skipping already downloaded: %s", assetId)
                return@launch
            }

            if (mainDatabaseWrapper.getDatabase().downloadQueueItemDao.assetInQueue(assetId)) {
                Timber.d("Skipping asset already in queue: %s", assetId)
                return@launch
            }

            // The OfflineAsset row must exist before enqueueing, because
            // processDownloadedQueueItem returns false when it cannot find it.
            mediaRepository.getOrCreateOfflineAsset(asset)

            val sourceUri = assetDownloadUrl.toUri()
            // The system writes to this app-owned file first; moveDownload later moves it into the
            // media directory for the asset type.
            val destinationUri = fileUtil.getAssetDownloadFile(asset.assetId, asset.mime).toUri()
            // androidDownloadId is left unset here; enqueueDownload fills it in once the system
            // assigns an id.
            val downloadQueueItem = DownloadQueueItem(
                assetId = asset.assetId,
                title = asset.title,
                assetType = asset.assetType,
                sourceUri = assetDownloadUrl,
                destinationUri = destinationUri.toString(),
                startTime = LocalDateTime.now(),
            )
            val downloadManagerRequest = createRequest(asset.title, sourceUri, destinationUri)

            enqueueDownload(
                downloadQueueItem = downloadQueueItem,
                downloadManagerRequest = downloadManagerRequest,
            )
        }
    }

    /**
     * The initial null is filtered out, so collectors see only the value from the database lookup.
     * If that lookup yields null, nothing is emitted.
     */
    fun isAlreadyOnQueue(assetId: String): Flow<QueueAsset> {
        val stateFlow = MutableStateFlow<QueueAsset?>(null)
        GlobalScope.launch (Dispatchers.IO) {
            stateFlow.value = mainDatabaseWrapper.downloadQueueItemDao.assetIsInQueueById(assetId)
        }
        return stateFlow.filterNotNull()
    }

    fun cancelDownload(androidDownloadId: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            cancelDownloads(listOf(androidDownloadId))
        }
    }

    /**
     * A result of -1 means no queue row exists for the asset, and nothing is cancelled; any other
     * id deletes the row and cancels the system download.
     */
    fun cancelDownloadByAssetId(assetId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val androidDownloadId =
                mainDatabaseWrapper.getDatabase().downloadQueueItemDao.findAndroidDownloadIdByAssetId(assetId)

            if (androidDownloadId != -1L) {
                cancelDownloads(listOf(androidDownloadId))
            }
        }
    }

    /**
     * The list may hold null or -1 entries; cancelDownloads skips them.
     */
    fun cancelAllDownloads() {
        GlobalScope.launch(Dispatchers.IO) {
            val allAndroidDownloadIds =
                mainDatabaseWrapper.getDatabase().downloadQueueItemDao.findAllAndroidDownloadIds()
            cancelDownloads(allAndroidDownloadIds)
        }
    }

    /**
     * Only Audio, Video and Image get a status stream; any other type returns null, so callers
     * must handle the absence of LiveData.
     */
    fun getInstallStatusLiveData(assetId: String, mediaType: MediaType): LiveData<InstallProgress>? {
        return when(mediaType) {
            is MediaType.Audio,
            MediaType.Video,
            MediaType.Image -> getInstallStatusLiveData(assetId)
            else -> null
        }
    }

    /**
     * Delegates to InstallStatusLiveData, handing it this manager, the helper and the database
     * wrapper.
     */
    fun getInstallStatusLiveData(assetId: String): LiveData<InstallProgress> =
        InstallStatusLiveData(
            assetId = assetId,
            downloadManager = this,
            downloadManagerHelper = downloadManagerHelper,
            mainDatabaseWrapper = mainDatabaseWrapper,
        ).asLiveData()

    /**
     * Polls getCurrentInstallStatus, which reads only database and file state, not system download
     * progress. With the defaults it posts immediately and then every 100 ms, about ten reads a
     * second, while observed.
     */
    fun getInstallationStatusLiveData(
        assetId: String,
        coroutineContext: CoroutineContext,
        initialDelay: Long = DEFAULT_POLL_INITIAL_DELAY_MS,
        pollInterval: Long = DEFAULT_POLL_INTERVAL_MS,
    ): LiveData<InstallProgress> =
        object : LiveData<InstallProgress>() {
            private var job: Job? = null

            // Polls the current install status while observed
            override fun onActive() {
                // A fresh scope is built from the caller's context on each activation, so
                // cancelling that context also stops polling, and reactivation restarts with the
                // initial delay.
                job = CoroutineScope(coroutineContext).launch {
                    delay(initialDelay)
                    while (isActive) {
                        // postValue is used because the loop may run off the main thread.
                        postValue(getCurrentInstallStatus(assetId))
                        delay(pollInterval)
                    }
                }
            }

            override fun onInactive() {
                job?.cancel()
            }
        }

    /**
     * Process the downloaded asset file
     * @return true if it completed successfully, otherwise false
     */
    suspend fun processDownloadedQueueItem(downloadQueueItemId: Long): Boolean {
        // Database access and file moves run on the IO dispatcher, and the whole body is wrapped
        // in try/finally so the queue row is removed on every exit path.
        return withContext(Dispatchers.IO) {
            val database = mainDatabaseWrapper.getDatabase()
            try {
                // If this doesn't exist, then there was a problem
                val downloadQueueItem = database.downloadQueueItemDao.findById(downloadQueueItemId)
                    ?: return@withContext false

                // The row is flagged as processing before any file work; it is deleted in the
                // finally block whatever the outcome.
                database.downloadQueueItemDao.updateProcessingDownload(downloadQueueItem.id, true)

                // A blank destination means the download no longer exists
                val uriString = downloadManagerHelper.getDestinationUri(downloadQueueItem.androidDownloadId)
                if (uriString.isBlank()) {
                    return@withContext false
                }
                // URI.create throws on a malformed string; the exception propagates, and the
                // finally block still deletes the queue row.
                val downloadFile = File(URI.create(uriString))

                val offlineAsset = database.offlineAssetDao.findByAssetId(downloadQueueItem.assetId)
                // Expect asset to have been created when enqueued
                if (offlineAsset == null) {
                    return@withContext false
                }

                // moveDownload saves the OfflineAsset even when the move fails, with downloaded
                // set to false.
                if (!moveDownload(downloadFile, offlineAsset)) {
                    return@withContext false
                }

                // Analytics are posted only after a successful move.
                postAnalytics(downloadQueueItem)
                return@withContext true
            }
            finally {
                // Ensure the download queue item is deleted at the end
                database.downloadQueueItemDao.delete(downloadQueueItemId)
            }
        }
    }

    fun deleteAsset(assetId: String) {
        deleteAssets(listOf(assetId))
    }

    /**
     * Returns the launched Job so callers can wait on it. Lookups run before the transaction, and
     * ids without an OfflineAsset are dropped by mapNotNull.
     */
    fun deleteAssets(assetIds: List<String>) =
        GlobalScope.launch(Dispatchers.IO) {
            val database = mainDatabaseWrapper.getDatabase()
            val offlineAssets = assetIds.mapNotNull { assetId ->
                database.offlineAssetDao.findByAssetId(assetId)
            }
            database.withTransaction {
                // NonCancellable keeps the deletion loop running to the end even if the launched
                // job is cancelled, so the transaction is not abandoned midway.
                withContext(NonCancellable) {
                    for (asset in offlineAssets) {
                        deleteAsset(asset)
                    }
                }
            }
        }

    /**
     * For each queue row, cancels the system download and removes the row, then starts a fresh
     * download of the same asset.
     */
    fun restartAllDownloads() {
        GlobalScope.launch(Dispatchers.IO) {
            val downloadQueueItems = mainDatabaseWrapper.getDatabase().downloadQueueItemDao.findAll()
            for (downloadQueueItem in downloadQueueItems) {
                // The cancel finishes before the re-download is launched; enqueueDownload drops
                // any leftover row for the asset before inserting.
                cancelDownloads(listOf(downloadQueueItem.androidDownloadId))
                // downloadAsset skips assets still found in the queue; the cancel above has
                // already removed the row.
                downloadAsset(downloadQueueItem.assetId)
            }
        }
    }

    /**
     * Downloads an asset to the device's public media folder
     *
     * This is done by updating the android download manager directly.
     * It does not update this app's downloads
     */
    suspend fun downloadAssetToDevice(assetId: String) {
        // An unknown asset id does nothing. The request goes straight to the system with no queue
        // row or OfflineAsset.
        mediaRepository.getAsset(assetId)?.let { asset ->
            val sourceUri = Uri.parse(asset.downloadUrl)
            val downloadManagerRequest = createAssetRequest(
                sourceUri,
                asset.title,
                asset.mime,
                asset.assetType,
            )
            // With no queue row for this id, handleDownloadSuccess treats its completion as
            // unrelated and only logs it.
            val androidDownloadId = downloadManagerHelper.enqueue(downloadManagerRequest)
            Timber.d("Downloading: [%s] androidDownloadId [%d]", asset.downloadUrl, androidDownloadId)
        }
    }

    /**
     * Removes only the database row; the system download is left untouched.
     */
    suspend fun deleteNonExistingDownload(androidDownloadId: Long) {
        mainDatabaseWrapper.downloadQueueItemDao.deleteByAndroidDownloadId(androidDownloadId)
    }

    /**
     * Returns the launched Job. Ids with no queue row, such as device downloads, are only logged
     * with their status and reason; known ids schedule the process-download worker with their
     * queue item.
     */
    fun handleDownloadSuccess(androidDownloadId: Long) =
        GlobalScope.launch(Dispatchers.IO) {
            val downloadQueueItem =
                mainDatabaseWrapper.getDatabase().downloadQueueItemDao.findByAndroidDownloadId(androidDownloadId)

            if (downloadQueueItem == null) {
                downloadManagerHelper.getDownloadProgress(androidDownloadId).also {
                    Timber.d(
                        "Ignoring unrelated download - androidDownloadId: [%d] uri: [%s] %s %s",
                        androidDownloadId,
                        downloadManagerHelper.getUri(androidDownloadId),
                        DownloadManagerHelper.translateStatus(it.statusId),
                        DownloadManagerHelper.translateReason(it.reasonId),
                    )
                }
                return@launch
            }

            WorkScheduler.scheduleProcessDownloadWorker(context, downloadQueueItem)
        }

    /**
     * Removes the queue row and logs the failure; the OfflineAsset row is not touched here, so
     * getCurrentInstallStatus keeps reporting INSTALL_RUNNING while downloaded is false.
     */
    suspend fun handleDownloadFailure(
        androidDownloadId: Long,
        downloadMetaData: DownloadMetaData,
    ) {
        val database = mainDatabaseWrapper.getDatabase()
        val downloadQueueItem = database.downloadQueueItemDao.findByAndroidDownloadId(androidDownloadId)
            ?: return

        database.downloadQueueItemDao.deleteByAndroidDownloadId(androidDownloadId)

        val title: String = downloadQueueItem.title
        val sourceUri: String? = downloadQueueItem.sourceUri
        val message = downloadMetaData.reason

        Timber.e("Download Failed TITLE [$title]  SOURCE_URI [$sourceUri] $message")
        Timber.e("Download FAILED for [%s]", sourceUri)
    }

    /**
     * A successful system download maps to INSTALL_RUNNING because the file still has to be
     * processed. Null progress maps to DOWNLOAD_RUNNING with -1 for unknown progress. Example:
     * status PAUSED with progress 40 gives DOWNLOAD_PAUSED, 40 and the pause reason.
     */
    fun convertDownloadProgressToInstallProgress(downloadProgress: DownloadProgress?): InstallProgress =
        if (downloadProgress == null) {
            InstallProgress(
                status = InstallStatus.DOWNLOAD_RUNNING,
                downloadProgress = -1,
            )
        }
        else when (downloadProgress.statusId) {
            DownloadManager.STATUS_SUCCESSFUL -> {
                InstallProgress(
                    status = InstallStatus.INSTALL_RUNNING,
                    downloadProgress = -1,
                )
            }
            DownloadManager.STATUS_PAUSED -> {
                InstallProgress(
                    status = InstallStatus.DOWNLOAD_PAUSED,
                    downloadProgress = downloadProgress.progress,
                    reasonId = downloadProgress.reasonId
                )
            }
            DownloadManager.STATUS_PENDING -> {
                InstallProgress(
                    status = InstallStatus.DOWNLOAD_PENDING,
                    downloadProgress = downloadProgress.progress
                )
            }
            DownloadManager.STATUS_FAILED -> {
                InstallProgress(
                    status = InstallStatus.DOWNLOAD_FAILED,
                    downloadProgress = downloadProgress.progress,
                    reasonId = downloadProgress.reasonId
                )
            }
            -1 -> {
                InstallProgress(
                    status = InstallStatus.DOWNLOAD_DOES_NOT_EXIST,
                    downloadProgress = downloadProgress.progress,
                    reasonId = downloadProgress.reasonId
                )
            }
            else -> {
                InstallProgress(
                    status = InstallStatus.DOWNLOAD_RUNNING,
                    downloadProgress = downloadProgress.progress,
                )
            }
        }

    /**
     * True only when the stored file name is non-blank and that file exists in the media directory
     * for the asset type; a null asset or null name gives false.
     */
    private fun isMediaDownloaded(asset: OfflineAsset?): Boolean =
        asset?.file?.run { !isBlank() && fileUtil.getMediaFile(asset.assetType, this).exists() } ?: false

    /**
     * Reads the asset record, not the queue item, for the event fields; if no record is found, no
     * event is posted.
     */
    suspend fun postAnalytics(downloadQueueItem: DownloadQueueItem) {
        mainDatabaseWrapper.getDatabase().assetDao.findByAssetId(downloadQueueItem.assetId)?.also { asset ->
            val params = mapOf(
                "asset id" to asset.assetId,
                "title" to asset.title,
                "type" to asset.assetType.filter,
                "add type" to "download"
            )
            analytics.postEvent("Add", params)
        }
    }

    /**
     * Saves to the public directory for the media type, named by the last path segment of the
     * source URL, and is visible and scannable. Types other than Audio, Video and Image throw
     * IllegalArgumentException before anything is enqueued.
     */
    private fun createAssetRequest(
        sourceUri: Uri,
        title: String,
        mimeType: String,
        mediaType: MediaType,
    ): DownloadManager.Request {
        return DownloadManager.Request(sourceUri).apply {
            setTitle(title)
            setMimeType(mimeType)
            setDestinationInExternalPublicDir(getDirectoryType(mediaType), sourceUri.lastPathSegment)
            setVisibleInDownloadsUi(true)
            allowScanningByMediaScanner()
            setAllowedOverMetered(prefs.cellDataEnabled)
        }
    }

    private fun getDirectoryType(mediaType: MediaType): String =
        when (mediaType) {
            is MediaType.Audio -> Environment.DIRECTORY_MUSIC
            is MediaType.Video -> Environment.DIRECTORY_MOVIES
            is MediaType.Image -> Environment.DIRECTORY_PICTURES
            else -> throw IllegalArgumentException("Invalid type: $mediaType")
        }

    //region Internal methods

    /**
     * Handles deleting a completed download or cancelling one in-progress
     */
    internal suspend fun cancel(androidDownloadId: Long) {
        // The row is deleted before the system cancel; when reached through cancelDownloads, this
        // runs inside that transaction.
        mainDatabaseWrapper.downloadQueueItemDao.deleteByAndroidDownloadId(androidDownloadId)
        downloadManagerHelper.cancel(androidDownloadId)
    }

    //endregion

    //region Private methods

    /**
     * Enqueue the download
     */
    private suspend fun enqueueDownload(downloadQueueItem: DownloadQueueItem, downloadManagerRequest: DownloadManager.Request) {
        // Old rows for the asset are deleted, the system download is enqueued, and the new row is
        // stored with its id, all in one transaction. If anything throws, the row changes roll
        // back, but a system download that was already enqueued stays.
        val database = mainDatabaseWrapper.getDatabase()
        database.withTransaction {
            withContext(NonCancellable) {
                database.downloadQueueItemDao.deleteAllByAssetId(downloadQueueItem.assetId)
                downloadManagerHelper.enqueue(downloadManagerRequest).let { androidDownloadId ->
                    downloadQueueItem.androidDownloadId = androidDownloadId
                    database.downloadQueueItemDao.insert(downloadQueueItem)
                }
            }
        }
    }

    /**
     * The download is hidden from the system downloads UI, is described with the app name, and
     * uses metered networks only when prefs allow cell data.
     */
    private fun createRequest(title: String, sourceUri: Uri, destinationUri: Uri): DownloadManager.Request {
        return DownloadManager.Request(sourceUri).apply {
            setTitle(title)
            setDescription(context.getString(R.string.app_name))
            setDestinationUri(destinationUri)
            setVisibleInDownloadsUi(false)
            setAllowedOverMetered(prefs.cellDataEnabled)
        }
    }

    private suspend fun moveDownload(
        sourceFile: File,
        offlineAsset: OfflineAsset,
    ): Boolean {
        // A null result from moveFileWithRetry is treated as failure: the file name becomes null,
        // the size 0 and downloaded false, and the row is still saved.
        val destinationDirectory = fileUtil.getContentMediaDirectory(offlineAsset.assetType)

        val newFile = fileUtil.moveFileWithRetry(sourceFile, destinationDirectory)

        offlineAsset.file = newFile?.name
        offlineAsset.size = newFile?.length() ?: 0
        offlineAsset.downloaded = newFile != null

        mainDatabaseWrapper.getDatabase().offlineAssetDao.insert(offlineAsset)
        return newFile != null
    }

    /**
     * Handles deleting a completed download
     *
     * @see deleteAssets
     */
    internal suspend fun deleteAsset(offlineAsset: OfflineAsset) {
        val database = mainDatabaseWrapper.getDatabase()
        // A real id means the asset is still queued. cancelDownload launches its own coroutine, so
        // that cancel is not awaited here and runs outside the caller's transaction.
        val androidDownloadId = database.downloadQueueItemDao.findAndroidDownloadIdByAssetId(offlineAsset.assetId)
        if (androidDownloadId != null && androidDownloadId != -1L) {
            // If this is available, then it's currently downloading and should be cancelled
            cancelDownload(androidDownloadId)
        }
        deleteDownloadedAssetFile(offlineAsset)

        val params = mapOf(
            "asset id" to offlineAsset.assetId,
            "asset title" to offlineAsset.title,
            "type" to offlineAsset.assetType.filter,
            "remove type" to "download"
        )
        // The removal event is posted before the favorite and playlist checks, so it is sent even
        // when the row is kept.
        analytics.postEvent("Remove", params)

        // For favorites and playlist entries, only the file and downloaded flag are cleared and
        // the OfflineAsset row stays; otherwise the row is deleted.
        if (favoriteRepository.isFavorite(offlineAsset.assetId)) {
            // If this is a favorite, return
            return
        }

        if (database.entryDao.isAssetInAPlaylist(offlineAsset.assetId)) {
            // If it's in a playlist that still exists, return
            return
        }

        database.offlineAssetDao.delete(offlineAsset)
    }

    private suspend fun deleteDownloadedAssetFile(offlineAsset: OfflineAsset) {
        // The file is null when no name is stored. If deleting an existing file fails, the row
        // keeps its name and downloaded flag; a file that is already missing still has them
        // cleared.
        val file = offlineAsset.file?.let { fileUtil.getMediaFile(offlineAsset.assetType, it) }
        if (file.exists()) {
            val deleted = file.deleteQuietly()
            if (!deleted) {
                return
            }
        }
        offlineAsset.file = ""
        offlineAsset.downloaded = false
        mainDatabaseWrapper.offlineAssetDao.insert(offlineAsset)
    }

    internal suspend fun getCurrentInstallStatus(assetId: String): InstallProgress {
        // Example: downloaded is true but the file is gone, giving INSTALL_FAILED. Downloaded is
        // false, or there is no row, giving INSTALL_RUNNING. Progress is always -1.
        return mainDatabaseWrapper.getDatabase().offlineAssetDao.findByAssetId(assetId)?.let { offlineAsset ->
            if (offlineAsset.downloaded) {
                if (isMediaDownloaded(offlineAsset)) {
                    return InstallProgress(
                        InstallStatus.INSTALL_SUCCESSFUL,
                        -1
                    )
                } else {
                    return InstallProgress(
                        InstallStatus.INSTALL_FAILED,
                        -1
                    )
                }
            } else {
                // assumed because it's not downloaded
                return InstallProgress(
                    InstallStatus.INSTALL_RUNNING,
                    -1
                )
            }
        } ?: InstallProgress(
            InstallStatus.INSTALL_RUNNING,
            -1
        )
    }

    /**
     * Null and -1 ids are skipped; all cancels share one transaction and run under NonCancellable
     * so the loop finishes even if the caller is cancelled.
     */
    private suspend fun cancelDownloads(androidDownloadIds: List<Long?>) {
        mainDatabaseWrapper.getDatabase().withTransaction {
            withContext(NonCancellable) {
                for (androidDownloadId in androidDownloadIds) {
                    if (androidDownloadId != null && androidDownloadId != -1L) {
                        cancel(androidDownloadId)
                    }
                }
            }
        }
    }

    /**
     * Returns the seconds elapsed since the given time as a string, or "0.0" when the time is
     * null.
     */
    private fun getAnalyticsDuration(time: LocalDateTime?): String =
        if (time == null) {
            0.0.toString()
        } else {
            Analytics.Value.millisToSeconds(System.currentTimeMillis() - time.toMillis())
        }


    //endregion

    companion object {
        /**
         * The defaults used by getInstallationStatusLiveData: the first poll with no delay, then
         * one every 100 ms.
         */
        private const val DEFAULT_POLL_INITIAL_DELAY_MS: Long = 0L
        private const val DEFAULT_POLL_INTERVAL_MS: Long = 100L
    }
}
