/*
 * Defines the app's notification channels, each with an id, a display-name string resource and an
 * importance, and registers them with the system. Notification builders pass channelId, so on
 * Android O and later registerAllChannels must run before those notifications can appear.
 */
package org.valnoria.medialibrary.ui.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import org.valnoria.medialibrary.R

enum class NotificationChannels(val channelId: String, val textResId: Int, val importance: Int) {
    GENERAL("general_channel", R.string.notification_channel_general, NotificationManagerCompat.IMPORTANCE_DEFAULT),
    SYNC("sync_channel", R.string.notification_channel_sync, NotificationManagerCompat.IMPORTANCE_MIN),
    MEDIA_PLAYBACK("media_playback_channel", R.string.notification_channel_media_playback, NotificationManagerCompat.IMPORTANCE_LOW);

    companion object {
        fun registerAllChannels(context: Context) {
            // Channels exist only from API 26. On older versions this does nothing, and
            // NotificationCompat ignores the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating a channel whose id already exists does not reset settings the user has
                // changed, so this can run on every start.
                values().forEach {
                    notificationManager.createNotificationChannel(NotificationChannel(it.channelId, context.getString(it.textResId), it.importance))
                }
            }
        }
    }
}
