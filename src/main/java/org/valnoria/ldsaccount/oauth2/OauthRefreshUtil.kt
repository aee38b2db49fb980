package org.valnoria.ldsaccount.oauth2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.valnoria.ldsaccount.OauthRefreshResult
import org.valnoria.ldsaccount.R

@Singleton
class OauthRefreshUtil @Inject internal constructor() {
    /** Interface definition for a callback to be invoked when an oauth token refresh is completed. */
    interface OauthRefreshListener {
        /** @param result The result of the oauth refresh token operation.
         */
        fun onOauthRefreshResult(result: OauthRefreshResult?)
    }

    private val listeners = ArrayList<OauthRefreshListener>()

    /**
     * Notify all registered [OauthRefreshListener]s of oauth refresh result.
     * Will always fire update notifications on the main thread.
     *
     * @param result The result of the oauth refresh token operation.
     */
    fun notifyListeners(result: OauthRefreshResult): Job {
        // Delivery runs on the main dispatcher in GlobalScope, so it outlives any caller and
        // listeners run on the UI thread; the returned Job lets a caller await or cancel it.
        return GlobalScope.launch(Dispatchers.Main) {
            // A copy of the list is taken under the lock and iterated outside it, so a listener
            // may register or unregister from inside its callback without disturbing the loop.
            val snapshot = synchronized(LISTENER_LOCK) { listeners.toList() }
            snapshot.forEach { it.onOauthRefreshResult(result) }
        }
    }

    /** Register a listener of oauth refresh result.
     *
     * @param listener if already present is not registered.
     */
    fun registerListener(listener: OauthRefreshListener) {
        synchronized(LISTENER_LOCK) {
            // Duplicates are skipped so each listener is notified once per result.
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    /** Unregister a previously registered oauth refresh result listener.
     *
     * @param listener if not present is a no-op.
     * @return true if the listener was removed
     */
    fun unregisterListener(listener: OauthRefreshListener): Boolean {
        synchronized(LISTENER_LOCK) {
            return listeners.remove(listener)
        }
    }

    /** Unregister all listeners of oauth refresh result.  */
    fun unregisterAllListeners() {
        synchronized(LISTENER_LOCK) { listeners.clear() }
    }

    /** Attempts to show notification for manual sign in.  */
    fun showSignInNotification(context: Context, @DrawableRes smallIconId: Int, actionIntent: PendingIntent) {
        initOAuthNotificationChannel(context)

        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(smallIconId)
            .setContentTitle(context.getString(R.string.signin))
            .setContentText(context.getString(R.string.signin_instructions))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(actionIntent)
            .setAutoCancel(true)
            .build()

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.notify(NOTIFICATION_ID, notification)
    }

    /** Initialize notification channel for oauth operations.  */
    private fun initOAuthNotificationChannel(context: Context) {
        // Notification channels exist only on Android O and later; older versions post without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Creating a channel that already exists does not make a new one, so this runs before
            // every notification.
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, context.getString(R.string.signin_account), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(
                channel
            )
        }
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "org.valnoria.ldsaccount.oauth2"
        /**
         * A fixed id means a new sign-in notification replaces any earlier one still showing
         * instead of stacking.
         */
        private const val NOTIFICATION_ID = 1000
        /**
         * One lock shared through the companion object guards every access to listeners.
         */
        private val LISTENER_LOCK = Any()
    }
}
