/*
 * Lets the playlist code plug in how audio focus is taken. requestFocus and abandonFocus report
 * success as a Boolean, and focus changes act on the handler set beforehand.
 */
package org.valnoria.mobile.media.playlistcore.components.audiofocus

import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.PlaylistHandler

interface AudioFocusProvider<I : PlaylistItem> {
    /**
     * The handler that is paused, ducked and resumed as the focus comes and goes.
     */
    fun setPlaylistHandler(playlistHandler: PlaylistHandler<I>)

    fun requestFocus(): Boolean

    fun abandonFocus(): Boolean
}
