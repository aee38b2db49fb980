/*
 * Shows an audio thumbnail under a hideable control overlay, with a toolbar whose visibility
 * follows the controls. onViewCreated installs the toolbar and wires the control listeners. After
 * that, system UI visibility changes set the margins and padding and also show or hide the
 * controls. Subclasses supply uiUtil and isFullscreen, which decide whether bar insets apply, and
 * may override onFullscreenClicked. The thumbnail is stored by setThumbnail but is only drawn when
 * loadImage runs, which happens on each configuration change or when a caller invokes it.
 */
package org.valnoria.medialibrary.ux.player

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.FragmentAudioPlayerBinding
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.fragment.ToolbarFragment
import org.valnoria.medialibrary.ui.util.setMargins
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil

abstract class BaseAudioPlayerFragment : ToolbarFragment() {

    private var thumbnail: String? = null

    // the views of R.layout.fragment_audio_player
    private val audioPlayerControls get() = FragmentAudioPlayerBinding.bind(requireView()).audioPlayerControls
    /**
     * Each getter binds the current view again, so these work only while the view exists, because
     * requireView throws outside that window.
     */
    private val audioPlayerErrorTextView get() = FragmentAudioPlayerBinding.bind(requireView()).audioPlayerErrorTextView
    private val audioPlayerImageView get() = FragmentAudioPlayerBinding.bind(requireView()).audioPlayerImageView
    private val audioPlayerToolbar get() = FragmentAudioPlayerBinding.bind(requireView()).audioPlayerToolbar

