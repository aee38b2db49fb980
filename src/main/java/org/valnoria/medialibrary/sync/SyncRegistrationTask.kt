/*
 * Registers with sync in a fire-and-forget IO coroutine, syncs data only after a successful
 * registration, shows a failure notification if either step fails, and then refreshes analytics
 * dimensions in every case.
 */
package org.valnoria.medialibrary.sync

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.ui.notification.SyncRegistrationFailureNotification

class SyncRegistrationTask @Inject constructor(
    private val sync: Sync,
    private val syncRegistrationFailureNotification: SyncRegistrationFailureNotification,
    private val analytics: Analytics,
) {
    fun run() {
        GlobalScope.launch(Dispatchers.IO) {
            val registerSuccess = sync.register()
            // A failed registration skips syncData and yields NOOP, so the check below fires
            // through !registerSuccess; after a successful registration it fires only on FAILED.
            val syncStatus = if (registerSuccess) sync.syncData() else Sync.SyncStatus.NOOP
            if (!registerSuccess || syncStatus == Sync.SyncStatus.FAILED) {
                syncRegistrationFailureNotification.show()
            }
            analytics.updateDimensions(true)
        }
    }
}
