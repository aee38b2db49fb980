/*
 * Overall result of a sync run, parsed from its name.
 */
package org.valnoria.medialibrary.sync.dto

import kotlin.jvm.JvmStatic

enum class SyncResult {
    SYNC_SUCCESS,
    SYNC_SUCCESS_MORE_DATA_EXISTS_IN_QUEUE,
    SYNC_QUEUE_EMPTY,
    SYNC_CONFLICT_INCOMING_DATA_REJECTED,
    FAILED,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromValue(value: String?): SyncResult {
            // Null needs no separate check: no constant's name equals null, so it falls through to
            // UNKNOWN.
            return values().find { it.name == value } ?: UNKNOWN
        }
    }
}
