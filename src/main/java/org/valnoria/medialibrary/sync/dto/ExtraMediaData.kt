/*
 * Optional start and end positions, which EntryV1Dto implements as flat fields.
 */
package org.valnoria.medialibrary.sync.dto

interface ExtraMediaData {
    val startPosition: Long?
    val endPosition: Long?
}
