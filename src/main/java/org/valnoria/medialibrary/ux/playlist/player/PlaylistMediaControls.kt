/*
 * Full-size playlist controls. They inflate the playlist layout and keep both the next and
 * previous buttons, and PlayerManager.setViews creates them when not in mini mode.
 */
package org.valnoria.medialibrary.ux.playlist.player

import android.content.Context
import android.util.AttributeSet
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.ui.widget.MediaPlayerControls
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener

class PlaylistMediaControls @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : MediaPlayerControls(context, attrs, defStyleAttr), ProgressListener, PlaylistListener<PlaylistItem> {

    override fun setup(context: Context) {
        super.setup(context)
        // Keeps both skip buttons, the opposite of MiniPlayerMediaControls.
        isNextButtonRemoved = false
        isPreviousButtonRemoved = false
    }

    override fun getLayoutResource(): Int {
        return R.layout.playlist_media_controls
    }

}
