/*
 * Names the intent actions that BasePlaylistService.handleRemoteAction dispatches, and the extras
 * it reads: the seek position for start and seek-ended, and the start-paused flag for start only.
 */
package org.valnoria.mobile.media.playlistcore.service

/**
 * Intent actions and extras by which the playlist manager, the media session and the notification
 * drive the playlist service.
 */
object RemoteActions {
    /**
     * A package-style prefix keeps these action strings distinct from other packages' intent
     * actions.
     */
    private const val PREFIX = "org.valnoria.mobile.media.playlistcore."

    const val ACTION_START_SERVICE = "${PREFIX}start_service"
    const val ACTION_PLAY_PAUSE = "${PREFIX}play_pause"
    const val ACTION_PREVIOUS = "${PREFIX}previous"
    const val ACTION_NEXT = "${PREFIX}next"
    const val ACTION_STOP = "${PREFIX}stop"
    const val ACTION_SEEK_ENDED = "${PREFIX}seek_ended"

    const val EXTRA_SEEK_POSITION = "${PREFIX}seek_position"
    const val EXTRA_START_PAUSED = "${PREFIX}start_paused"
}
