/*
 * Hosts a video player view with a custom controls widget, and connects that player to a shared
 * playlist manager as its "full" video API. onCreateView inflates the binding, and onViewCreated
 * sets up the toolbar, controls, listeners and a MediaVideoApi that wraps the player view.
 * setManagerApiToFull registers that API with the manager, or waits until the fragment is resumed,
 * and onPause clears it again if the manager still holds it. Caption tracks are listed and
 * switched through CaptionTrackListener. Margins and padding follow the navigation bar position
 * while fullscreen, and onDestroyView releases the API and the view before dropping the binding.
 */
package org.valnoria.medialibrary.ux.player

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.util.MimeTypes
import java.util.concurrent.atomic.AtomicBoolean
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.FragmentVideoPlayerBinding
import org.valnoria.medialibrary.media.helper.MediaVideoApi
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
import org.valnoria.medialibrary.ui.fragment.ToolbarFragment
import org.valnoria.medialibrary.ui.util.setMargins
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.ui.widget.MediaPlayerControls
import org.valnoria.medialibrary.ux.entry.player.EntryVideoPlayerFragment
import org.valnoria.mobile.media.exomedia.ExoMedia.RendererType
import org.valnoria.mobile.media.track.CaptionTrack
import org.valnoria.mobile.media.track.CaptionTrackListener
import org.valnoria.mobile.media.track.CaptionTracks
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import timber.log.Timber

