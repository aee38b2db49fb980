/*
 * The handler attaches itself to the current player and ignores onPrepared from a player that was
 * replaced.
 */
package org.valnoria.mobile.media.playlistcore.listener

import org.valnoria.mobile.media.playlistcore.api.MediaPlayerApi
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem

/**
 * What a media player reports about the item it plays.
 */
interface MediaStatusListener<I : PlaylistItem> {
    fun onPrepared(mediaPlayer: MediaPlayerApi<I>)

    fun onCompletion(mediaPlayer: MediaPlayerApi<I>)

    fun onError(mediaPlayer: MediaPlayerApi<I>): Boolean
}
