/*
 * On true, it asks the entry detail view model to play; on false it does nothing.
 */
package org.valnoria.medialibrary.ux.playlist.entry

private class PlayWhenTrueAction(private val fragment: PlaylistEntryDetailFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.entryDetailViewModel.play(false, true)
        }
    }
}
