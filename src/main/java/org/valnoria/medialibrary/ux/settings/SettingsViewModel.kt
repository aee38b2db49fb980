/*
 * Backs the settings screen. It exposes Prefs and emits an Event when the cast provider changes.
 * Construction immediately launches a background sync on the IO dispatcher that configures the
 * about and feedback remote-config sources. Those sources use URLs from the current network lane
 * in Prefs and feedback credentials from RemoteConfig. When the network is not connected, the sync
 * exits without configuring either source.
 */
package org.valnoria.medialibrary.ux.settings

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.about.data.FeedbackLane
import org.valnoria.mobile.about.remoteconfig.about.AboutRemoteConfig
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync
import org.valnoria.mobile.network.NetworkUtil

class SettingsViewModel @Inject constructor(
    val prefs: Prefs,
    private val networkUtil: NetworkUtil,
    private val remoteConfig: RemoteConfig,
    private val aboutRemoteConfig: AboutRemoteConfig,
    private val feedbackRemoteConfigSync: FeedbackRemoteConfigSync,
) : BaseViewModel<SettingsViewModel.Event>() {

    init {
        // Runs on every construction. Nothing here retries it later, so a view model created while
        // offline leaves both sources unconfigured.
        syncAboutConfig()
    }

    fun changeCastProvider() = sendEvent(Event.CastProviderChanged)

    private fun syncAboutConfig(): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!networkUtil.isConnected()) return@launch

        // Both credential values are read from RemoteConfig and passed unchanged into FeedbackLane
        // alongside the lane's feedback URL.
        val feedbackUsername = remoteConfig.feedbackUsername
        val feedbackPassword = remoteConfig.feedbackPassword

        // Set up about and feedback remote config sources
        aboutRemoteConfig.setup(prefs.networkLane.aboutConfigUrl)
        feedbackRemoteConfigSync.setup(
            FeedbackLane(
                prefs.networkLane.feedbackConfigUrl,
                feedbackUsername,
                feedbackPassword
            )
        )
    }

    sealed class Event {
        object CastProviderChanged : Event()
    }
}
