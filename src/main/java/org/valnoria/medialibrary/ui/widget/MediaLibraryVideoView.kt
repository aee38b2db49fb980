/*
 * Hooks touch handling into a video view so that a tap works with whatever control overlay is
 * attached. Setting controls installs a gesture-based touch listener, and clearing them removes
 * it. A confirmed single tap shows the controls and then calls hide(true) on them while playback
 * is running.
 */
package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import org.valnoria.mobile.media.exomedia.ui.widget.VideoControlsCore
import org.valnoria.mobile.media.exomedia.ui.widget.VideoView

class MediaLibraryVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    override fun setControls(controls: VideoControlsCore?) {
        super.setControls(controls)
        // The listener is replaced on every call, so passing null controls removes tap handling
        // entirely.
        setOnTouchListener(if (videoControlsCore != null) TouchListener(context) else null)
    }

    fun setReleaseOnDetach(value: Boolean) {
        releaseOnDetachFromWindow = value
    }

    private inner class TouchListener(context: Context) : GestureDetector.SimpleOnGestureListener(),
        View.OnTouchListener {

        private val gestureDetector: GestureDetector = GestureDetector(context, this)

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(event)
            // Consuming every event lets the detector see complete gesture sequences, which it
            // needs to confirm single taps.
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            videoControlsCore?.let { controls ->
                controls.show()
                if (isPlaying) {
                    controls.hide(true)
                }
            }
            return true
        }
    }
}
