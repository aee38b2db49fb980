/*
 * Mutable holder that field processing fills with a sync outcome and counters; conflict is true
 * only when incoming data was rejected.
 */
package org.valnoria.medialibrary.sync

import org.valnoria.medialibrary.sync.dto.SyncResult

data class ParseResult(
    var syncResult: SyncResult = SyncResult.UNKNOWN,
    var count: Int = 0,
    var synced: Int = 0,
    var logSync: Boolean = false
) {
    val conflict: Boolean
        get() = syncResult == SyncResult.SYNC_CONFLICT_INCOMING_DATA_REJECTED
}
