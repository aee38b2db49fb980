/*
 * Declares how the handler gets its notification. The handler asks for a new one on every update,
 * then posts it or runs the service in the foreground with it.
 */
package org.valnoria.mobile.media.playlistcore.components.notification

import android.app.Notification
import android.app.Service
import android.support.v4.media.session.MediaSessionCompat
import org.valnoria.mobile.media.playlistcore.data.MediaInfo

interface PlaylistNotificationProvider {
    fun buildNotification(info: MediaInfo, mediaSession: MediaSessionCompat, serviceClass: Class<out Service>): Notification
}
