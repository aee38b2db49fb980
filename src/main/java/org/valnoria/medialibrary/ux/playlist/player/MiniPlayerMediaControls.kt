/*
 * Mini-player version of the shared media controls. It supplies its own layout, binds to the view
 * inflated from that layout, and removes the next and previous buttons. PlayerManager creates it
 * in mini mode and attaches it to the video view.
 */
package org.valnoria.medialibrary.ux.playlist.player

import android.content.Context
import android.util.AttributeSet
import java.util.concurrent.TimeUnit
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.MiniplayerMediaControlsBinding
import org.valnoria.medialibrary.ui.widget.MediaPlayerControls
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener

class MiniPlayerMediaControls @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : MediaPlayerControls(context, attrs, defStyleAttr), ProgressListener, PlaylistListener<PlaylistItem> {
    private lateinit var binding: MiniplayerMediaControlsBinding

    /**
     * The setter copies the value onto the button through binding, so assigning it before setup
     * has bound the layout throws. The same holds for isPreviousBtnEnabled.
     */
    var isNextBtnEnabled: Boolean = false
        set(value) {
            field = value
            binding.exomediaControlsNextBtn.isEnabled = value
        }

    var isPreviousBtnEnabled: Boolean = false
        set(value) {
            field = value
            binding.exomediaControlsPreviousBtn.isEnabled = value
        }

    init {
        // Stops touch from hiding the controls. PlayerManager.setupVideoView later sets canHide
        // back to true.
        canHide = false
    }

    override fun setup(context: Context) {
        super.setup(context)
        // The layout's root is the view that setup inflated into these controls.
        binding = MiniplayerMediaControlsBinding.bind(getChildAt(0))
        // Both skip buttons are removed here, the opposite of PlaylistMediaControls.
        isNextButtonRemoved = true
        isPreviousButtonRemoved = true
    }

    override fun getLayoutResource(): Int {
        return R.layout.miniplayer_media_controls
    }

    companion object {
        private val TEN_SECONDS = TimeUnit.SECONDS.toMillis(10)
    }
}
