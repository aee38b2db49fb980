/*
 * Exposes one asset's installation progress as LiveData by polling the manager while the LiveData
 * has observers. Each activation starts a new job and launches a coroutine that waits initialDelay
 * and posts the current status. While the status is INSTALL_RUNNING, it polls again every
 * pollInterval. Deactivation cancels the job, which stops the loop at its next delay.
 */
package org.valnoria.medialibrary.download

import androidx.lifecycle.LiveData

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InstallationStatusLiveData internal constructor(
    private val parentContext: CoroutineContext,
    private val initialDelay: Long,
    private val manager: LMLDownloadManager,
    private val assetId: String,
    private val pollInterval: Long,
) : LiveData<InstallProgress>(), CoroutineScope {
    /**
     * This is replaced on every activation because a cancelled Job cannot start new children.
     */
    private var job = Job()
    override val coroutineContext: CoroutineContext
        get() = parentContext + job

    override fun onActive() {
        job = Job()
        getData()
    }

    override fun onInactive() {
        job.cancel()
    }

    private fun getData() {
        launch {
            delay(initialDelay)
            hasActiveObservers()
            var installProgress = manager.getCurrentInstallStatus(assetId)
            postValue(installProgress)
            while (isInstalling(installProgress.status)) {
                delay(pollInterval)
                installProgress = manager.getCurrentInstallStatus(assetId)
                postValue(installProgress)
            }
        }
    }

    fun isInstalling(installStatus: InstallStatus) = when (installStatus) {
        InstallStatus.INSTALL_RUNNING -> true
        else -> false
    }
}
