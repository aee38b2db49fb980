/*
 * Supplies the playback notification's channel and tap action on top of the library's default
 * provider. The class is built directly with a Context rather than injected, so it pulls
 * MediaPlaylistManager from the Hilt singleton graph through an entry point. When the notification
 * asks for a click intent, it wraps the manager's current playing-activity intent in an activity
 * PendingIntent.
 */
package org.valnoria.medialibrary.media.notification

import android.app.PendingIntent
import android.content.Context

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.notification.NotificationChannels
import org.valnoria.mobile.media.playlistcore.components.notification.DefaultMediaNotificationProvider

class NotificationProvider(private val context: Context) : DefaultMediaNotificationProvider(context) {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Injectables {
        val mediaPlaylistManager: MediaPlaylistManager
    }

    /**
     * Resolved during construction, so the context must belong to an application whose Hilt
     * singleton component already exists.
     */
    private val injectables = EntryPoints.get(context, Injectables::class.java)

    override val mediaNotificationChannelId = NotificationChannels.MEDIA_PLAYBACK.channelId

    private val mediaPlaylistManager = injectables.mediaPlaylistManager

    override fun getClickPendingIntent() = createClickPendingIntent()

    private fun createClickPendingIntent(): PendingIntent? {
        // If the manager has no playing-activity intent, the notification gets no click action.
        val intent = mediaPlaylistManager.playingActivityIntent ?: return null
        // A fixed request code combined with FLAG_UPDATE_CURRENT makes each call update the single
        // matching PendingIntent instead of creating another.
        return PendingIntent.getActivity(
            context,
            FOREGROUND_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        const val FOREGROUND_REQUEST_CODE = 0
    }
}
