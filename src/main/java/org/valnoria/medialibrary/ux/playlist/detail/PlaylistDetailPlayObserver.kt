package org.valnoria.medialibrary.ux.playlist.detail

// Starts playback once the value is true.
class PlaylistDetailPlayObserver(private val fragment: PlaylistDetailFragment) : (Boolean) -> Unit {
    /**
     * Only true starts playback; false is ignored rather than pausing.
     */
    override fun invoke(aBoolean: Boolean) {
        if (aBoolean) {
            fragment.viewModel.play(true)
        }
    }
}
