/*
 * Retries playback with the metered-network check bypassed when the dialog passes true; false does
 * nothing.
 */
package org.valnoria.medialibrary.ux.entry.player

internal class MeteredWarningPlayCallback(private val fragment: EntryVideoPlayerFragment) : Function1<Boolean, Unit> {
    override fun invoke(over: Boolean) {
        if (over) {
            fragment.entryDetailViewModel.play(ignoreMetered = true)
        }
    }
}
