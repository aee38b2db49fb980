/*
 * Requests media-usage audio focus through AudioManagerCompat and reacts to focus changes by
 * acting on the playlist handler. hasFocus caches whether focus is held, so repeated requests and
 * abandons skip the system call. pausedForFocusLoss remembers that a pause came from a short loss,
 * so only that pause is undone when focus returns. Focus changes are dropped until
 * setPlaylistHandler has been called.
 */
package org.valnoria.mobile.media.playlistcore.components.audiofocus

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.PlaylistHandler

/**
 * Takes the audio focus for playback: a short loss pauses and later resumes, a loss that allows
 * ducking lowers the volume, and a lasting loss pauses.
 */
open class DefaultAudioFocusProvider<I : PlaylistItem>(context: Context) : AudioFocusProvider<I> {
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var playlistHandler: PlaylistHandler<I>? = null
    private var hasFocus = false
    private var pausedForFocusLoss = false

    /**
     * Built once and reused, because abandoning must pass the same request object that was
     * granted.
     */
    private val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build()
        )
        .setOnAudioFocusChangeListener { onFocusChange(it) }
        .build()

    override fun setPlaylistHandler(playlistHandler: PlaylistHandler<I>) {
        this.playlistHandler = playlistHandler
    }

    override fun requestFocus(): Boolean {
        if (!hasFocus) {
            // Any answer other than granted leaves hasFocus false, so the next call asks again.
            hasFocus = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        return hasFocus
    }

    override fun abandonFocus(): Boolean {
        // Abandoning without holding focus counts as success and makes no system call.
        if (!hasFocus) {
            return true
        }
        hasFocus = false
        pausedForFocusLoss = false
        return AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    private fun onFocusChange(focusChange: Int) {
        val handler = playlistHandler ?: return
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                hasFocus = true
                // Regaining focus always restores full volume, which undoes any ducking.
                handler.setVolume(1f, 1f)
                // Only a pause made by a transient loss resumes; a pause by the user or by a
                // lasting loss stays in place.
                if (pausedForFocusLoss) {
                    pausedForFocusLoss = false
                    handler.play()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> handler.setVolume(DUCK_VOLUME, DUCK_VOLUME)
            // Pauses only while playing, so an item that was already paused is not started when
            // focus returns.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> if (handler.isPlaying) {
                pausedForFocusLoss = true
                handler.pause(false)
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                hasFocus = false
                // A lasting loss clears the resume flag, so a later gain restores volume but does
                // not restart playback.
                pausedForFocusLoss = false
                if (handler.isPlaying) {
                    handler.pause(false)
                }
            }
        }
    }

    companion object {
        /**
         * Volume used while ducked: one tenth of full.
         */
        private const val DUCK_VOLUME = 0.1f
    }
}
