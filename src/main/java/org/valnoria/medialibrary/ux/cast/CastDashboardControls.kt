/*
 * Playback controls for the cast dashboard that add ten-second skip buttons and a play/pause
 * button to the shared media player controls; where play/pause is routed depends on whether a cast
 * session is connected. setup runs the superclass setup, keeps the next and previous buttons, then
 * binds controlsContainer. The enable setters and updateMediaControls write through that binding,
 * so they may only be used after setup. Skip buttons seek with the playlist manager's
 * invokeSeekEnded, using a target clamped to the media's bounds.
 */
package org.valnoria.medialibrary.ux.cast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.CastDashboardControlsBinding
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.ui.widget.MediaPlayerControls
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener

class CastDashboardControls @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MediaPlayerControls(context, attrs, defStyleAttr), ProgressListener, PlaylistListener<PlaylistItem> {

    companion object {
        /**
         * Ten seconds expressed in milliseconds, which is 10000, the step both skip buttons use.
         */
        private val TEN_SECONDS = TimeUnit.SECONDS.toMillis(10L)
    }

    private lateinit var binding: CastDashboardControlsBinding
    var isNextBtnEnabled = true
        set(value) {
            field = value
            binding.exomediaControlsNextBtn.isEnabled = value
        }
    var isPreviousBtnEnabled = true
        set(value) {
            field = value
            binding.exomediaControlsPreviousBtn.isEnabled = value
        }

    init {
        setCanHide(false)
    }

    override fun setup(context: Context) {
        super.setup(context)
        setNextButtonRemoved(false)
        setPreviousButtonRemoved(false)
        bindView()
    }

    private fun bindView() {
        // Raises an error if controlsContainer cannot be bound, since every later access to
        // binding assumes it exists.
        binding = DataBindingUtil.bind(findViewById(R.id.controlsContainer)) ?: error("Unable to bind view")
        binding.back10Button.setOnClickListener {
            val playlistManager = playlistManager ?: return@setOnClickListener
            val currentProgress = playlistManager.currentProgress ?: return@setOnClickListener
            // For example, at position 4000 the target is -6000 and max clamps it to 0; with no
            // playlist manager or no current progress the click does nothing.
            val target = currentProgress.position - TEN_SECONDS
            playlistManager.invokeSeekEnded(max(target, 0L))
        }
        binding.forward10Button.setOnClickListener {
            val playlistManager = playlistManager ?: return@setOnClickListener
            val currentProgress = playlistManager.currentProgress ?: return@setOnClickListener
            val target = currentProgress.position + TEN_SECONDS
            // At position 55000 in a 60000 duration, the target of 65000 is clamped to 60000 so
            // the seek never passes the end.
            playlistManager.invokeSeekEnded(min(target, currentProgress.duration))
        }
        binding.exomediaControlsPlayPauseBtn.setOnClickListener {
            // A connected cast session toggles playback through the playlist manager; otherwise
            // the click is handed to the buttons listener.
            if (castManager?.isConnected == true) {
                playlistManager?.invokePausePlay()
            } else {
                buttonsListener?.onPlayPauseClicked()
            }
        }
    }

    fun updateMediaControls(mediaType: MediaType) {
        // Image, text and unknown media disable skip and play/pause and hide the progress
        // container; every other type enables them and shows it.
        var enableButtons = true
        when (mediaType) {
            is MediaType.Image,
            is MediaType.Text,
            is MediaType.Unknown -> {
                enableButtons = false
            }
            else -> {
                enableButtons = true
            }
        }
        binding.back10Button.isEnabled = enableButtons
        binding.forward10Button.isEnabled = enableButtons
        binding.exomediaControlsPlayPauseBtn.isEnabled = enableButtons
        binding.progressContainer.visibility = if (enableButtons) View.VISIBLE else View.GONE
    }

    @LayoutRes
    override fun getLayoutResource(): Int {
        return R.layout.cast_dashboard_controls
    }
}
