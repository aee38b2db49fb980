/*
 * Leaves fullscreen on a back press, but it starts disabled, so back presses reach it only once it
 * is enabled.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.activity.OnBackPressedCallback

internal class FullscreenOnBackPressedCallback(private val fragment: PlaylistEntryDetailFragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        fragment.globalStateViewModel.setFullscreen(false)
    }
}
