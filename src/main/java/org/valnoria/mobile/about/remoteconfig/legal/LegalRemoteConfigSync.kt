package org.valnoria.mobile.about.remoteconfig.legal

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.remoteconfig.AbstractRemoteConfigSync
import org.valnoria.mobile.about.remoteconfig.about.AboutRemoteConfig
import timber.log.Timber

/**
 * Only the application context is passed to the base class, while the helpers receive the context
 * as given.
 */
public class LegalRemoteConfigSync(context: Context) : AbstractRemoteConfigSync(context.applicationContext) {

    private val aboutRemoteConfig = AboutRemoteConfig(context)
    private val aboutRemoteConfigPrefs = AboutRemoteConfigPrefs(context)

    public suspend fun syncLegalIfExpired() {
        withContext(Dispatchers.IO) {
            // The about config is refreshed first, before the connectivity check, so this step
            // runs even when offline.
            aboutRemoteConfig.syncAboutRemoteConfigIfExpired()
            if (isConnected) {
                Timber.d("Starting sync for legal remote config...")
                try {
                    val legalRemoteConfigDto =
                        requestConfig(aboutRemoteConfigPrefs.getLegalRemoteConfigUrl(), LegalRemoteConfigDto.serializer()) ?: error("Unable to find or parse the required configuration")
                    saveRemoteConfigResult(legalRemoteConfigDto)
                    Timber.d("Finished syncing legal remote config")
                } catch (e: Exception) {
                    Timber.e(e, "Unable to refresh legal remote config")
                }
            } else {
                Timber.d("Legal sync skipped")
            }
        }
    }

    // Missing values in the remote config keep the currently stored ones
    private fun saveRemoteConfigResult(legalRemoteConfigDto: LegalRemoteConfigDto) {
        aboutRemoteConfigPrefs.apply {
            // An explicit null from the server cannot clear a stored value; only a non-null value
            // replaces it.
            setPrivacyPolicyUrl(legalRemoteConfigDto.privacyPolicyUrl ?: getPrivacyPolicyUrl())
            setPrivacyUpdated(legalRemoteConfigDto.privacyUpdated ?: getPrivacyUpdated())
            setTermsUseUrl(legalRemoteConfigDto.termsOfUseUrl ?: getTermsUseUrl())
            setTermsUpdated(legalRemoteConfigDto.termsUpdated ?: getTermsUpdated())
            setCopyrightYear(legalRemoteConfigDto.copyrightYear ?: getCopyrightYear())
        }
    }

    internal companion object {
        const val LEGAL_REMOTE_CONFIG_URL = "https://cdn.publisher.example/mobile/Config/legal/v2/legal.json"
    }
}
