/*
 * Launches a data sync on the main dispatcher in GlobalScope, so run returns at once and nothing
 * cancels the sync.
 */
package org.valnoria.medialibrary.sync

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SyncTask @Inject constructor(
    private val sync: Sync
) {
    fun run() {
        GlobalScope.launch(Dispatchers.Main) {
            sync.syncData()
        }
    }
}
