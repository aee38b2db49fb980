/*
 * Holds the PlaylistDetailFragment whose view model replays the playlist when the metered-network
 * dialog is answered yes.
 */
package org.valnoria.medialibrary.ux.playlist.detail

internal class MeteredWarningCallback(private val fragment: PlaylistDetailFragment) : Function1<Boolean, Unit> {
    override fun invoke(over: Boolean) {
        // The playlist plays over the metered network only when the dialog reports true.
        if (over) {
            fragment.viewModel.play(ignoreMetered = true)
        }
    }
}
