/*
 * Adds playlist-driven behaviour to the default video controls, so one control bar can serve both
 * a local video view and playback with no video view. setPlaylistManager moves the progress and
 * playlist listener registrations from the old manager to the new one. Playback state changes then
 * drive showLoading, finishLoading and updatePlaybackState, and progress callbacks update the seek
 * bar and time text. With no video view and a playing-activity intent aimed at the cast dashboard,
 * loading and control visibility are handled here instead of in the superclass. A subtitle button
 * builds a popup from captionTrackListener's tracks and reports the chosen track back to that
 * listener.
 */
package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu

import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.util.LibraryAnimationUtil
import org.valnoria.medialibrary.ux.cast.CastDashboardActivity
import org.valnoria.mobile.media.exomedia.util.TimeFormatUtil
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.api.player.VideoApi
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager
import org.valnoria.mobile.media.track.CaptionTrack
import org.valnoria.mobile.media.track.CaptionTrackListener
import org.valnoria.mobile.media.track.CaptionTracks
import org.valnoria.mobile.media.ui.DefaultVideoControls

@Suppress("SpellCheckingInspection")
open class MediaPlayerControls @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DefaultVideoControls(context, attrs, defStyleAttr), ProgressListener, PlaylistListener<PlaylistItem> {

    companion object {
        /**
         * Per-track menu ids start at CAPTIONS_ITEM, and the click handler accepts ids in
         * 1000..1099. Track ids therefore stay below these fixed ids.
         */
        private const val CAPTIONS_OFF_ID = 1100
        private const val CAPTIONS_AUTO_ID = 1101
        private const val NO_CAPTIONS_AVAILABLE = 1102
        private const val CAPTIONS_ITEM = 1000
    }

