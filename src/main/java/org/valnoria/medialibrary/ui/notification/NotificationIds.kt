/*
 * Fixed notification ids. Posting again with the same id replaces the notification already shown.
 */
package org.valnoria.medialibrary.ui.notification

enum class NotificationIds(val notificationId: Int) {
    SYNC(10),
    SYNC_REGISTRATION_FAILURE(20),
    AUTH_FAILURE(30),
    MEDIA_PLAYBACK(40),
}
