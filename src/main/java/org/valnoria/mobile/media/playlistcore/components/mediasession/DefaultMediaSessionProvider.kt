/*
 * Owns one media session, shows the current item's metadata on it, and turns commands from media
 * buttons and the system's controls into intents for the playlist service. Commands never reach a
 * player directly. Each one becomes a startService call with a RemoteActions action, which is the
 * same route the manager's invoke methods take. The handler calls get and update on each state
 * change, and calls release on tear-down.
 */
package org.valnoria.mobile.media.playlistcore.components.mediasession

import android.app.Service
import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import org.valnoria.mobile.media.playlistcore.data.MediaInfo
import org.valnoria.mobile.media.playlistcore.service.RemoteActions

/**
 * The media session of the playlist service; media buttons, headsets and the system's media
 * controls reach the service through it.
 */
open class DefaultMediaSessionProvider(
    private val context: Context,
    private val serviceClass: Class<out Service>,
) : MediaSessionProvider {
    /**
     * Created on the first get or update, with the callback attached before any command can
     * arrive.
     */
    private val mediaSession: MediaSessionCompat by lazy {
        MediaSessionCompat(context, SESSION_TAG).apply { setCallback(SessionCallback()) }
    }

    override fun get(): MediaSessionCompat = mediaSession

    override fun update(mediaInfo: MediaInfo) {
        val item = mediaInfo.playlistItem
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, item.artist)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, item.album)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mediaInfo.duration)
        // Artwork is optional; without it the key is left out of the metadata.
        mediaInfo.artwork?.let { metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, it) }
        mediaSession.setMetadata(metadata.build())
    }

    override fun release() {
        mediaSession.isActive = false
        mediaSession.release()
    }

    /**
     * Reads the state that other code publishes on the session. If none is set, the state is null
     * and counts as not playing, so onPlay sends the toggle and onPause does nothing.
     */
    private fun isPlaying(): Boolean = mediaSession.controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING

    private fun sendAction(action: String, seekPosition: Long? = null) {
        val intent = Intent(context, serviceClass).setAction(action)
        seekPosition?.let { intent.putExtra(RemoteActions.EXTRA_SEEK_POSITION, it) }
        context.startService(intent)
    }

    /**
     * Play and pause share the service's one toggle action, so each checks the state first.
     * Without that check, a play command during playback would pause.
     */
    private inner class SessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            if (!isPlaying()) sendAction(RemoteActions.ACTION_PLAY_PAUSE)
        }

        override fun onPause() {
            if (isPlaying()) sendAction(RemoteActions.ACTION_PLAY_PAUSE)
        }

        override fun onSkipToNext() = sendAction(RemoteActions.ACTION_NEXT)

        override fun onSkipToPrevious() = sendAction(RemoteActions.ACTION_PREVIOUS)

        override fun onStop() = sendAction(RemoteActions.ACTION_STOP)

        override fun onSeekTo(pos: Long) = sendAction(RemoteActions.ACTION_SEEK_ENDED, pos)
    }

    companion object {
        private const val SESSION_TAG = "PlaylistCore.MediaSession"
    }
}
