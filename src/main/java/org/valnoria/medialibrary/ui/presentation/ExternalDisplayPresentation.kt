/*
 * Shows the playlist manager's current item on a secondary display, either in a video view or as
 * artwork in an image view. onCreate inflates the layout and looks up both views, and refresh
 * re-reads the current item on every call. Before onCreate the view fields are null, so the safe
 * calls skip every view change.
 */
package org.valnoria.medialibrary.ui.presentation

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.View
import android.widget.ImageView
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.util.ErrorDrawableUtil
import org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView
import org.valnoria.mobile.image.ImageRenditions

/**
 * Presentation class used for cast devices
 */
class ExternalDisplayPresentation(
    context: Context,
    display: Display,
    private val mediaPlaylistManager: MediaPlaylistManager,
) : Presentation(context, display) {

    private val errorDrawableUtil: ErrorDrawableUtil
    /**
     * Null until onCreate finds it in the layout, which is why every use goes through a safe call.
     */
    private var videoView: MediaLibraryVideoView? = null
    private var mediaImageView: ImageView? = null

    init {
        errorDrawableUtil = ErrorDrawableUtil(context)
    }

    fun refresh() {
        populateData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.presentation_cast)

        videoView = findViewById(R.id.videoView)
        mediaImageView = findViewById(R.id.mediaImageView)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun populateData() {
        // Runs before the null check, so the video view is reset even when the playlist has no
        // current item; nothing else changes in that case.
        videoView?.reset()

        val mediaPlaylistItem = mediaPlaylistManager.getCurrentItem()

        if (mediaPlaylistItem != null) {
            // media type 2 is shown in the video view, everything else as an image
            if (mediaPlaylistItem.mediaType == 2) {
                videoView?.visibility = View.VISIBLE
                mediaImageView?.visibility = View.GONE
            }
            else {
                videoView?.visibility = View.GONE
                mediaImageView?.visibility = View.VISIBLE
            }

            mediaImageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            mediaImageView?.let { iv ->
                val renditions = ImageRenditions(mediaPlaylistItem.artworkUrl)
                iv.load(renditions) {
                    crossfade(true)
                }
            }
        }
    }
}
