/*
 * Classifies a sync message as ERROR, WARNING, SUCCESS or INFO. fromValue returns UNKNOWN for null
 * or for any name that does not match exactly.
 */
package org.valnoria.medialibrary.sync.dto

import kotlin.jvm.JvmStatic

enum class SyncCodeType {

    ERROR,
    WARNING,
    SUCCESS,
    INFO,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromValue(value: String?): SyncCodeType {
            if (value == null) {
                return UNKNOWN
            }
            return values().find { it.name == value } ?: UNKNOWN
        }
    }
}
