/*
 * Handles the answer to the metered-network dialog on the entry screen; a yes restarts the
 * playlist manager at its current position, playing rather than paused and without the metered
 * check.
 */
package org.valnoria.medialibrary.ux.playlist.entry

internal class MeteredWarningCallback(private val fragment: PlaylistEntryDetailFragment) : Function1<Boolean, Unit> {
    override fun invoke(over: Boolean) {
        // The current entry plays over the metered network only when the dialog reports true.
        if (over) {
            val mediaPlaylistManager = fragment.mediaPlaylistManager
            mediaPlaylistManager.play(mediaPlaylistManager.currentPosition, startPaused = false, ignoreMetered = true)
        }
    }
}
