/*
 * Shows a single ongoing sync progress notification, updates it and removes it. showNotification
 * starts it and records the start time. updateNotification redraws it with new text and optional
 * progress. cancelNotification removes it no sooner than 500 ms after the start, so a very short
 * sync does not just flash. Every call posts under the SYNC id, so each one replaces the previous
 * notification.
 */
package org.valnoria.medialibrary.ui.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import org.valnoria.medialibrary.R

@Singleton
class SyncNotification @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManager
) {
    /**
     * Wall-clock time in ms of the last showNotification call, and 0 until then. If
     * cancelNotification runs before any show, it compares against 0 and cancels at once.
     */
    private var startTime: Long = 0

    fun showNotification(@StringRes progressTextId: Int) {
        val progressText = context.getString(progressTextId)
        // 0 and 0 give an indeterminate bar. logTime true restarts the 500 ms minimum display
        // time.
        updateNotification(progressText, 0, 0, true)
    }

    @JvmOverloads
    fun updateNotification(@StringRes progressTextId: Int, maxProgress: Int = 0, progress: Int = 0) {
        val progressText = context.getString(progressTextId)
        updateNotification(progressText, maxProgress, progress, false)
    }

    private fun updateNotification(
        progressText: String,
        maxProgress: Int,
        currentProgress: Int,
        logTime: Boolean
    ) {
        if (logTime)
            startTime = System.currentTimeMillis()

        notificationManager.notify(
            NotificationIds.SYNC.notificationId,
            getNotification(progressText, maxProgress, currentProgress)
        )
    }

    fun cancelNotification() {
        val currentTime = System.currentTimeMillis()
        // TimeUnit.MILLISECONDS.toMillis(500) is just 500. Example: shown at t=1000 and cancelled
        // at t=1200 gives a target of 1500, so the cancel runs 300 ms later. Called at t=1600, it
        // cancels immediately.
        val targetTime = startTime + TimeUnit.MILLISECONDS.toMillis(500)
        if (currentTime >= targetTime)
            notificationManager.cancel(NotificationIds.SYNC.notificationId)
        else {
            // A Handler on the main Looper makes the delayed cancel run on the main thread,
            // whichever thread called this.
            Handler(Looper.getMainLooper())
                .postDelayed({ notificationManager.cancel(NotificationIds.SYNC.notificationId) }, targetTime - currentTime)
        }
    }

    private fun getNotification(
        progressText: String,
        maxProgress: Int,
        currentProgress: Int
    ): Notification {
        val builder = NotificationCompat.Builder(context, NotificationChannels.SYNC.channelId)

        // A positive maximum gives a determinate bar, for example 3 of 10. Zero or less gives an
        // indeterminate bar.
        if (maxProgress > 0) {
            builder.setProgress(maxProgress, currentProgress, false)
        } else {
            builder.setProgress(maxProgress, currentProgress, true)
        }

        // Ongoing keeps the user from swiping it away, so it stays until cancelNotification
        // removes it.
        builder
            .setSmallIcon(R.drawable.ic_stat_ml_notification)
            .setContentTitle(context.getString(R.string.sync_notification_title))
            .setContentText(progressText)
            .setOngoing(true)

        // Category and visibility need API 21. Public visibility shows the full content on the
        // lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder
                .setCategory(Notification.CATEGORY_STATUS)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }

        return builder.build()
    }
}
