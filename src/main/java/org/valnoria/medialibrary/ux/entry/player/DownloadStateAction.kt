/*
 * Sets the fragment's download icon to the downloaded or not-downloaded drawable for the given
 * flag; if the binding or icon view is null, nothing changes.
 */
package org.valnoria.medialibrary.ux.entry.player

import org.valnoria.medialibrary.R

internal class DownloadStateAction(
    private val fragment: EntryAudioPlayerFragment
) {
    suspend operator fun invoke(isDownloaded: Boolean) {
        fragment.downloadActionBinding?.downloadIconView?.setImageResource(
            if (isDownloaded) R.drawable.ic_downloaded_24 else R.drawable.ic_download_24
        )
    }
}
