/*
 * Posts a notification saying sync registration failed and asking the user to sign in again.
 * Tapping it opens the intent from SyncIntents.signInIntent. If that intent is null, nothing is
 * posted. It is built the same way as the sign-in failure notification but uses its own
 * SYNC_REGISTRATION_FAILURE id, so both can be shown at the same time, and repeated calls replace
 * only this one.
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
class SyncRegistrationFailureNotification @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManager,
    private val syncIntents: SyncIntents,
) {

    fun show() {
        val intent = syncIntents.signInIntent(context, true) ?: return

        val title = context.getString(R.string.lml_sync_failed)
        val description = context.getString(R.string.please_sign_in_again)

        val builder = NotificationCompat.Builder(context, NotificationChannels.GENERAL.channelId)
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(R.drawable.ic_stat_ml_notification)

        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on every call. FLAG_IMMUTABLE prevents the receiver from altering it.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)

        notificationManager.notify(NotificationIds.SYNC_REGISTRATION_FAILURE.notificationId, builder.build())
    }
}
