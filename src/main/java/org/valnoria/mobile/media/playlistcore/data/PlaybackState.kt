/*
 * The states the handler reports to the manager, which caches the latest one.
 */
package org.valnoria.mobile.media.playlistcore.data

enum class PlaybackState {
    RETRIEVING,
    PREPARING,
    PLAYING,
    PAUSED,
    SEEKING,
    STOPPED,
    ERROR
}