abstract class BaseVideoPlayerFragment : ToolbarFragment(), CaptionTrackListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding access goes through
     * baseVideoPlayerBinding, which throws outside that window.
     */
    private var _binding: FragmentVideoPlayerBinding? = null

    /**
     * Lazy and cached for the fragment's lifetime, so both icons survive view recreation; the
     * first read needs an attached context because requireContext throws otherwise.
     */
    private val expandDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_action_expand_24dp, R.color.white) }
    private val collapseDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_action_collapse_24dp, R.color.white) }
    /**
     * Set when a switch to the full player is requested before RESUMED, and consumed exactly once
     * in onResume.
     */
    private val setManagerTypeToFullOnResume = AtomicBoolean(false)

    protected open fun onFullscreenClicked() {}

    protected abstract var mediaPlaylistManager: MediaPlaylistManager

    abstract val uiUtil: LdsUiUtil
    abstract fun isFullscreen(): Boolean

    /**
     * Assigned at the end of setupVideoView; onPause, onDestroyView and setManagerApiToFull read
     * it and throw if it is still uninitialized.
     */
    protected lateinit var videoApi: MediaVideoApi

    /**
     * Creates the controls on first access when the player view has none, wiring in the cast and
     * playlist managers; later reads return that same attached instance.
     */
    val videoControls: MediaPlayerControls
        get() {
            if (baseVideoPlayerBinding.videoPlayerView.videoControlsCore == null) {
                baseVideoPlayerBinding.videoPlayerView.apply {
                    setControls(MediaPlayerControls(baseVideoPlayerBinding.videoPlayerView.context).apply {
                        setCastManager(this@BaseVideoPlayerFragment.castManager)
                        setPlaylistManager(mediaPlaylistManager)
                    })
                }
            }
            return baseVideoPlayerBinding.videoPlayerView.videoControlsCore as MediaPlayerControls
        }

    /**
     * checkNotNull raises IllegalStateException if used before onCreateView or after
     * onDestroyView.
     */
    val baseVideoPlayerBinding
        get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentVideoPlayerBinding.inflate(inflater, container, false)

        return baseVideoPlayerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(baseVideoPlayerBinding.videoPlayerToolbar)

        val playDrawable = LdsDrawableUtil.tintDrawable(view.context, R.drawable.ic_play_24, R.color.white)
        val pauseDrawable = LdsDrawableUtil.tintDrawable(view.context, R.drawable.ic_pause_24, R.color.white)
        // This is the first videoControls access, so the controls are created here, before
        // setupVideoView configures them.
        videoControls.setPlayPauseDrawables(playDrawable, pauseDrawable)

        setupVideoView()
        // Release is done explicitly in onDestroyView, not when the view detaches.
        baseVideoPlayerBinding.videoPlayerView.setReleaseOnDetach(false)

        // Entry players skip this inset handling; the others push the toolbar below the status bar
        // and consume the insets so they are not dispatched further.
        if (this !is EntryVideoPlayerFragment) {
            ViewCompat.setOnApplyWindowInsetsListener(baseVideoPlayerBinding.videoPlayerToolbar) { v: View, insets: WindowInsetsCompat ->
                (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop

                insets.consumeSystemWindowInsets()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // getAndSet clears the flag in the same step, so a deferred request runs once; false is
        // passed because the fragment is already resumed.
        if (setManagerTypeToFullOnResume.getAndSet(false)) {
            setManagerApiToFull(false)
        }
    }

    override fun onPause() {
        super.onPause()

        // The manager may already hold another fragment's API, so it is cleared only when it is
        // still this one.
        if (mediaPlaylistManager.fullVideoApi == videoApi) {
            mediaPlaylistManager.clearFullVideoApi()
        }
    }

    override fun onDestroyView() {
        // The API and the view are released while the binding is still set; it is nulled only
        // after super.
        videoApi.release()
        baseVideoPlayerBinding.videoPlayerView.release()

        super.onDestroyView()
        _binding = null
    }

    fun updateFullscreen(fullscreen: Boolean) {
        // Re-reads the controls' current system UI flags so margins match the new mode.
        videoControls.setFullscreenDrawable(if (fullscreen) collapseDrawable else expandDrawable)
        updateMarginsAndPadding(videoControls.systemUiVisibility)
    }

    fun updateMarginsAndPadding(navBarVisibility: Int) {
        // Insets apply only when the flags equal SYSTEM_UI_FLAG_VISIBLE exactly and isFullscreen
        // is true; any other case zeroes everything. With no context the method returns and
        // changes nothing.
        if (navBarVisibility == View.SYSTEM_UI_FLAG_VISIBLE && isFullscreen()) {
            val context = context ?: return

            val navigationBarPosition = uiUtil.getNavigationBarPosition(context.resources)
            val navigationBarHeight = uiUtil.getNavigationBarHeight(context.resources)
            val statusBarHeight = uiUtil.getStatusBarHeight(context)

            when (navigationBarPosition) {
                LdsUiUtil.NavBarPosition.BOTTOM -> {
                    videoControls.setMargins(0, 0, 0, navigationBarHeight)
                    baseVideoPlayerBinding.videoPlayerToolbar.setViewPadding(0, 0, 0, 0)
                    baseVideoPlayerBinding.videoPlayerToolbar.setMargins(0, statusBarHeight, 0, 0)
                }
                LdsUiUtil.NavBarPosition.LEFT -> {
                    videoControls.setMargins(navigationBarHeight, 0, 0, 0)
                    baseVideoPlayerBinding.videoPlayerToolbar.setViewPadding(navigationBarHeight, 0, 0, 0)
                    baseVideoPlayerBinding.videoPlayerToolbar.setMargins(0, statusBarHeight, 0, 0)
                }
                // Example: a right-side bar 48px high gives the controls a 48 right margin and the
                // toolbar 48 right padding, plus a top margin of statusBarHeight.
                LdsUiUtil.NavBarPosition.RIGHT -> {
                    videoControls.setMargins(0, 0, navigationBarHeight, 0)
                    baseVideoPlayerBinding.videoPlayerToolbar.setViewPadding(0, 0, navigationBarHeight, 0)
                    baseVideoPlayerBinding.videoPlayerToolbar.setMargins(0, statusBarHeight, 0, 0)

                }
                // A hardware bar takes no screen space, so only the toolbar moves below the status
                // bar.
                LdsUiUtil.NavBarPosition.HARDWARE -> {
                    videoControls.setMargins(0, 0, 0, 0)
                    baseVideoPlayerBinding.videoPlayerToolbar.setViewPadding(0, 0, 0, 0)
                    baseVideoPlayerBinding.videoPlayerToolbar.setMargins(0, statusBarHeight, 0, 0)
                }
                else -> {
                }
            }
        } else {
            videoControls.setMargins(0, 0, 0, 0)
            baseVideoPlayerBinding.videoPlayerToolbar.setViewPadding(0, 0, 0, 0)
            baseVideoPlayerBinding.videoPlayerToolbar.setMargins(0, 0, 0, 0)
        }
    }

    /**
     * Returns NONE when there is no closed-caption entry in the available tracks. Only formats
     * whose MIME type starts with the text base type are listed. The label falls back to the
     * language, and formats with neither are skipped.
     */
    override fun getAvailableCaptionTracks(): CaptionTracks {
        val trackGroupArray = baseVideoPlayerBinding.videoPlayerView.availableTracks?.get(RendererType.CLOSED_CAPTION) ?: return CaptionTracks.NONE

        var activeCaptionTrack = CaptionTrack.OFF
        val captionTracks = mutableListOf<CaptionTrack>()
        for (groupIndex in 0 until trackGroupArray.length) {
            // The selected index is per group, so it is compared with the track's index inside
            // this group.
            val selectedIndex = baseVideoPlayerBinding.videoPlayerView.getSelectedTrackIndex(RendererType.CLOSED_CAPTION, groupIndex)
            val trackGroup = trackGroupArray.get(groupIndex)
            for (index in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(index)
                if (format.sampleMimeType?.startsWith(MimeTypes.BASE_TYPE_TEXT) == true) {
                    val label = format.label ?: format.language ?: continue

                    val captionTrack = CaptionTrack(label, groupIndex, index)
                    captionTracks.add(captionTrack)

                    // Example: if group 1 reports selected index 0, the track (label, 1, 0)
                    // becomes active.
                    if (index == selectedIndex) {
                        activeCaptionTrack = captionTrack
                    }
                }
            }
        }

        // An enabled renderer with no matching explicit selection is reported as AUTO rather than
        // OFF.
        if (activeCaptionTrack == CaptionTrack.OFF && baseVideoPlayerBinding.videoPlayerView.isRendererEnabled(RendererType.CLOSED_CAPTION)) {
            activeCaptionTrack = CaptionTrack.AUTO
        }

        return CaptionTracks(captionTracks, activeCaptionTrack)
    }

    override fun onCaptionTrackSelected(captionTrack: CaptionTrack) {
        when (captionTrack) {
            // OFF disables the renderer, while AUTO re-enables it and clears the explicit selection.
            CaptionTrack.OFF -> baseVideoPlayerBinding.videoPlayerView.setRendererEnabled(RendererType.CLOSED_CAPTION, false)
            CaptionTrack.AUTO -> {
                baseVideoPlayerBinding.videoPlayerView.setRendererEnabled(RendererType.CLOSED_CAPTION, true)
                baseVideoPlayerBinding.videoPlayerView.clearSelectedTracks(RendererType.CLOSED_CAPTION)
            }
            else -> baseVideoPlayerBinding.videoPlayerView.setTrack(RendererType.CLOSED_CAPTION, captionTrack.groupIndex, captionTrack.index)
        }
    }

    /**
     * Called once from onViewCreated after the controls exist; videoApi is created last, once the
     * view is fully configured.
     */
    private fun setupVideoView() {
        baseVideoPlayerBinding.videoPlayerView.setHandleAudioFocus(false)
        videoControls.isEnabled = true
        videoControls.setCanHide(true)
        videoControls.captionTrackListener = this
        // Showing or hiding the controls shows or hides the toolbar with them.
        videoControls.onVisibilityChangeListener = { showToolbar(it) }
        videoControls.fullscreenClickListener = { onFullscreenClicked() }

        baseVideoPlayerBinding.videoPlayerView.apply {
            setOnVideoSizedChangedListener { intrinsicWidth, intrinsicHeight, pixelWidthHeightRatio ->
                val aspectRatio = if (intrinsicWidth == 0 || intrinsicHeight == 0) 1f else intrinsicWidth * pixelWidthHeightRatio / intrinsicHeight
                baseVideoPlayerBinding.subtitleFrameLayout.setAspectRatio(aspectRatio)
            }
        }

        videoControls.setOnSystemUiVisibilityChangeListener { visibility ->
            updateMarginsAndPadding(visibility)
            // Controls follow the system bars: visible bars show them, and any other flags hide
            // them.
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                videoControls.show()
            } else {
                videoControls.hide()
            }
        }
        // On a playback error the controls are disabled and the error text is shown; the listener
        // returns true.
        baseVideoPlayerBinding.videoPlayerView.setOnErrorListener {
            videoControls.isEnabled = false

            with(baseVideoPlayerBinding.videoViewErrorTextView) {
                visibility = View.VISIBLE
            }

            true
        }
        // Applies only on API levels above M.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            baseVideoPlayerBinding.videoPlayerView.setMeasureBasedOnAspectRatioEnabled(false)
        }

        videoApi = MediaVideoApi(baseVideoPlayerBinding.videoPlayerView)
        // Cues are dropped when the inflated layout has no subtitleView.
        baseVideoPlayerBinding.videoPlayerView.setCaptionListener { cues ->
            baseVideoPlayerBinding.subtitleView?.setCues(cues)
        }
    }

    fun setManagerApiToFull(checkIfResumed: Boolean = true) {
        // When checkIfResumed is true and the fragment is below RESUMED, only the flag is set and
        // onResume completes the call.
        if (checkIfResumed && !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            setManagerApiToFullOnResume()
            return
        }

        // A new API replaces the manager's, releasing the old one and making this one current; if
        // it is already registered, only the player type is set to FULL.
        if (mediaPlaylistManager.fullVideoApi != videoApi) {
            mediaPlaylistManager.replaceFullVideoApi(videoApi, releaseOldVideoApi = true, setAsCurrentApi = true)
        } else {
            mediaPlaylistManager.setPlayerType(PlayerType.FULL)
        }
    }

    // Can be invoked if we're backgrounded
    // Register the video api later
    private fun setManagerApiToFullOnResume() {
        // Repeated calls just keep the flag true, so only one registration happens on resume.
        setManagerTypeToFullOnResume.set(true)
        Timber.d("Setting Manager Type to full on Resume")
    }

    override fun onDestroy() {
        // Orientation is reset to follow the full sensor before the fragment finishes being
        // destroyed.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        super.onDestroy()
    }

}
