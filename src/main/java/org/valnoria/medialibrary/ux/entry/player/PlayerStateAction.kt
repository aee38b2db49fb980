package org.valnoria.medialibrary.ux.entry.player

/**
 * Applies a player state value to the audio player: a Boolean is the fullscreen state.
 */
internal class PlayerStateAction(
    private val fragment: EntryAudioPlayerFragment
) {
    suspend operator fun invoke(state: Any) {
        if (state is Boolean) {
            fragment.updateFullscreen(state)
        }
    }
}
