/*
 * Switches the app to a chosen network lane at most once per view model. The first call to
 * changeEnvironments stores the lane and launches a coroutine on the default dispatcher. That
 * coroutine signs out, saves the lane to prefs, clears the media cache, sends ChangeFinished and
 * then starts a remote config fetch. onCleared cancels the shared job, which cancels any of that
 * work still pending.
 */
package org.valnoria.medialibrary.ux.environment

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.NetworkLane
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.sync.Sync
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel

class EnvironmentChangeViewModel @Inject constructor(
    private val sync: Sync,
    private val prefs: Prefs,
    private val mediaRepository: MediaRepository,
    private val remoteConfig: RemoteConfig
) : BaseViewModel<EnvironmentChangeViewModel.Event>(), CoroutineScope {

    /**
     * Set only inside changeEnvironments, before change() launches, so the coroutine reads an
     * initialized value.
     */
    private lateinit var networkLane: NetworkLane
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    // Ensures the environment change runs only once
    private val triggered = AtomicBoolean(false)

    fun changeEnvironments(networkLane: NetworkLane) {
        // compareAndSet lets exactly one caller through, even across threads. Later calls are
        // ignored even if they pass a different lane.
        if (triggered.compareAndSet(false, true)) {
            this.networkLane = networkLane
            change()
        }
    }

    private fun change() = launch {
        sync.signOut()
        prefs.networkLane = networkLane
        mediaRepository.clearCache()
        // ChangeFinished is sent before the remote config fetch is started.
        sendEvent(Event.ChangeFinished)

        remoteConfig.fetchAndActivateAsync(true)
    }

    sealed class Event {
        object ChangeFinished : Event()
    }
}
