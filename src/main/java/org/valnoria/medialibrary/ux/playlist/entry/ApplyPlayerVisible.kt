/*
 * Forwards a player visibility flag unchanged to the fragment's setPlayerVisible.
 */
package org.valnoria.medialibrary.ux.playlist.entry

internal fun applyPlayerVisible(fragment: PlaylistEntryDetailFragment, playerVisible: Boolean) {
    fragment.setPlayerVisible(playerVisible)
}
