/*
 * Holds the state that every player shares and passes engine events to the status listener.
 * Subclasses call onPrepared, onCompletion and onError from their own callbacks, and these update
 * the prepared flag before notifying.
 */
package org.valnoria.mobile.media.playlistcore.api.player

import org.valnoria.mobile.media.playlistcore.api.MediaPlayerApi
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.listener.MediaStatusListener

/**
 * Base of the media players: keeps the status listener and whether the current item is prepared.
 */
abstract class BaseMediaApi<I : PlaylistItem> : MediaPlayerApi<I> {
    protected var prepared = false
    protected var statusListener: MediaStatusListener<I>? = null

    override fun setMediaStatusListener(listener: MediaStatusListener<I>?) {
        statusListener = listener
    }

    protected open fun onPrepared() {
        prepared = true
        statusListener?.onPrepared(this)
    }

    protected open fun onCompletion() {
        statusListener?.onCompletion(this)
    }

    /**
     * An error always clears the prepared flag. The result is the listener's answer, or false when
     * no listener is set.
     */
    protected open fun onError(): Boolean {
        prepared = false
        return statusListener?.onError(this) ?: false
    }
}
