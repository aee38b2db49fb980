/*
 * Runs a one-off background cleanup of the offline media library and logs how many items it
 * touched. Three concurrent jobs share the database: one wipes the download directory when nothing
 * is queued, one resets offline assets whose media file is gone, and one fills in audio and video
 * durations read from URL metadata. A process-wide flag stops a second run from starting while one
 * is active.
 */
package org.valnoria.medialibrary.model.data.media.task

import androidx.room.withTransaction
import dagger.Reusable
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.io.deleteRecursively
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.ext.exists
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.webservice.util.VideoMetadataUtil
import org.valnoria.medialibrary.ui.util.FileUtil
import timber.log.Timber

@Reusable
class CleanUpTask @Inject constructor(
    private val mainDatabaseWrapper: MainDatabaseWrapper,
    private val fileUtil: FileUtil,
    private val videoMetadataUtil: VideoMetadataUtil,
) {

    /**
     * The job runs in GlobalScope on the IO dispatcher, so it outlives the caller and is only
     * stopped through the returned Job.
     */
    fun execute(): Job = GlobalScope.launch(Dispatchers.IO) {
        // The flag lives in the companion object, so this check spans every instance. A call made
        // during a run returns a Job that only logs.
        if (cleaningUp.compareAndSet(false, true)) {
            try {
                Timber.i("Cleaning Up Assets...")

                // All three async jobs start before any await, so they run at the same time as
                // children of this coroutine.
                val downloadFiles = cleanUpDownloadFiles(this)
                val offlineAssets = cleanUpOfflineAssets(this)
                val badAssets = repairBadAudioVideoAssets(this)

                // One Long and two Int results are summed into a Long. For example, 3 files plus 2
                // reset assets plus 1 repaired asset logs 6.
                val repairTotal = downloadFiles.await() + offlineAssets.await() + badAssets.await()

                Timber.i("Cleaned up %s items", repairTotal)
            } finally {
                // Resetting in finally keeps the flag from staying set if a child job throws or
                // the run is cancelled.
                cleaningUp.set(false)
            }
        } else {
            Timber.i("CleanUp Task Already Running")
        }
    }

    private fun cleanUpDownloadFiles(scope: CoroutineScope): Deferred<Long> {
        return scope.async {
            val database = mainDatabaseWrapper.database

            val queueItemDao = database.downloadQueueItemDao

            val downloadCount = queueItemDao.findDownloadCount()
            // With nothing queued, anything left in the download dir is orphaned
            if (downloadCount == 0L) {
                // The count is taken before deletion and covers only top-level entries. It is
                // returned even if the delete below fails.
                val count = fileUtil.downloadDir.list().count().toLong()

                try {
                    fileUtil.downloadDir.deleteRecursively()
                } catch (e: IOException) {
                    Timber.e(e, "Failed to delete orphaned downloads")
                }

                return@async count
            } else {
                return@async 0L
            }
        }
    }

    private fun cleanUpOfflineAssets(scope: CoroutineScope): Deferred<Int> {
        return scope.async {
            val database = mainDatabaseWrapper.database

            val offlineAssetDao = database.offlineAssetDao

            // Assets marked as downloaded whose media file is gone
            val assetsToClean = offlineAssetDao.findAllDownloaded()
                .filter {
                    val file = it.file
                    // A null or blank stored path gives no file, and the exists extension's result
                    // for null decides whether the asset is reset.
                    val mediaFile = if (file.isNullOrBlank()) null else fileUtil.getMediaFile(it.assetType, file)
                    !mediaFile.exists()
                }

            // All resets commit together. Each asset is written back as not downloaded, with no
            // size and no file.
            database.withTransaction {
                assetsToClean.forEach {
                    it.downloaded = false
                    it.size = 0L
                    it.file = null
                    database.offlineAssetDao.insert(it)
                }
            }

            assetsToClean.size
        }
    }

    private fun repairBadAudioVideoAssets(scope: CoroutineScope): Deferred<Int> {
        return scope.async {
            val database = mainDatabaseWrapper.database

            val offlineAssetDao = database.offlineAssetDao

            val assetsToRepair = offlineAssetDao.findAllAssetsMissingDuration(MediaType.Audio, MediaType.Video)

            var numberRepaired = 0

            database.withTransaction {
                assetsToRepair.forEach {
                    val urlDuration = videoMetadataUtil.getVideoDurationFromURLMetadata(it.downloadUrl ?: "")
                    // The duration changes only when metadata gives a positive value that differs
                    // from the stored one. For example, stored null with 120 from the URL is
                    // updated, while 0 from the URL is skipped.
                    if (it.duration == null || urlDuration != it.duration) {
                        if (urlDuration > 0) {
                            it.duration = urlDuration
                            // A repair is counted only when the insert returns a non-zero value.
                            if (database.offlineAssetDao.insert(it) != 0L) {
                                numberRepaired++
                            }
                        }
                    }
                }
            }

            numberRepaired
        }
    }

    companion object {
        private val cleaningUp = AtomicBoolean(false)
    }
}
