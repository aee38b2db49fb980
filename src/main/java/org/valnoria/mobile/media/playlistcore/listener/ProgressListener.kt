/*
 * The manager passes each sample on until a listener returns true; it caches the sample either
 * way.
 */
package org.valnoria.mobile.media.playlistcore.listener

import org.valnoria.mobile.media.playlistcore.data.MediaProgress

/**
 * Hears the progress of the playing item, about once a second while it plays.
 */
interface ProgressListener {
    fun onProgressUpdated(mediaProgress: MediaProgress): Boolean
}
