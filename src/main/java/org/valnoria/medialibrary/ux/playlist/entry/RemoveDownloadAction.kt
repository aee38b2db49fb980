/*
 * Invoking it asks the entry detail view model to remove the download.
 */
package org.valnoria.medialibrary.ux.playlist.entry

private class RemoveDownloadAction(private val fragment: PlaylistEntryDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.entryDetailViewModel.removeDownload()
    }
}
