package org.valnoria.medialibrary.ux.entry.player

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager

/**
 * The events the entry audio player reacts to are the playlist manager's: the metered-network
 * warning, the no-network notice and playback requests.
 */
internal typealias EntryAudioPlayerEvent = MediaPlaylistManager.Event