    var subtitleButton: ImageButton? = null
    var onVisibilityChangeListener: ((isVisible: Boolean) -> Unit) = {}
    var onErrorListener: (() -> Unit) = {}
    var captionTrackListener: CaptionTrackListener? = null
    /**
     * The setter rebinds the fullscreen button each time it is assigned, and null clears its click
     * listener. The installed lambda reads the field when the button is clicked.
     */
    var fullscreenClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            fullscreenClickListener?.let {
                findViewById<ImageButton>(R.id.fullscreenButton).setOnClickListener { fullscreenClickListener?.invoke() }
            } ?: run {
                findViewById<ImageButton>(R.id.fullscreenButton).setOnClickListener(null)
            }
        }

    override fun setup(context: Context) {
        super.setup(context)
        setInternalListener(object : InternalListener() {
            // Seek ends go to the playlist manager before the default handling runs, so playback
            // without a video view also receives the seek.
            override fun onSeekEnded(seekTime: Long): Boolean {
                playlistManager?.invokeSeekEnded(seekTime)
                return super.onSeekEnded(seekTime)
            }
        })
        setNextButtonRemoved(false)
        setPreviousButtonRemoved(false)
    }

    override fun <M : DefaultPlaylistManager<*>> setPlaylistManager(playlistManager: M?) {
        // The old manager is unregistered before super replaces the reference. Otherwise the
        // previous manager would keep calling into these controls.
        this.playlistManager?.apply {
            unRegisterPlaylistListener(this@MediaPlayerControls)
            unRegisterProgressListener(this@MediaPlayerControls)
        }

        super.setPlaylistManager(playlistManager)

        this.playlistManager?.apply {
            registerPlaylistListener(this@MediaPlayerControls)
            registerProgressListener(this@MediaPlayerControls)
        }
    }

    override fun getLayoutResource(): Int = R.layout.media_player_controls

    override fun retrieveViews() {
        super.retrieveViews()

        subtitleButton = findViewById(R.id.subtitleButton)
    }

    override fun registerListeners() {
        super.registerListeners()

        subtitleButton?.setOnClickListener { subtitleView -> showCaptionOptions(subtitleView) }
    }

    override fun onDetachedFromWindow() {
        // The manager reference is kept after detaching. Listeners return only if
        // setPlaylistManager is called again.
        playlistManager?.unRegisterProgressListener(this)
        playlistManager?.unRegisterPlaylistListener(this)

        super.onDetachedFromWindow()
    }

    override fun setPlayPauseDrawables(playDrawable: Drawable, pauseDrawable: Drawable) {
        this.playDrawable = playDrawable
        this.pauseDrawable = pauseDrawable
        // Refreshing right away shows the new drawables without waiting for a state change.
        updatePlayPauseImage(isPlaying)
    }

    override fun onPlayPauseClick() {
        // With no video view, toggling play and pause is delegated to the playlist manager.
        videoView?.let { super.onPlayPauseClick() } ?: playlistManager?.invokePausePlay()
    }

    override fun showLoading(isLoading: Boolean) {
        // The custom path applies only when there is no video view and the playing-activity intent
        // targets CastDashboardActivity. For example, finishing loading with an AUDIO item fades
        // the controls in.
        if (videoView == null) {
            val mediaPlaylistManager = playlistManager as? MediaPlaylistManager
            val playingActivityIntent = mediaPlaylistManager?.playingActivityIntent
            val className = playingActivityIntent?.component?.className
            if (CastDashboardActivity::class.java.name == className) {
                this.isLoading = isLoading
                loadingProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                setDisplayVisibility(!isLoading && canShowControls())
                return
            }
        }

        super.showLoading(isLoading)
    }

    override fun finishLoading() {
        // If a video view exists, the superclass handles everything. Otherwise the cast dashboard
        // reuses showLoading, and other cases update the fields directly.
        videoView?.let { super.finishLoading() } ?: run {
            val mediaPlaylistManager = playlistManager as? MediaPlaylistManager
            val playingActivityIntent = mediaPlaylistManager?.playingActivityIntent
            val className = playingActivityIntent?.component?.className
            if (CastDashboardActivity::class.java.name == className) {
                showLoading(false)
                updatePlayPauseImage(videoView?.isPlaying == true)
            } else {
                // Returning early when not loading stops repeated PLAYING or PAUSED callbacks from
                // re-showing the container.
                if (!isLoading) return
                isLoading = false
                if (canShowControls()) {
                    controlsContainer.visibility = View.VISIBLE
                }
                loadingProgressBar.visibility = View.GONE
                updatePlaybackState(videoView?.isPlaying == true)
            }
        }
    }

    override fun onVisibilityChanged() {
        super.onVisibilityChanged()
        // Listeners receive the visibility after the superclass has applied its change.
        onVisibilityChangeListener.invoke(isVisible)
    }

    override fun updatePlayPauseImage(isPlaying: Boolean) {
        super.updatePlayPauseImage(isPlaying)
        // The description names the action the button will perform, so it reads "pause" while
        // playing.
        val contentDescription = context.getString(if (isPlaying) R.string.pause else R.string.play)
        playPauseButton.contentDescription = contentDescription
    }

    override fun onProgressUpdated(progress: MediaProgress): Boolean {
        // Zero durations are dropped by the setDuration override below.
        setDuration(progress.duration)
        // While the user is dragging the seek bar, incoming progress must not move it.
        if (!userInteracting) {
            // Buffered position is duration × buffer fraction. For example, 200000 ms at 0.25
            // gives 50000.
            seekBar.secondaryProgress = (progress.duration * progress.bufferPercentFloat).toInt()
            seekBar.progress = progress.position.toInt()
            currentTimeTextView.text = TimeFormatUtil.formatMs(progress.position)
        }
        return false
    }

    override fun updateProgress(position: Long, duration: Long, bufferPercent: Int) {
        // While casting, local polling stops and only the duration and preview image are updated.
        // The position then arrives through onProgressUpdated.
        if (castManager?.isConnected == true) {
            progressPollRepeater.stop()
            setDuration(duration)
            videoView?.previewImageView?.visibility = View.VISIBLE
        } else {
            super.updateProgress(position, duration, bufferPercent)
        }
    }

    override fun setDuration(duration: Long) {
        // A duration of zero, compared after conversion to Int, leaves the previously set duration
        // unchanged.
        if (duration.toInt() != 0) {
            super.setDuration(duration)
        }
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        // RETRIEVING and PREPARING both show loading. PLAYING and PAUSED end loading and set the
        // play/pause state, and ERROR only notifies onErrorListener. Every other state is ignored.
        when (playbackState) {
            PlaybackState.RETRIEVING -> {
                showLoading(true)
            }

            PlaybackState.PREPARING -> {
                showLoading(true)
            }

            PlaybackState.PLAYING -> {
                finishLoading()
                updatePlaybackState(true)
                // While casting, the controls are shown when playback starts.
                if (castManager?.isConnected == true) {
                    show()
                }
            }

            PlaybackState.PAUSED -> {
                finishLoading()
                updatePlaybackState(false)
            }

            PlaybackState.ERROR -> {
                onErrorListener.invoke()
            }

            else -> {}
        }

        return false
    }

    override fun onPlaylistItemChanged(currentItem: PlaylistItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        return false
    }

    fun unHidePrevNextControls() {
        setNextButtonRemoved(false)
        setPreviousButtonRemoved(false)
    }

    private fun setDisplayVisibility(visible: Boolean) {
        // The animation runs only on an actual change between GONE and VISIBLE. A container that
        // is INVISIBLE is never animated.
        if (visible && controlsContainer.visibility == View.GONE
            || !visible && controlsContainer.visibility == View.VISIBLE
        ) {
            LibraryAnimationUtil.animateAlphaVisibility(controlsContainer, visible, true)
        }
    }

    // Controls are shown only for these media types
    private fun canShowControls(): Boolean {
        // A missing manager or item gives a null media type, which results in false.
        val mediaType = playlistManager?.currentItem?.mediaType
        return mediaType == AudioApi.AUDIO || mediaType == VideoApi.VIDEO
                || mediaType == MediaPlaylistManager.IMAGE || mediaType == MediaPlaylistManager.TEXT
    }

    /**
     * Set the fullscreen drawable
     */
    fun setFullscreenDrawable(drawable: Drawable?) {
        findViewById<ImageButton>(R.id.fullscreenButton).setImageDrawable(drawable)
    }

    val isPlaying: Boolean
        get() {
            // A video view's own state takes priority. Otherwise the playlist manager's playback
            // state decides.
            videoView?.let { return it.isPlaying }
            return playlistManager?.getCurrentPlaybackState() === PlaybackState.PLAYING
        }

    fun stopPollRepeater() {
        progressPollRepeater.stop()
        // Clearing the repeat listener means a later restart of the repeater triggers no updates.
        progressPollRepeater.setRepeatListener(null)
    }

    private fun showCaptionOptions(view: View) {
        // A null listener falls back to CaptionTracks.NONE, which shows only the "unavailable"
        // entry.
        val tracks = captionTrackListener?.availableCaptionTracks ?: CaptionTracks.NONE

        val popupMenu = PopupMenu(view.context, view)

        when (tracks.tracks.isEmpty()) {
            true -> popupMenu.menu.add(Menu.NONE, NO_CAPTIONS_AVAILABLE, Menu.NONE, R.string.closed_captions_unavailable)
            false -> {
                popupMenu.menu.add(Menu.NONE, CAPTIONS_OFF_ID, Menu.NONE, R.string.closed_captions_off).apply {
                    isCheckable = true
                    isChecked = (tracks.selected == CaptionTrack.OFF)
                }
                popupMenu.menu.add(Menu.NONE, CAPTIONS_AUTO_ID, Menu.NONE, R.string.closed_captions_auto).apply {
                    isCheckable = true
                    isChecked = (tracks.selected == CaptionTrack.AUTO)
                }

                tracks.tracks.forEachIndexed { captionIndex, caption ->
                    popupMenu.menu.add(Menu.NONE, CAPTIONS_ITEM + captionIndex, Menu.NONE, caption.name).apply {
                        isCheckable = true
                        if (caption == tracks.selected) {
                            isChecked = true
                        }
                    }
                }

                // Exclusive checking on group NONE means checking one entry unchecks the others.
                popupMenu.menu.setGroupCheckable(Menu.NONE, true, true)
                popupMenu.setOnMenuItemClickListener { item ->
                    item.isChecked = true
                    when (item.itemId) {
                        in CAPTIONS_ITEM until (CAPTIONS_ITEM + 100) -> onCaptionSelected(item.itemId, tracks.tracks)
                        CAPTIONS_OFF_ID -> captionTrackListener?.onCaptionTrackSelected(CaptionTrack.OFF)
                        CAPTIONS_AUTO_ID -> captionTrackListener?.onCaptionTrackSelected(CaptionTrack.AUTO)

                        else -> return@setOnMenuItemClickListener false
                    }

                    return@setOnMenuItemClickListener true
                }
            }
        }
        popupMenu.show()
    }

    private fun onCaptionSelected(menuItemId: Int, captionTracks: List<CaptionTrack>) {
        // The remainder recovers the list index, so 1002 % 1000 = 2. getOrNull quietly ignores an
        // index outside the list.
        val position = menuItemId % CAPTIONS_ITEM
        val track = captionTracks.getOrNull(position) ?: return

        captionTrackListener?.onCaptionTrackSelected(track)
    }
}