    /**
     * Tinted on first use and then cached for this fragment instance, so the first access must
     * happen while the fragment is attached.
     */
    private val expandDrawable by lazy {
        LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_action_expand_24dp, R.color.white)
    }

    private val collapseDrawable by lazy {
        LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_action_collapse_24dp, R.color.white)
    }

    /**
     * Shown in the image view when the thumbnail fails to load.
     */
    protected val errorDrawable by lazy {
        LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_content_24dp, R.color.gray_20)
    }

    abstract val uiUtil: LdsUiUtil

    /**
     * When this is false, updateMarginsAndPadding always takes its reset branch, whatever the
     * system UI flags are.
     */
    abstract val isFullscreen: Boolean

    protected fun getThumbnail(): String? = thumbnail

    /**
     * Only stores the value, so call loadImage afterwards to display it.
     */
    fun setThumbnail(thumbnail: String?) {
        this.thumbnail = thumbnail
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_audio_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(audioPlayerToolbar)

        setupAudioControls()
    }

    override fun onDestroyView() {
        // Detaches the playlist manager from the controls while the view is still reachable,
        // before super tears it down.
        audioPlayerControls.setPlaylistManager(null)

        super.onDestroyView()
    }

    /**
     * Updates the player UI based on the state of <var>fullscreen</var>.
     *
     * @param fullscreen true to show fullscreen UI
     */
    fun updateFullscreen(fullscreen: Boolean) {
        // Collapse icon while fullscreen, expand icon otherwise; the insets are then recomputed
        // from the controls' current system UI flags.
        audioPlayerControls.setFullscreenDrawable(if (fullscreen) collapseDrawable else expandDrawable)

        updateMarginsAndPadding(audioPlayerControls.systemUiVisibility)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reloads the thumbnail after changes such as rotation, so FIT_CENTER is applied to the
        // new bounds.
        loadImage()
    }

    fun loadImage() {
        audioPlayerImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // A null thumbnail is still wrapped and passed to load; any load failure shows
        // errorDrawable instead.
        audioPlayerImageView.load(ImageRenditions(thumbnail)) {
            error(errorDrawable)
            crossfade(true)
        }
    }

    fun setPlaylistManager(mediaPlaylistManager: MediaPlaylistManager?) {
        audioPlayerControls.setPlaylistManager(mediaPlaylistManager)
    }

    protected open fun onFullscreenClicked() {
    }

    fun updateMarginsAndPadding(navBarVisibility: Int) {
        // Insets apply only when the flags equal SYSTEM_UI_FLAG_VISIBLE (0) and the subclass
        // reports fullscreen. For example, flags 0 with isFullscreen true takes the inset branch,
        // while any set flag resets everything.
        if (navBarVisibility == View.SYSTEM_UI_FLAG_VISIBLE && isFullscreen) {
            // Returns with no change when the fragment is detached.
            val context = context ?: return

            val position = uiUtil.getNavigationBarPosition(context.resources)
            val navBarHeight = uiUtil.getNavigationBarHeight(context.resources)
            val statusBarHeight = uiUtil.getStatusBarHeight(context)

            when (position) {

                // A bottom bar raises the controls by its height, for example a 48px bar gives a
                // bottom margin of 48. The toolbar padding is cleared and the toolbar sits below
                // the status bar.
                LdsUiUtil.NavBarPosition.BOTTOM -> {
                    audioPlayerControls.setMargins(bottom = navBarHeight)

                    audioPlayerToolbar.setViewPadding()
                    audioPlayerToolbar.setMargins(top = statusBarHeight)
                }

                // Side bars offset both the controls and the toolbar padding on that side, so
                // neither sits under the bar.
                LdsUiUtil.NavBarPosition.RIGHT -> {
                    audioPlayerControls.setMargins(right = navBarHeight)

                    audioPlayerToolbar.setViewPadding(right = navBarHeight)
                    audioPlayerToolbar.setMargins(top = statusBarHeight)
                }

                LdsUiUtil.NavBarPosition.LEFT -> {
                    audioPlayerControls.setMargins(left = navBarHeight)

                    audioPlayerToolbar.setViewPadding(left = navBarHeight)
                    audioPlayerToolbar.setMargins(top = statusBarHeight)
                }

                // Hardware keys need no bar inset, so only the status bar top margin remains.
                LdsUiUtil.NavBarPosition.HARDWARE -> {
                    audioPlayerControls.setMargins()

                    audioPlayerToolbar.setViewPadding()
                    audioPlayerToolbar.setMargins(top = statusBarHeight)
                }

                else -> {
                }
            }
        } else {
            // Calls every helper with its default arguments, which drops the bar-specific offsets
            // set above.
            audioPlayerControls.setMargins()

            audioPlayerToolbar.setViewPadding()
            audioPlayerToolbar.setMargins()
        }
    }

    private fun setupAudioControls() {
        @Suppress("DEPRECATION")
        audioPlayerControls.setPlayPauseDrawables(
            LdsDrawableUtil.tintDrawable(
                audioPlayerControls.context,
                R.drawable.ic_play_24,
                R.color.white
            ), LdsDrawableUtil.tintDrawable(audioPlayerControls.context, R.drawable.ic_pause_24, R.color.white)
        )

        // Consumes every touch on the controls and shows them on a confirmed single tap.
        audioPlayerControls.setOnTouchListener(ControlsTouchListener(audioPlayerControls.context))
        audioPlayerControls.setCanHide(true)

        // The toolbar is shown or hidden together with the control overlay.
        audioPlayerControls.onVisibilityChangeListener = { visible ->
            showToolbar(visible)
        }

        // After a playback error the controls stay disabled and the error text stays visible,
        // because nothing here reverses either change.
        audioPlayerControls.onErrorListener = {
            audioPlayerControls.isEnabled = false
            audioPlayerErrorTextView.visibility = View.VISIBLE
        }

        audioPlayerControls.fullscreenClickListener = { onFullscreenClicked() }

        // Insets are recomputed first, then the controls follow the bars: they are shown when the
        // UI is visible and hidden otherwise.
        audioPlayerControls.setOnSystemUiVisibilityChangeListener { visibility ->
            updateMarginsAndPadding(visibility)

            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                showAudioControls()
            } else {
                audioPlayerControls.hide()
            }
        }
    }

    /**
     * When paused, the controls remain shown; while playing, hide(true) follows the show.
     */
    private fun showAudioControls() {
        audioPlayerControls.show()

        if (audioPlayerControls.isPlaying) {
            audioPlayerControls.hide(true)
        }
    }

    /**
     * Inner class so taps can reach showAudioControls on the enclosing fragment.
     */
    private inner class ControlsTouchListener(context: Context) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {
        private val gestureDetector: GestureDetector = GestureDetector(context, this)

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            gestureDetector.onTouchEvent(event)
            // Returning true keeps later events of each gesture coming to this listener, so the
            // detector sees the whole sequence it needs to confirm a tap.
            return true
        }

        /**
         * Fires only for a tap that is not part of a double tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            showAudioControls()
            return true
        }
    }
}
