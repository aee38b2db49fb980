/*
 * Keeps the stored about-config URL current and, when it changes, fetches the remote about config
 * in the background to store the legal config URL it provides. setup compares the given URL with
 * the stored one and, on a difference, launches syncAboutRemoteConfigIfExpired on the IO
 * dispatcher. The sync checks connectivity, fetches and parses the config from the stored URL,
 * then writes the legal URL. Errors are only logged.
 */
package org.valnoria.mobile.about.remoteconfig.about

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.remoteconfig.AbstractRemoteConfigSync
import timber.log.Timber

class AboutRemoteConfig(
    context: Context,
) : AbstractRemoteConfigSync(context) {
    private val aboutRemoteConfigPrefs = AboutRemoteConfigPrefs(context)

    fun setup(
        remoteConfigFileUrl: String,
    ) {
        // Nothing happens when the URL equals the stored one, so repeated setup calls with the
        // same URL start no sync.
        if (aboutRemoteConfigPrefs.getAboutMasterRemoteConfigUrl() != remoteConfigFileUrl) {
            // URLs have changed, check if not blank
            if (remoteConfigFileUrl.isNotBlank()) {
                // A blank URL is not saved, but the sync below still runs against the previously
                // stored URL.
                aboutRemoteConfigPrefs.setAboutMasterRemoteConfigUrl(remoteConfigFileUrl)
            }

            GlobalScope.launch(Dispatchers.IO) {
                syncAboutRemoteConfigIfExpired()
            }
        }
    }

    internal fun syncAboutRemoteConfigIfExpired() {
        if (isConnected()) {
            Timber.d("Starting sync for about remote config")
            try {
                val networkResult = requestConfig(
                    aboutRemoteConfigPrefs.getAboutMasterRemoteConfigUrl(),
                    AboutRemoteConfigDto.serializer(),
                )
                // A null request result becomes an IllegalStateException, which the catch below
                // logs, so no legal URL is written.
                val aboutRemoteConfig = checkNotNull(networkResult) { "Unable to find or parse the required configuration" }

                // Keep the stored legal URL when the remote config does not provide one
                aboutRemoteConfigPrefs.setLegalRemoteConfigUrl(
                    aboutRemoteConfig.legalRemoteConfigUrl ?: aboutRemoteConfigPrefs.getLegalRemoteConfigUrl(),
                )

                Timber.d("Finished syncing about remote config")
            } catch (e: Exception) {
                // Request and parse failures are only logged at debug level; no retry is scheduled
                // here.
                Timber.d(e, "Unable to refresh about remote config")
            }
        } else {
            // When offline, nothing is fetched and the stored values stay as they were.
            Timber.d("About sync skipped")
        }
    }

    companion object {
        const val DEFAULT_ABOUT_REMOTE_CONFIG_URL = "https://cdn.example/mobile/config/android/v1/about.json"
    }
}
