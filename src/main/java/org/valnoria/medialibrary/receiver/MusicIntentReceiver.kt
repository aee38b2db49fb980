/*
 * Pauses playback through MediaPlaylistManager when the system reports that audio is becoming
 * noisy.
 */
package org.valnoria.medialibrary.receiver

import android.content.Context
import android.content.Intent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager

@AndroidEntryPoint
class MusicIntentReceiver : Hilt_MusicIntentReceiver() {

    @Inject
    lateinit var mediaPlaylistManager: MediaPlaylistManager

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent == null)
            return
        // equals is called on a nullable action, so a missing action compares as false and nothing
        // happens.
        if (intent.action.equals("android.media.AUDIO_BECOMING_NOISY")) {
            mediaPlaylistManager.pause()
        }
    }
}
