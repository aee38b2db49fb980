/*
 * Declares three callbacks with empty default bodies; CastManager calls the connect and disconnect
 * ones from its session listener and the third from notifyCastPlaybackPrepared.
 */
package org.valnoria.mobile.media.cast

/**
 * Hears the cast session that CastManager follows; implement only what you need.
 */
interface CastSessionListener {
    /**
     * A session started, or an earlier one was resumed (resumed = true).
     */
    fun onCastDeviceConnected(resumed: Boolean) {}

    fun onCastDeviceDisconnected() {}

    /**
     * The cast device has loaded the item sent to it.
     */
    fun onCastPlaybackPrepared() {}
}
