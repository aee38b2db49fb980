package org.valnoria.mobile.media.cast

import com.google.android.gms.cast.CastMediaControlIntent

/**
 * The receiver applications the app can cast to, chosen in the developer settings.
 */
enum class CastApplication(val appId: String) {
    /**
     * The app's receiver. Its own receiver id is not part of this source, so it is Google's Default
     * Media Receiver, which plays the items' media URLs.
     */
    CHURCH_PRODUCTION_RECEIVER(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID),
}
