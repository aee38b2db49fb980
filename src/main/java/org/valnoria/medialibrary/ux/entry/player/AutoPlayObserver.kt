/*
 * Starts playback on the fragment's entry detail view model, with startPaused set to false, when
 * the flag it receives is true.
 */
package org.valnoria.medialibrary.ux.entry.player

private class AutoPlayObserver(
    private val f: EntryAudioPlayerFragment
) : Function1<Boolean, Unit> {
    override fun invoke(autoPlay: Boolean) {
        // A false value is ignored, so playback that is already running is never stopped here.
        if (autoPlay) {
            f.entryDetailViewModel.play(startPaused = false)
        }
    }
}
