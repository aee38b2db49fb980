/*
 * Carries one progress sample from the handler to the manager and its listeners.
 */
package org.valnoria.mobile.media.playlistcore.data

/**
 * Position and duration in milliseconds, and the buffered share of the item (0..100).
 */
class MediaProgress(val position: Long, val bufferPercent: Int, val duration: Long) {
    /**
     * The buffered share as a fraction: 45 gives 0.45.
     */
    val bufferPercentFloat: Float
        get() = bufferPercent / 100f

    override fun toString(): String = "MediaProgress(position=$position, bufferPercent=$bufferPercent, duration=$duration)"
}
