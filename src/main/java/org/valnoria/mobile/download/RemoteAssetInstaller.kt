package org.valnoria.mobile.download

import android.app.Application
import android.app.DownloadManager
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.io.File
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Runs one download and post-process at a time. The cancel and active flags are atomic so cancel()
 * can be called from any thread during install().
 */
class RemoteAssetInstaller(
    private val application: Application,
    private val downloadManagerHelper: DownloadManagerHelper,
) {
    private val isCanceled = AtomicBoolean(false)
    private val activeInstall = AtomicBoolean(false)

    /**
     * Data class to represent the download result
     */
    data class InstallResult(
        val resultType: InstallResultType,
        val message: String = "",
        val retryAble: Boolean = false,
    )

    enum class InstallResultType {
        SUCCESS,
        FAIL,
        CANCELED,
    }

    enum class InstallProgressPhaseType {
        DOWNLOAD,
        POST_PROCESSING,
    }

    /**
     * progress and maxProgress describe the download phase; phaseType and indeterminate tell
     * observers which phase is shown.
     */
    data class InstallProgress(
        val progress: Int = 0,
        val maxProgress: Int = 1000,
        val userMessage: String = "",
        val logMessage: String = "",
        val indeterminate: Boolean = false,
        val phaseType: InstallProgressPhaseType = InstallProgressPhaseType.DOWNLOAD,
    )

    /**
     * Holds only the latest progress; a collector that starts late sees only the current phase.
     */
    private val _installProgressFlow = MutableStateFlow(InstallProgress())
    val installProgressFlow: StateFlow<InstallProgress> = _installProgressFlow

    /**
     * Mirrors the same StateFlow for LiveData observers.
     */
    @Suppress("DEPRECATION")
    @Deprecated("Use installProgressFlow instead")
    val installProgressLiveData: LiveData<InstallProgress> = _installProgressFlow.asLiveData()

    /**
     * Downloads an asset.
     * Do post processing of the downloaded asset.
     * Provide cancelable download/processor that will clean up.
     *
     * @param sourceUri URI to download the asset from
     * @param destinationUri URI to save the downloaded asset to
     * @param cancelProcessorBlock Method to clean up the cancelled installation.
     * @param postDownloadProcessorBlock Post download method to process the downloaded asset.
     * @return Download result
     */
    suspend fun install(
        sourceUri: String,
        destinationUri: String,
        applicationName: String,
        installItemName: String,
        cancelProcessorBlock: (File?) -> Unit = {},
        postDownloadProcessorBlock: suspend (File) -> Boolean,
    ): InstallResult = coroutineScope {
        // Make sure we only have one active install at a time
        if (!activeInstall.compareAndSet(false, true)) {
            // A concurrent call gets FAIL at once without touching the running install, its
            // progress flow or its cancel flag.
            return@coroutineScope InstallResult(InstallResultType.FAIL)
        }

        try {
            // Cleared on every new install, so a cancel() that arrives before install() starts is
            // discarded; only a cancel during this run is honored.
            isCanceled.set(false)

            // Check cancel
            if (isCanceled.get()) {
                cancelProcessorBlock(null)
                return@coroutineScope InstallResult(InstallResultType.CANCELED)
            }

            // Create download request
            val request = createRequest(sourceUri, destinationUri, applicationName, installItemName)

            // Check cancel
            if (isCanceled.get()) {
                cancelProcessorBlock(null)
                return@coroutineScope InstallResult(InstallResultType.CANCELED)
            }

            // Enqueue the download
            val androidDownloadId = downloadManagerHelper.enqueue(request)

            // The download phase returns only SUCCESS, FAIL or CANCELED; only SUCCESS goes on to
            // post-processing.
            var finalResult: InstallResult = monitorDownloadProgress(
                androidDownloadId = androidDownloadId,
                installItemName = installItemName,
                cancelProcessorBlock = cancelProcessorBlock,
            )

            // Check for failures
            if (finalResult.resultType == InstallResultType.SUCCESS) {
                // Runs only after a SUCCESS download result, and its result replaces
                // the download result.
                finalResult = monitorPostProcessing(
                    androidDownloadId = androidDownloadId,
                    installItemName = installItemName,
                    cancelProcessorBlock = cancelProcessorBlock,
                    postDownloadProcessorBlock = postDownloadProcessorBlock,
                )
            }

            finalResult
        } finally {
            // IMPORTANT: Always reset the active download flag when done
            activeInstall.set(false)
        }
    }

    fun createRequest(
        sourceUri: String,
        destinationUri: String,
        applicationName: String = "",
        installItemName: String = "",
    ): DownloadManager.Request {
        // Only title, description and destination are set; all other request settings stay at
        // DownloadManager defaults.
        return DownloadManager.Request(Uri.parse(sourceUri)).apply {
            setTitle(installItemName)
            setDescription(applicationName)
            setDestinationUri(Uri.parse(destinationUri))
        }
    }

    /**
     * Cancel the download.
     */
    fun cancel() {
        isCanceled.set(true)
    }

    /**
     * Monitor the download progress until it completes
     *
     * @param androidDownloadId ID of the download to monitor
     * @param installItemName Name of item to be downloaded
     * @param cancelProcessorBlock Method to clean up the cancelled installation.
     * @return InstallResult indicating the download outcome
     */
    private suspend fun monitorDownloadProgress(
        androidDownloadId: Long,
        installItemName: String,
        cancelProcessorBlock: (File?) -> Unit,
    ): InstallResult {
        var downloadProgress = downloadManagerHelper.getDownloadProgress(androidDownloadId)
        logDownloadProgress(
            downloadProgress = downloadProgress,
            installItemName = installItemName,
        )

        // Loop until the download completes or is canceled
        while (!downloadManagerHelper.isDownloadFinished(downloadProgress)) {
            if (isCanceled.get()) {
                // The queued download is cancelled first; the cleanup block then gets null because
                // no local file is known yet.
                downloadManagerHelper.cancel(androidDownloadId)
                cancelProcessorBlock(null)
                return InstallResult(InstallResultType.CANCELED)
            }
            // Polls every 100 ms. A cancel is seen within one poll, and delay also lets the
            // coroutine be cancelled here.
            delay(100)

            downloadProgress = downloadManagerHelper.getDownloadProgress(androidDownloadId)
            logDownloadProgress(
                downloadProgress = downloadProgress,
                installItemName = installItemName,
            )
        }

        // Check the final result
        val downloadMetaData =
            downloadManagerHelper.getDownloadMetaData(androidDownloadId) ?: return InstallResult(
                InstallResultType.FAIL
            )

        val status = downloadMetaData.statusId
        val uri = downloadMetaData.uri
        val localUri = downloadMetaData.localUri
        // A cancel that lands after the download finishes is still honored; the finished file is
        // handed to the cleanup block.
        if (isCanceled.get()) {
            cancelProcessorBlock(File(URI.create(localUri)))
            return InstallResult(InstallResultType.CANCELED)
        }

        Timber.i("Download Completed for [%s] -> [ %s] status [%d]  reason [%d]", uri, localUri, status, downloadMetaData.reasonId)

        return when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> InstallResult(InstallResultType.SUCCESS)
            else -> handleDownloadFailure(downloadMetaData, installItemName)
        }
    }

    /**
     * Handles download failure and returns an appropriate result
     */
    private fun handleDownloadFailure(
        downloadMetaData: DownloadMetaData,
        installItemName: String
    ): InstallResult {
        val reason = downloadMetaData.reasonId
        return when (reason) {
            // The insufficient-space branch and the default branch build the same FAIL message.
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> {
                InstallResult(
                    InstallResultType.FAIL,
                    application.getString(R.string.download_file_failed, installItemName)
                )
            }

            else -> InstallResult(
                InstallResultType.FAIL,
                application.getString(R.string.download_file_failed, installItemName)
            )
        }
    }

    /**
     * Do any post download processing, waits till complete
     *
     * @param androidDownloadId ID of the download
     * @param installItemName Name of the item being installed
     * @param cancelProcessorBlock Method to clean up the cancelled installation.
     * @param postDownloadProcessorBlock Model's function to process the downloaded asset
     * @return InstallResult indicating the processing outcome
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun monitorPostProcessing(
        androidDownloadId: Long,
        installItemName: String,
        cancelProcessorBlock: (File?) -> Unit,
        postDownloadProcessorBlock: suspend (File) -> Boolean,
    ): InstallResult {
        logPostProcessing(installItemName)

        val localDownloadPath = downloadManagerHelper.getDestinationUri(androidDownloadId)
        // A blank destination gives FAIL before URI.create would be called on it.
        if (localDownloadPath.isBlank()) {
            return InstallResult(InstallResultType.FAIL)
        }

        val downloadFile = File(URI.create(localDownloadPath))

        // Process the downloaded data
        if (isCanceled.get()) {
            cancelProcessorBlock(downloadFile)
            return InstallResult(InstallResultType.CANCELED)
        }

        val processingResult = postDownloadProcessorBlock(downloadFile)

        // The block's boolean is the only signal; false becomes FAIL with an empty message and
        // retryAble false.
        return if (processingResult) {
            InstallResult(InstallResultType.SUCCESS)
        } else {
            InstallResult(InstallResultType.FAIL)
        }
    }

    /**
     * Log the asset download progress
     */
    private fun logDownloadProgress(
        downloadProgress: DownloadProgress,
        installItemName: String,
    ) {
        // maxProgress keeps its default of 1000, so progress is read against a 0..1000 scale.
        _installProgressFlow.value = InstallProgress(
            progress = downloadProgress.progress,
            userMessage = application.getString(R.string.downloading_x, installItemName),
            indeterminate = false,
            phaseType = InstallProgressPhaseType.DOWNLOAD,
        )
    }

    /**
     * Log post processing of the downloaded asset
     */
    private fun logPostProcessing(
        installItemName: String,
    ) {
        // maxProgress 0 with indeterminate true tells observers no percentage exists while the
        // processor runs.
        _installProgressFlow.value = InstallProgress(
            maxProgress = 0,
            indeterminate = true,
            userMessage = application.getString(R.string.downloading_x, installItemName),
            phaseType = InstallProgressPhaseType.POST_PROCESSING,
        )
    }
}
