/*
 * Builds the playback notification afresh from each MediaInfo snapshot the handler passes in. Its
 * buttons and its swipe-away are PendingIntents that start the playlist service with RemoteActions
 * actions. MediaStyle links the notification to the session token, so the system treats it as
 * media controls. On Android O and later, the channel is created on the first build.
 */
package org.valnoria.mobile.media.playlistcore.components.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import org.valnoria.medialibrary.R
import org.valnoria.mobile.media.playlistcore.data.MediaInfo
import org.valnoria.mobile.media.playlistcore.service.RemoteActions

/**
 * The media notification: title and artist of the item, previous / play-pause / next buttons
 * and the media session, so the system shows it as a media player.
 */
open class DefaultMediaNotificationProvider(context: Context) : PlaylistNotificationProvider {
    /**
     * Only the application context is kept, so a passed Activity is not held by this provider.
     */
    private val context = context.applicationContext
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Subclasses may override the channel id; a new id makes ensureChannel create a new channel.
     */
    protected open val mediaNotificationChannelId: String = "PlaylistCoreMediaNotificationChannel"

    /**
     * What a tap on the notification opens; null opens nothing.
     */
    protected open fun getClickPendingIntent(): PendingIntent? = null

    override fun buildNotification(info: MediaInfo, mediaSession: MediaSessionCompat, serviceClass: Class<out Service>): Notification {
        ensureChannel()
        // While playing, the notification cannot be swiped away. Once paused, a swipe fires the
        // delete intent, which sends ACTION_STOP.
        val builder = NotificationCompat.Builder(context, mediaNotificationChannelId)
            .setSmallIcon(info.appIcon)
            .setLargeIcon(info.largeNotificationIcon)
            .setContentTitle(info.playlistItem.title)
            .setContentText(info.playlistItem.artist)
            .setContentIntent(getClickPendingIntent())
            .setDeleteIntent(serviceIntent(serviceClass, RemoteActions.ACTION_STOP))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(info.isPlaying)
            .setShowWhen(false)
        // Three actions are always added in this order. A missing neighbour gets a null intent, so
        // its button stays but does nothing, and the indices 0, 1, 2 used below stay valid.
        builder.addAction(
            android.R.drawable.ic_media_previous, context.getString(R.string.playlistcore_previous),
            if (info.hasPrevious) serviceIntent(serviceClass, RemoteActions.ACTION_PREVIOUS) else null
        )
        // Both branches use the one toggle action; only the icon and the label follow the state.
        if (info.isPlaying) {
            builder.addAction(android.R.drawable.ic_media_pause, context.getString(R.string.playlistcore_pause), serviceIntent(serviceClass, RemoteActions.ACTION_PLAY_PAUSE))
        } else {
            builder.addAction(android.R.drawable.ic_media_play, context.getString(R.string.playlistcore_play), serviceIntent(serviceClass, RemoteActions.ACTION_PLAY_PAUSE))
        }
        builder.addAction(
            android.R.drawable.ic_media_next, context.getString(R.string.playlistcore_next),
            if (info.hasNext) serviceIntent(serviceClass, RemoteActions.ACTION_NEXT) else null
        )
        builder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession.sessionToken)
                .setShowActionsInCompactView(0, 1, 2)
        )
        return builder.build()
    }

    private fun serviceIntent(serviceClass: Class<out Service>, action: String): PendingIntent {
        val intent = Intent(context, serviceClass).setAction(action)
        // Each action gets its own request code from its hash. FLAG_UPDATE_CURRENT reuses a
        // matching PendingIntent, and FLAG_IMMUTABLE keeps others from changing it.
        return PendingIntent.getService(context, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun ensureChannel() {
        // An existing channel is left alone, so the name and importance set here take effect only
        // when the channel is first made. Low importance means the notification makes no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(mediaNotificationChannelId) == null) {
            val channel = NotificationChannel(
                mediaNotificationChannelId,
                context.getString(R.string.playlistcore_notification_channel),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
    }
}
