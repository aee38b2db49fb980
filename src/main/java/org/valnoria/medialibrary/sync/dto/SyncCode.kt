/*
 * Lists the outcome codes a sync can report, from queue status to per-instance save results.
 * fromValue parses a name leniently: null or any unmatched string becomes UNKNOWN instead of
 * throwing.
 */
package org.valnoria.medialibrary.sync.dto

import kotlin.jvm.JvmStatic

enum class SyncCode {
    SYNC_SUCCESS,
    SYNC_SUCCESS_MORE_DATA_EXISTS_IN_QUEUE,
    SYNC_QUEUE_EMPTY,
    SYNC_CONFLICT_INCOMING_DATA_REJECTED,
    CONCEPT_INSTANCE_SAVE_SUCCESS,
    CONCEPT_INSTANCE_SAVE_MARKED_DELETED,
    CONCEPT_INSTANCE_ID_IS_BLANK,
    CONCEPT_DEFINITION_IS_BLANK,
    INSTANCES_OF_CONCEPT_DEFINITION_CANNOT_BE_CREATED,
    CONCEPT_INSTANCE_ID_DOES_NOT_CONTAIN_DEFINITION,
    UNKNOWN_CONCEPT_INSTANCE_PARENT,
    NOT_SAVED_DUE_TO_PARENT,
    NOT_SAVED_DUE_TO_UNKNOWN_ISSUE,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromValue(value: String?): SyncCode {
            if (value == null) {
                return UNKNOWN
            }
            // Matching is exact and case-sensitive, so "sync_success" yields UNKNOWN.
            return values().find { it.name == value } ?: UNKNOWN
        }
    }
}
