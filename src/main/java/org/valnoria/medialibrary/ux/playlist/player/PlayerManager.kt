/*
 * Connects a media screen's views to playback. setViews stores the hero, player and subtitle views
 * and attaches mini or full playlist controls; setupVideoView configures the player and sizes the
 * subtitle frame; loadDetails and loadImage fill the hero and preview images through Coil. As
 * CaptionTrackListener, it builds the closed-caption menu from the player's tracks and applies the
 * user's choice. videoPlayerView and videoControls are lateinit, so setViews must run before any
 * other method or caption callback.
 */
package org.valnoria.medialibrary.ux.playlist.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView
import org.valnoria.medialibrary.ui.widget.MediaPlayerControls
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.exomedia.ExoMedia
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager
import org.valnoria.mobile.media.subtitle.AspectRatioFrameLayout
import org.valnoria.mobile.media.subtitle.SubtitleView
import org.valnoria.mobile.media.track.CaptionTrack
import org.valnoria.mobile.media.track.CaptionTrackListener
import org.valnoria.mobile.media.track.CaptionTracks
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.uikit.widget.media.MediaHero
import org.valnoria.mobile.util.LdsTimeUtil

class PlayerManager @Inject constructor(private val context: Context,
                                        private val castManager: CastManager,
                                        private val mediaPlaylistManager: MediaPlaylistManager) : CaptionTrackListener {

    /**
     * Both drawables are resolved on first use, which is when loadImage builds a request for the
     * matching media type. errorDrawable is a tinted generic icon.
     */
    private val errorAudioDrawable: Drawable? by lazy {
        LdsDrawableUtil.getDrawable(context, R.drawable.ic_missing_audio_thumbnail)
    }
    private val errorDrawable: Drawable? by lazy {
        LdsDrawableUtil.tintDrawable(context, R.drawable.ic_lds_content_24dp, R.color.gm_gray_20)
    }

    lateinit var videoPlayerView: MediaLibraryVideoView
    lateinit var videoControls: MediaPlayerControls

    /**
     * The hero and subtitle views are optional. Every use goes through a safe call, so a screen
     * without them just skips those steps.
     */
    private var mediaHero: MediaHero? = null

    private var subtitleFrameLayout: AspectRatioFrameLayout? = null
    private var subtitleView: SubtitleView? = null

    /**
     * Stores the views used for playback and creates (or reuses) the matching controls.
     */
    fun setViews(hero: MediaHero?, player: MediaLibraryVideoView, subTitle: SubtitleView?, subTitleFrame: AspectRatioFrameLayout?, isMini: Boolean) {
        this.mediaHero = hero
        this.videoPlayerView = player
        this.subtitleView = subTitle
        this.subtitleFrameLayout = subTitleFrame
        this.mediaHero?.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER // FIT_CENTER - avoid crop

        // In either mode, controls already on the player are reused instead of rebuilt. They must
        // be of the class that mode expects, or the cast throws.
        if (isMini) {
            if (videoPlayerView.videoControlsCore == null) {
                videoControls = MiniPlayerMediaControls(videoPlayerView.context).apply {
                    this.castManager = this@PlayerManager.castManager
                    // The cast requires the injected MediaPlaylistManager to be a
                    // DefaultPlaylistManager.
                    setPlaylistManager(this@PlayerManager.mediaPlaylistManager as DefaultPlaylistManager<*>)
                    videoPlayerView.controls = this
                }
            } else {
                videoControls = videoPlayerView.videoControlsCore as MiniPlayerMediaControls
            }
        } else {
            if (videoPlayerView.videoControlsCore == null) {
                videoControls = PlaylistMediaControls(videoPlayerView.context).apply {
                    this.castManager = this@PlayerManager.castManager
                    setPlaylistManager(this@PlayerManager.mediaPlaylistManager as DefaultPlaylistManager<*>)
                    videoPlayerView.controls = this
                }
            } else {
                videoControls = videoPlayerView.videoControlsCore as PlaylistMediaControls
            }
        }
    }

    fun setupVideoView() {
        // Registers this object so the controls ask it for caption tracks and report the one
        // chosen.
        videoControls.captionTrackListener = this

        videoPlayerView.setHandleAudioFocus(false)
        videoControls.unHidePrevNextControls()
        videoControls.isEnabled = true // set controls enabled / disabled
        // Overrides the canHide = false that MiniPlayerMediaControls sets in its init block.
        videoControls.canHide = true // show / hide controls by touch view

        videoPlayerView.setOnVideoSizedChangedListener { intrinsicWidth, intrinsicHeight, pixelWidthHeightRatio ->
            var videoAspectRatio = 1.0f
            if (intrinsicHeight != 0 && intrinsicWidth != 0) {
                videoAspectRatio = intrinsicWidth * pixelWidthHeightRatio / intrinsicHeight

            }
            subtitleFrameLayout?.setAspectRatio(videoAspectRatio)
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            videoPlayerView.setMeasureBasedOnAspectRatioEnabled(false)
        }

        // Cues go straight to the subtitle view, and are dropped when there is none.
        videoPlayerView.setCaptionListener { subtitleView?.setCues(it) }
    }

    fun loadDetails(asset: Asset, timeUtil: LdsTimeUtil) {
        // Unlike loadImage, this request sets no error drawable.
        mediaHero?.imageView?.let { imageView ->
            val renditions = ImageRenditions(asset.thumbnail)
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                    .data(renditions)
                    .target(imageView)
                    .crossfade(true)
                    .build()
            imageLoader.enqueue(request)
        }
        // Video and audio show the formatted duration, with a missing duration formatted as zero.
        // Video hides the preview image, while audio shows it over a background and stops the
        // controls' poll repeater. Any other type gets no duration and no play button.
        when (asset.assetType) {
            is MediaType.Video -> {
                mediaHero?.setDuration(timeUtil.formatMediaInterval(asset.duration ?: 0L))
                videoPlayerView.previewImageView?.visibility = View.GONE
            }
            is MediaType.Audio -> {
                videoControls.stopPollRepeater()
                mediaHero?.setDuration(timeUtil.formatMediaInterval(asset.duration ?: 0L))
                videoPlayerView.previewImageView?.visibility = View.VISIBLE
                videoPlayerView.previewImageView?.setBackgroundResource(R.drawable.preview_image_bkg)
            }
            else -> {
                mediaHero?.setDuration(null) // No interval
                mediaHero?.playButtonVisible = false // No play button
            }
        }
    }

    fun loadImage(asset: Asset) {
        videoPlayerView.previewImageView?.scaleType = ImageView.ScaleType.FIT_CENTER
        videoPlayerView.previewImageView?.let { previewImageView ->
            val renditions = ImageRenditions(asset.thumbnail)
            val imageLoader = Coil.imageLoader(previewImageView.context)
            val request = ImageRequest.Builder(previewImageView.context)
                    .data(renditions)
                    .target(previewImageView)
                    .error(if (asset.assetType == MediaType.Video) errorDrawable else errorAudioDrawable)
                    .crossfade(true)
                    .build()
            imageLoader.enqueue(request)
        }
    }

    override fun getAvailableCaptionTracks(): CaptionTracks {
        val mediaPlayer = videoPlayerView
        // With no closed-caption track groups, the menu is CaptionTracks.NONE.
        val trackGroupArray = mediaPlayer.availableTracks?.get(ExoMedia.RendererType.CLOSED_CAPTION) ?: return CaptionTracks.NONE

        val list = mutableListOf<CaptionTrack>()
        var selected = CaptionTrack.OFF

        for (g in 0 until trackGroupArray.length) {
            // The player's selected index is per group, so it is compared only with tracks of that
            // group. If several groups report a selection, the last one wins.
            val selectedTrackIndex = mediaPlayer.getSelectedTrackIndex(ExoMedia.RendererType.CLOSED_CAPTION, g)
            val group = trackGroupArray[g]

            for (i in 0 until group.length) {
                val format = group.getFormat(i)

                // Only text tracks are offered as captions
                if (format.sampleMimeType?.startsWith("text") != true) {
                    continue
                }

                // The label is preferred over the language, and a track with neither is left out.
                // Skipped tracks keep their original index: text tracks at 0 and 2 around a
                // non-text track at 1 become options (g,0) and (g,2), so setTrack later targets
                // the right format.
                val name = format.label ?: format.language ?: continue

                val option = CaptionTrack(name, g, i)
                list.add(option)
                if (i == selectedTrackIndex) {
                    selected = option
                }
            }
        }

        // No track matched a selection, but the renderer is on, so the player is choosing by
        // itself and the menu shows AUTO. With the renderer off, it stays OFF.
        if (selected == CaptionTrack.OFF && mediaPlayer.isRendererEnabled(ExoMedia.RendererType.CLOSED_CAPTION)) {
            selected = CaptionTrack.AUTO
        }

        return CaptionTracks(list, selected)
    }

    override fun onCaptionTrackSelected(captionTrack: CaptionTrack) {
        val mediaPlayer = videoPlayerView

        if (captionTrack == CaptionTrack.OFF) {
            // OFF disables the whole caption renderer rather than clearing the selection.
            mediaPlayer.setRendererEnabled(ExoMedia.RendererType.CLOSED_CAPTION, false)
        } else if (captionTrack == CaptionTrack.AUTO) {
            // AUTO clears any forced selection so the player picks the track again, and re-enables
            // a renderer that OFF disabled.
            mediaPlayer.setRendererEnabled(ExoMedia.RendererType.CLOSED_CAPTION, true)
            mediaPlayer.clearSelectedTracks(ExoMedia.RendererType.CLOSED_CAPTION)
        } else {
            // The group and track indices come from getAvailableCaptionTracks, so they address the
            // player's unfiltered track groups.
            mediaPlayer.setTrack(ExoMedia.RendererType.CLOSED_CAPTION, captionTrack.groupIndex, captionTrack.index)
        }
    }
}
