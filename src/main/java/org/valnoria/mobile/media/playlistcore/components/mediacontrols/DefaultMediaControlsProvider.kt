/*
 * Builds a PlaybackStateCompat from the playlist's MediaInfo on each update and pushes it into the
 * media session. The action set is rebuilt every time, so skip actions appear only while a next or
 * previous item exists. The session is kept active in every state except stopped.
 */
package org.valnoria.mobile.media.playlistcore.components.mediacontrols

import android.content.Context
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import org.valnoria.mobile.media.playlistcore.data.MediaInfo
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

/**
 * Keeps the media session's playback state (state, position, actions) in step with the playlist,
 * which is what the lock screen, headsets and other media controllers show and act on.
 */
open class DefaultMediaControlsProvider(context: Context) : MediaControlsProvider {
    override fun update(mediaInfo: MediaInfo, mediaSession: MediaSessionCompat) {
        var actions = PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO
        // Exactly one of pause or play is offered, depending on whether playback is running.
        actions = actions or if (mediaInfo.isPlaying) PlaybackStateCompat.ACTION_PAUSE else PlaybackStateCompat.ACTION_PLAY
        if (mediaInfo.hasNext) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
        if (mediaInfo.hasPrevious) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
        // Speed 1 while playing lets controllers move the position forward from the
        // elapsed-realtime timestamp; speed 0 holds it at the given position.
        val state = PlaybackStateCompat.Builder()
            .setActions(actions)
            .setState(sessionState(mediaInfo.playbackState), mediaInfo.position, if (mediaInfo.isPlaying) 1f else 0f, SystemClock.elapsedRealtime())
            .build()
        mediaSession.setPlaybackState(state)
        mediaSession.isActive = mediaInfo.playbackState != PlaybackState.STOPPED
    }

    /**
     * The when is exhaustive, so a new PlaybackState value will not compile until it is mapped
     * here.
     */
    private fun sessionState(state: PlaybackState): Int = when (state) {
        // Both loading states map to connecting, and seeking is shown as buffering.
        PlaybackState.RETRIEVING, PlaybackState.PREPARING -> PlaybackStateCompat.STATE_CONNECTING
        PlaybackState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
        PlaybackState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
        PlaybackState.SEEKING -> PlaybackStateCompat.STATE_BUFFERING
        PlaybackState.STOPPED -> PlaybackStateCompat.STATE_STOPPED
        PlaybackState.ERROR -> PlaybackStateCompat.STATE_ERROR
    }
}
