package org.valnoria.mobile.about.ux.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.valnoria.mobile.about.adapter.AboutAdapter
import org.valnoria.mobile.about.data.Privacy
import org.valnoria.mobile.about.data.PrivacyTerms
import org.valnoria.mobile.about.data.Terms
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.remoteconfig.legal.LegalRemoteConfigSync

@Suppress("UNUSED_EXPRESSION", "unused")
class AboutViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val customCopyright = savedStateHandle.get<String?>("ARG_COPYRIGHT")
    private val customPrivacyTerms = savedStateHandle.get<PrivacyTerms?>("ARG_PRIVACY_TERMS")
    private val licenseAssetHtmlFilename = savedStateHandle.get<String?>("ARG_LICENSE_HTML_ASSET_FILENAME")

    private val legalRemoteConfigSync = LegalRemoteConfigSync(application)
    private val aboutRemoteConfigPrefs = AboutRemoteConfigPrefs(application)

    /**
     * Rendezvous channel, so each click event is delivered to exactly one collector and send
     * suspends until the UI receives it.
     */
    private val _eventChannel = Channel<Event>()
    val eventChannel: ReceiveChannel<Event> = _eventChannel

    private val privacyTermsStateFlow = MutableStateFlow<PrivacyTerms?>(null)

    /**
     * Emits nothing until privacy and terms are set; mapLatest drops an in-flight build if a newer
     * value arrives.
     */
    private val aboutAdapterItemsFlow: Flow<AboutAdapter.AboutAdapterItems> = privacyTermsStateFlow
        .filterNotNull()
        .mapLatest { privacyTerms ->
            AboutAdapter.AboutAdapterItems(
                terms = privacyTerms.terms,
                privacy = privacyTerms.privacy,
                licenseAssetHtmlFilename = licenseAssetHtmlFilename,
            )
        }

    fun getAboutAdapterItemsFlow() = aboutAdapterItemsFlow

    private val _copyrightStateFlow = MutableStateFlow<Copyright?>(null)
    val copyrightFlow: Flow<Copyright> = _copyrightStateFlow.filterNotNull()

    /**
     * Read on each access, so URLs built after a locale change use the new three-letter language
     * code.
     */
    private val iso3Lang: String
        get() = Locale.getDefault().isO3Language

    init {
        customCopyright?.let { updateCopyright(null, customCopyright) }
        // Without custom terms, cached prefs are shown immediately so the screen is not empty
        // while the sync runs.
        customPrivacyTerms?.let { privacyTermsStateFlow.value = customPrivacyTerms } ?: updatePrivacyTermsFromPrefs()

        // The sync is skipped only when both values were supplied by the caller.
        if (customPrivacyTerms == null || customCopyright == null) {
            syncLegal()
        }
    }

    private fun updateCopyright(year: Int?, copyrightText: String?) {
        // Exactly one of the two may be set; passing both throws IllegalArgumentException.
        require(year == null || copyrightText == null)
        _copyrightStateFlow.value = copyrightText?. let { Copyright(null, it) } ?: Copyright(year, null)
    }

    private fun updatePrivacyTermsFromPrefs() {
        privacyTermsStateFlow.value = PrivacyTerms(
            privacy = Privacy(aboutRemoteConfigPrefs.getPrivacyUpdated(), "${aboutRemoteConfigPrefs.getPrivacyPolicyUrl()}?lang=$iso3Lang"),
            terms = Terms(aboutRemoteConfigPrefs.getTermsUpdated(), "${aboutRemoteConfigPrefs.getTermsUseUrl()}?lang=$iso3Lang"),
        )
    }

    /**
     * Runs on IO because the sync may hit the network; afterwards it refreshes only the values the
     * caller did not supply.
     */
    private fun syncLegal(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            legalRemoteConfigSync.syncLegalIfExpired()

            customPrivacyTerms ?: updatePrivacyTermsFromPrefs()
            customCopyright ?: updateCopyright(aboutRemoteConfigPrefs.getCopyrightYear(), null)
        }
    }

    fun onTermsClick(terms: Terms) {
        sendEvent(Event.OnTermsClicked(terms.url))
    }

    fun onPrivacyClick(privacy: Privacy) {
        sendEvent(Event.OnPrivacyClicked(privacy.url))
    }

    fun onAcknowledgementsClick(filename: String) {
        sendEvent(Event.OnAcknowledgementsClicked(filename))
    }

    private fun sendEvent(event: Event): Job {
        return viewModelScope.launch {
            _eventChannel.send(event)
        }
    }

    /**
     * Closing the channel ends collectors of eventChannel; any pending send is cancelled with
     * viewModelScope.
     */
    override fun onCleared() {
        _eventChannel.close()
        super.onCleared()
    }

    sealed class Event {
        data class OnTermsClicked(val termsUrl: String) : Event()
        data class OnPrivacyClicked(val privacyUrl: String) : Event()
        data class OnAcknowledgementsClicked(val filename: String) : Event()
    }
}
