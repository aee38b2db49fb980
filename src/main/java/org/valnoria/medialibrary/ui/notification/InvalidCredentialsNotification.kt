/*
 * Posts a notification saying sign-in failed, which opens the intent from SyncIntents.signInIntent
 * when tapped. show() asks for that intent first and posts nothing if it gets null. Otherwise it
 * builds the notification on the GENERAL channel and posts it under the AUTH_FAILURE id, so a
 * repeated call replaces the shown notification instead of adding another.
 */
package org.valnoria.medialibrary.ui.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.sync.SyncIntents

@Singleton
class InvalidCredentialsNotification @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManager,
    private val syncIntents: SyncIntents,
) {

    fun show() {
        val intent = syncIntents.signInIntent(context, true) ?: return

        val title = context.getString(R.string.lml_sign_in_failure)
        val description = context.getString(R.string.please_sign_in_again)

        val builder = NotificationCompat.Builder(context, NotificationChannels.GENERAL.channelId)
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(R.drawable.ic_stat_ml_notification)

        // Auto-cancel removes the notification as soon as the user taps it.
        builder.setAutoCancel(true)

        // With request code 0 and FLAG_UPDATE_CURRENT, a later call reuses the same PendingIntent
        // and swaps in the new intent's extras. FLAG_IMMUTABLE stops the receiver from changing
        // it.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)

        notificationManager.notify(NotificationIds.AUTH_FAILURE.notificationId, builder.build())
    }
}
