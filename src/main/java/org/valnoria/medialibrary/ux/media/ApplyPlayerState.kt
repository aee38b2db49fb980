package org.valnoria.medialibrary.ux.media

/**
 * @param state Pair<fullscreen: Boolean, playerVisible: Boolean>
 */
internal fun MediaDetailFragment.applyPlayerState(state: Pair<Boolean, Boolean>) {
    val (fullscreen, playerVisible) = state

    // Visibility is applied before fullscreen, so fullscreen changes act on a player already shown
    // or hidden.
    setPlayerVisible(playerVisible)
    setFullscreen(fullscreen)
}
