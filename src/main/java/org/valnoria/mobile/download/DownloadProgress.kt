package org.valnoria.mobile.download

/**
 * Status of a download with its progress in parts per thousand (0 while the size is unknown);
 * statusId is DownloadManagerHelper.STATUS_NOT_FOUND when the system no longer knows the download.
 */
data class DownloadProgress(
    val statusId: Int,
    val reasonId: Int,
    val progress: Int,
)
