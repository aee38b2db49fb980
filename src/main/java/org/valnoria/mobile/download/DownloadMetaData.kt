/*
 * Holds the raw ids of one download; status and reason are translated through
 * DownloadManagerHelper on each read and, being outside the constructor, take no part in equals or
 * toString.
 */
package org.valnoria.mobile.download

/**
 * One row of the system DownloadManager: source uri, local (file) uri, status and reason.
 */
data class DownloadMetaData(
    val uri: String?,
    val localUri: String?,
    val statusId: Int,
    val reasonId: Int,
) {
    val status: String
        get() = DownloadManagerHelper.translateStatus(statusId)

    val reason: String
        get() = DownloadManagerHelper.translateReason(reasonId)
}
