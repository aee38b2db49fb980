/*
 * Pushes one fullscreen flag into the fragment's back callback, binding, fullscreen state and
 * activity orientation, so all four agree.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import org.valnoria.medialibrary.ui.util.FullscreenUtil

internal fun applyFullscreen(fragment: PlaylistEntryDetailFragment, fullscreen: Boolean) {
    fragment.fullscreenOnBackPressedCallback.isEnabled = fullscreen
    fragment.binding.isFullscreen = fullscreen
    fragment.setFullscreen(fullscreen)
    FullscreenUtil.fullscreenFlowOrientationSetting(fullscreen, fragment.requireActivity())
}
