/*
 * Cancels each given Android download id in list order.
 */
package org.valnoria.medialibrary.download

suspend fun LMLDownloadManager.cancelEach(
    androidDownloadIds: List<Long>
) = androidDownloadIds.forEach { androidDownloadId ->
    cancel(androidDownloadId)
}
