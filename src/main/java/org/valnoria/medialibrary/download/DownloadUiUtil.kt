/*
 * Shows an InstallProgress on one of three widget types. Each public overload wraps its widget in
 * an anonymous ProgressView adapter and passes it to the private showInstallProgress. That private
 * method holds the only status-to-display logic, so every widget shows a given status the same
 * way. The ProgressView interface limits that logic to four operations: max, progress,
 * indeterminate and visibility.
 */
package org.valnoria.medialibrary.download

import android.view.View
import android.widget.ProgressBar
import org.valnoria.medialibrary.R
import org.valnoria.mobile.uikit.widget.CircularProgressView
import org.valnoria.mobile.uikit.widget.list.MediaListItem

object DownloadUiUtil {

    /**
     * A running download at or below this value is shown as indeterminate. On the 1000 scale, 50
     * (5%) still spins and 51 shows a bar. INDETERMINATE_PROGRESS (-1) also falls in this range.
     */
    private const val MIN_PROGRESS_DISPLAY_AMOUNT = 50

    fun showInstallProgress(installProgress: InstallProgress, progressBar: ProgressBar) {
        showInstallProgress(installProgress, object : ProgressView {
            override fun setMax(max: Int) {
                progressBar.max = max
            }

            override fun setProgress(progress: Int) {
                progressBar.progress = progress
            }

            override fun setIndeterminate(indeterminate: Boolean) {
                progressBar.isIndeterminate = indeterminate
            }

            override fun setVisible(visible: Boolean) {
                progressBar.visibility = if (visible) View.VISIBLE else View.GONE
            }
        })
    }

    fun showInstallProgress(installProgress: InstallProgress, mediaListItem: MediaListItem) {
        showInstallProgress(installProgress, object : ProgressView {
            override fun setMax(max: Int) {
                mediaListItem.actionProgressMax = max
            }

            override fun setProgress(progress: Int) {
                mediaListItem.actionProgress = progress
            }

            override fun setIndeterminate(indeterminate: Boolean) {
                mediaListItem.setActionProgressIndeterminate(indeterminate)
            }

            override fun setVisible(visible: Boolean) {
                // On a list item, visibility also swaps the action icon: the stop icon while
                // progress shows, and the download icon otherwise.
                mediaListItem.actionIconResId = if (visible) R.drawable.ic_media_stop_dark else R.drawable.ic_download_24
                mediaListItem.setActionProgressVisible(visible)
            }
        })
    }

    fun showInstallProgress(installProgress: InstallProgress, circularProgressView: CircularProgressView) {
        showInstallProgress(installProgress, object : ProgressView {
            override fun setMax(max: Int) {
                circularProgressView.max = max
            }

            override fun setProgress(progress: Int) {
                circularProgressView.progress = progress
            }

            override fun setIndeterminate(indeterminate: Boolean) {
                circularProgressView.indeterminate = indeterminate
            }

            override fun setVisible(visible: Boolean) {
                circularProgressView.visibility = if (visible) View.VISIBLE else View.GONE
            }
        })
    }

    private fun showInstallProgress(installProgress: InstallProgress, progressView: ProgressView) {
        // The max is reset to 1000 on every call before any other setting, so downloadProgress is
        // always read against a 0–1000 range.
        progressView.setMax(1000)
        val status = installProgress.status

        when (status) {
            InstallStatus.DOWNLOAD_PENDING, InstallStatus.DOWNLOAD_PAUSED -> {
                progressView.setIndeterminate(true)
                progressView.setVisible(true)
            }
            InstallStatus.DOWNLOAD_RUNNING -> {
                progressView.setVisible(true)
                progressView.setIndeterminate(installProgress.downloadProgress <= MIN_PROGRESS_DISPLAY_AMOUNT)
                // The progress value is set even when the bar is indeterminate, so the bar holds
                // the current value if a later update crosses the threshold.
                progressView.setProgress(installProgress.downloadProgress)
            }
            InstallStatus.DOWNLOAD_FAILED -> {
                // The switch to indeterminate happens with the view hidden, and it stays hidden.
                progressView.setIndeterminate(true)
                progressView.setVisible(false)
            }
            InstallStatus.DOWNLOAD_DOES_NOT_EXIST -> progressView.setVisible(false)
            InstallStatus.INSTALL_RUNNING -> {
                progressView.setIndeterminate(true)
                progressView.setVisible(true)
            }
            // The else branch is reached only by INSTALL_FAILED, the one status not named above,
            // and it hides the view like a successful install.
            InstallStatus.INSTALL_SUCCESSFUL -> progressView.setVisible(false)
            else -> progressView.setVisible(false)
        }
    }

    /**
     * Each widget-specific adapter implements this, so the shared logic never touches a concrete
     * view type.
     */
    interface ProgressView {
        fun setMax(max: Int)
        fun setProgress(progress: Int)
        fun setIndeterminate(indeterminate: Boolean)
        fun setVisible(visible: Boolean)
    }
}
