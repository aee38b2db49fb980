/*
 * Classifies playback states. An item counts as loaded in any state except stopped or error. The
 * mini player is supported only while playing, paused, seeking or preparing.
 */
package org.valnoria.medialibrary.ext

import org.valnoria.mobile.media.playlistcore.data.PlaybackState

private val ITEM_NOT_LOADED_STATES = setOf(PlaybackState.STOPPED, PlaybackState.ERROR)
private val MINI_PLAYER_VISIBLE_STATES =
    setOf(PlaybackState.PLAYING, PlaybackState.PAUSED, PlaybackState.SEEKING, PlaybackState.PREPARING)

fun PlaybackState.isItemLoaded(): Boolean {
    return this !in ITEM_NOT_LOADED_STATES
}

fun PlaybackState.isMiniPlayerSupported(): Boolean {
    return this in MINI_PLAYER_VISIBLE_STATES
}
