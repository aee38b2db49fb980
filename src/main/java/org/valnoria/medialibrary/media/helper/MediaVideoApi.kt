/*
 * Plays video playlist items through the given VideoView via VideoApi, adding no behaviour.
 */
package org.valnoria.medialibrary.media.helper

import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.mobile.media.exomedia.ui.widget.VideoView
import org.valnoria.mobile.media.playlistcore.api.player.VideoApi

class MediaVideoApi(videoView: VideoView): VideoApi<MediaPlaylistItem>(videoView)
