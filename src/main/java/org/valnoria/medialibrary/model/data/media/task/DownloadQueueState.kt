/*
 * Holds one integer offset as an immutable, value-compared download queue state.
 */
package org.valnoria.medialibrary.model.data.media.task

data class DownloadQueueState(
    val offset: Int,
)
