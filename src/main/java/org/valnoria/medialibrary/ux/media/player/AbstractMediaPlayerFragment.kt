package org.valnoria.medialibrary.ux.media.player

import org.valnoria.medialibrary.ux.player.BaseVideoPlayerFragment

/**
 * Base of the asset detail's video player: the shared video player (toolbar, controls, captions,
 * fullscreen margins), which the subclass ties to the detail screen's view models.
 */
abstract class AbstractMediaPlayerFragment : BaseVideoPlayerFragment()
