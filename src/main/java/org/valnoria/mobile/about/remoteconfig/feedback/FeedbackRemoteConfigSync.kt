/*
 * Keeps the feedback settings in AboutRemoteConfigPrefs in step with a lane's remote config file.
 * setup stores the lane's credentials on every call. When the lane's config URL differs from the
 * stored one, setup also starts a background sync. The sync fetches that file on the IO dispatcher
 * and saves its base URL. Errors are logged, and the saved values stay as they were.
 */
package org.valnoria.mobile.about.remoteconfig.feedback

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valnoria.mobile.about.data.FeedbackLane
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.remoteconfig.AbstractRemoteConfigSync
import timber.log.Timber

class FeedbackRemoteConfigSync(context: Context): AbstractRemoteConfigSync(context) {

    private val aboutRemoteConfigPrefs = AboutRemoteConfigPrefs(context)

    companion object {
        @Suppress("SpellCheckingInspection")
        const val FEEDBACK_CONFIG_URL_STAGE = "https://edge.cdn.example/mobile/config/android/v1/feedback_stage.json"

        @Suppress("SpellCheckingInspection")
        const val FEEDBACK_CONFIG_URL_PROD = "https://edge.cdn.example/mobile/config/android/v1/feedback_prod.json"
    }

    fun setup(feedbackLane: FeedbackLane) {
        // A blank lane URL still differs from a stored non-blank URL, so the sync runs against the
        // URL that was stored before.
        if (aboutRemoteConfigPrefs.getFeedbackRemoteConfigUrl() != feedbackLane.configFileUrl) {
            if (feedbackLane.configFileUrl.isNotBlank()) {
                aboutRemoteConfigPrefs.setFeedbackRemoteConfigUrl(feedbackLane.configFileUrl)
            }
            // The sync is launched without waiting, so setup returns before any config has been
            // fetched.
            GlobalScope.launch {
                syncFeedbackIfExpired()
            }
        }
        // The credentials are written whether or not the URL changed, and they are stored exactly
        // as the lane gives them.
        aboutRemoteConfigPrefs.setFeedbackUsername(feedbackLane.encryptedUsername)
        aboutRemoteConfigPrefs.setFeedbackPassword(feedbackLane.encryptedPassword)
    }

    internal suspend fun syncFeedbackIfExpired() {
        withContext(Dispatchers.IO) {
            // When offline, the sync only logs and does not retry itself.
            if (isConnected()) {
                Timber.d("Starting sync for feedback remote config")
                try {
                    // The URL is read back from the prefs, so this is the URL that setup just
                    // stored.
                    val remoteConfigResult = requestConfig(aboutRemoteConfigPrefs.getFeedbackRemoteConfigUrl(), FeedbackRemoteConfigDto.serializer())
                    saveRemoteConfigResult(
                        feedbackRemoteConfigDto = remoteConfigResult,
                    )
                    Timber.d("Finished syncing feedback remote config")
                } catch (e: Exception) {
                    Timber.e(e, "Unable to refresh feedback remote config")
                }
            } else {
                Timber.d("Feedback sync skipped")
            }
        }
    }

    /**
     * Returns true only when a base URL was saved. A null DTO, or a value such as "  ", makes
     * isNullOrBlank skip the write and keeps the previous base URL.
     */
    private fun saveRemoteConfigResult(feedbackRemoteConfigDto: FeedbackRemoteConfigDto?): Boolean {
        if (feedbackRemoteConfigDto != null && !feedbackRemoteConfigDto.feedbackBaseUrl.isNullOrBlank()) {
            aboutRemoteConfigPrefs.setFeedbackBaseUrl(feedbackRemoteConfigDto.feedbackBaseUrl)
            return true
        }
        return false
    }

}
