/*
 * Renders an install progress value into the fragment's download progress view through
 * DownloadUiUtil.showInstallProgress.
 */
package org.valnoria.medialibrary.ux.entry.player

import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.InstallProgress

internal class InstallProgressAction(
    private val fragment: EntryAudioPlayerFragment
) {
    suspend operator fun invoke(installProgress: InstallProgress) {
        // When the binding or its progress view is null, the let block is skipped and the progress
        // value is dropped without any update.
        fragment.downloadActionBinding?.downloadProgressView?.let { downloadProgressView ->
            DownloadUiUtil.showInstallProgress(
                installProgress,
                downloadProgressView,
            )
        }
    }
}
