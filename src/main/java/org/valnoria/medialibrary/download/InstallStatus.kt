/*
 * Lists the download and install phases that DownloadUiUtil maps to widget states.
 */
package org.valnoria.medialibrary.download

enum class InstallStatus {
    DOWNLOAD_PAUSED,
    DOWNLOAD_PENDING,
    DOWNLOAD_RUNNING,
    DOWNLOAD_FAILED,
    DOWNLOAD_DOES_NOT_EXIST,
    INSTALL_RUNNING,
    INSTALL_SUCCESSFUL,
    INSTALL_FAILED
}
