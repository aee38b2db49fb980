/*
 * Lets the user pick a start and end time on a strip of video frames or an audio waveform by
 * dragging two slider views. Times and slider positions convert through timeWidth, which is pixels
 * per millisecond, and the two positions are compared on one shared axis. setAsset supplies the
 * duration, setEntry supplies the stored start and end, and measuring supplies the widths; each of
 * these paths ends in setupTrimBar, which re-derives timeWidth and places both sliders again.
 * Drags are reported as events on a channel, and page scrolling is switched off and on through
 * allowScrollingListener.
 */
package org.valnoria.medialibrary.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.util.SoundFile

class TrimBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MIN_SLIDER = 0
        const val MAX_SLIDER = 1
    }

    data class TrimDragEvent(
        val slider: Int,
        val time: Long,
        val dragging: Boolean
    )

    /**
     * Drag and drop events for both sliders; a receiver must collect this channel to learn the
     * chosen times.
     */
    private val _sliderEventChannel = Channel<TrimBarSliderListener.SliderEvent>(Channel.UNLIMITED)
    val sliderEventChannel: ReceiveChannel<TrimBarSliderListener.SliderEvent> = _sliderEventChannel

    /**
     * Called after each size change once the bar has been re-measured, so the caller can react to
     * the new layout.
     */
    var trimBarSizeChangedListener: (() -> Unit) = {}
    var allowScrollingListener: ((allowScrolling: Boolean) -> Unit) = { }

    private val framesLayout: LinearLayout
    private val minSlider: View
    private val maxSlider: View
    private val waveformLayout: View
    private val waveformView: WaveformView
    private val loadingTextView: TextView

    /**
     * The dimensions are set from resources in init; the positions and widths are set again on
     * every measure pass.
     */
    private var gripWidth = 0f
    private var strokeWidth = 0f
    private var width = 0f
    private var framesWidth = 0f
    private var minX = 0f
    private var maxX = 0f
    /**
     * Both slider positions are on the same axis, so time equals (position - gripWidth -
     * strokeWidth) / timeWidth for either slider.
     */
    private var minSliderX = 0f
    private var maxSliderX = 0f
    /**
     * Pixels per millisecond of media. It is 0 while the duration is 0.
     */
    private var timeWidth = 0f
    private var mediaType: MediaType? = null
    private var startTime = 0L
    private var endTime = 0L
    private var duration = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_trim_bar, this, true)

        framesLayout = findViewById(R.id.framesLayout)
        minSlider = findViewById(R.id.minSliderView)
        maxSlider = findViewById(R.id.maxSliderView)
        waveformLayout = findViewById(R.id.waveformLayout)
        waveformView = findViewById(R.id.waveformView)
        loadingTextView = findViewById(R.id.loadingTextView)

        context.resources.apply {
            gripWidth = getDimension(R.dimen.trim_grip_width)
            strokeWidth = getDimension(R.dimen.trim_stroke_width)
        }

        // The x passed here only seeds lastX; ACTION_DOWN replaces it before it is ever used.
        minSlider.setOnTouchListener(TrimDragTouchListener(minSlider.x, MIN_SLIDER))
        maxSlider.setOnTouchListener(TrimDragTouchListener(maxSlider.x, MAX_SLIDER))

        framesLayout.setViewPadding(left = gripWidth.toInt(), right = gripWidth.toInt())

        showLoading(true)
    }

    /**
     * The new duration is also pushed to an attached timestamp bar, and attachTimestampBar copies
     * it across, so the two calls can come in either order.
     */
    private fun setDuration(duration: Long) {
        this.duration = duration
        trimTimestampBar?.duration = duration
    }

    /**
     * Tracks one slider from ACTION_DOWN to ACTION_UP or ACTION_CANCEL. Events that arrive when no
     * drag is active are not consumed.
     */
    inner class TrimDragTouchListener(x: Float, private val slider: Int) : OnTouchListener {

        private var isDragging = false
        private var deltaX = 0f
        private var lastX = x

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val action = event.action

            // Start Dragging
            if (action == MotionEvent.ACTION_DOWN && !isDragging) {
                allowScrolling(false)
                isDragging = true
                deltaX = event.x
                // Saves the current position on the axis that touchX's setter takes: the min
                // slider undoes the width offset that setMinSliderX adds.
                lastX = if (slider == MIN_SLIDER) minSliderX - width else maxSliderX
                return true
            }

            if (!isDragging) return false

            when (action) {
                MotionEvent.ACTION_MOVE -> {
                    // deltaX keeps the finger at the same point on the grip, so the view does not
                    // jump to put its left edge under the finger.
                    touchX = view.x + event.x - deltaX
                    fireDragEvent(slider, false)
                    trimTimestampBar?.setActiveTouch(
                        TrimTimestampBar.ActiveTouch(
                            x = touchX.toInt(),
                            progress = getSliderTime(slider)
                        )
                    )
                }

                MotionEvent.ACTION_UP -> {
                    isDragging = false
                    // A finished drag is reported by fireDragEvent just below, which also turns
                    // scrolling back on.
                    lastX = event.x
                    trimTimestampBar?.releaseTouch()
                    fireDragEvent(slider, true)
                }

                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture puts the slider back where the drag began. It sends no
                    // drop event.
                    touchX = lastX
                    isDragging = false
                    trimTimestampBar?.releaseTouch()
                    allowScrolling(true)
                }

                else -> return false
            }

            return true
        }

        private var touchX: Float
            get() = if (slider == MIN_SLIDER) {
                minSliderX
            } else {
                maxSliderX
            }
            set(x) {
                // First clamps the position to [minX, maxX], then stops the sliders from crossing.
                // With width 996 and maxSliderX 522, a proposed min position of -400 gives 596 ≥
                // 522, so it becomes -474 and minSliderX equals maxSliderX.
                var proposedX = x
                if (proposedX < minX) {
                    proposedX = minX
                } else if (proposedX > maxX) {
                    proposedX = maxX
                }

                if (slider == MIN_SLIDER) {
                    //check that it is not passing beyond the max slider
                    if (width + proposedX >= maxSliderX) proposedX = maxSliderX - width
                    setMinSliderX(proposedX)
                } else {
                    //check that it is not passing beyond the min slider
                    if (proposedX <= minSliderX) proposedX = minSliderX
                    setMaxSliderX(proposedX)
                }
            }
    }

    /**
     * timeWidth must be recomputed before the stored times are turned back into positions.
     */
    private fun setupTrimBar() {
        calculateTimeWidth(duration)
        setStartTime(startTime)
        setEndTime(endTime)
    }

    private var trimTimestampBar: TrimTimestampBar? = null

    fun attachTimestampBar(timestampBar: TrimTimestampBar) {
        trimTimestampBar = timestampBar
        timestampBar.duration = duration
    }

    /**
     * The times are stored first so that setupTrimBar can place them with the current timeWidth.
     */
    fun setEntry(entry: Entry) {
        setStartTime(entry.startPosition)
        setEndTime(entry.endPosition)
        setupTrimBar()
    }

    /**
     * A null duration becomes 0. That sets timeWidth to 0 until a real duration arrives.
     */
    fun setAsset(asset: Asset) {
        showLoading(true)
        framesLayout.removeAllViews()
        mediaType = asset.assetType
        setDuration(asset.duration ?: 0)
        setupTrimBar()
    }

    /**
     * Shows the waveform for audio and the frame strip for anything else, and hides the loading
     * text.
     */
    fun setSoundFile(soundFile: SoundFile?) {
        waveformView.soundFile = soundFile
        waveformView.invalidate()
        showLoading(false)
    }

    fun addFrame(frame: Bitmap) {
        showLoading(false)
        // Each frame gets an equal share of the strip and the full height (-1). For example, 956
        // px of frames with a count of 15 makes each frame 63 px wide.
        val layoutParams = LinearLayout.LayoutParams((framesWidth / frameDisplayCount).toInt(), -1)
        val frameView = ImageView(context)
        frameView.setImageBitmap(frame)
        frameView.layoutParams = layoutParams
        frameView.scaleType = ImageView.ScaleType.CENTER_CROP
        framesLayout.addView(frameView)
    }

    /**
     * Widths are refreshed on every measure pass, including passes where the size does not change.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureTrimBar(View.MeasureSpec.getSize(widthMeasureSpec))
    }

    private fun measureTrimBar(width: Int) {
        this.width = (width - strokeWidth * 2)
        framesWidth = this.width - gripWidth * 2
        minX = -this.width + gripWidth + strokeWidth
        maxX = this.width - gripWidth + strokeWidth
    }

    /**
     * Video frames were sized for the old width, so they are dropped here and the loading state is
     * shown again.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        measureTrimBar(w)
        setupTrimBar()

        if (mediaType is MediaType.Video) {
            framesLayout.removeAllViews()
            showLoading(true)
        }

        trimBarSizeChangedListener()
    }

    /**
     * The number of whole frames of the resource width that fit in the frame strip, rounded down.
     */
    val frameDisplayCount: Int
        get() {
            val frameWidth = context.resources.getDimension(R.dimen.trim_frame_width)
            return (framesWidth / frameWidth).toInt()
        }

    /**
     * Bitmaps are detached from the image views before the views are removed.
     */
    fun clearFrames() {
        framesLayout.children
            .forEach { (it as? ImageView)?.setImageBitmap(null) }

        framesLayout.removeAllViews()
        showLoading(true)
    }

    private fun calculateTimeWidth(duration: Long) {
        timeWidth = if (duration == 0L) {
            0f
        } else {
            framesWidth / duration
        }
    }

    private fun setStartTime(startTime: Long) {
        // Example: a measured width of 1000 with stroke 2 and grip 20 gives width 996, framesWidth
        // 956 and minX -974. A duration of 95600 ms gives timeWidth 0.01. A start of 10000 ms then
        // gives startX = 100 + 22 - 996 = -874, so minSliderX = 122.
        val startX: Float = startTime * timeWidth + gripWidth + strokeWidth - width
        this@TrimBar.startTime = startTime
        setMinSliderX(if (startX < minX) minX else startX)
    }

    private fun setEndTime(endTime: Long) {
        // An endPosition of 0 or less means no end is set; the slider moves to the far right and
        // the end time becomes the whole duration.
        if (endTime <= 0) {
            this.endTime = duration
            setMaxSliderX(maxX)
        } else {
            this.endTime = endTime
            val endX = endTime * timeWidth + gripWidth + strokeWidth
            setMaxSliderX(if (endX > maxX) maxX else endX)
        }
    }

    /**
     * The reverse of setStartTime: in the example, (122 - 22) / 0.01 = 10000 ms.
     */
    private val startTimeInMilliseconds: Long
        get() {
            val startX = minSliderX - gripWidth - strokeWidth
            return (startX / timeWidth).toLong()
        }

    /**
     * Cuts the time down to whole seconds, so 10999 ms is reported as 10000 ms.
     */
    val adjustedStartTimeInMillis: Long
        get() {
            return TimeUnit.SECONDS.toMillis(
                TimeUnit.MILLISECONDS.toSeconds(
                    startTimeInMilliseconds
                )
            )
        }

    private val endTimeInMilliseconds: Long
        get() {
            val endX = maxSliderX - gripWidth - strokeWidth
            return (endX / timeWidth).toLong()
        }

    val adjustedEndTimeInMillis: Long
        get() {
            return TimeUnit.SECONDS.toMillis(
                TimeUnit.MILLISECONDS.toSeconds(
                    endTimeInMilliseconds
                )
            )
        }

    /**
     * Centres the loading text over the frames and shows it. The layouts are left as they are.
     */
    fun showLoading() {
        loadingTextView.x = framesWidth / 2f
        loadingTextView.isVisible = true
    }

    /**
     * Showing the loading state only hides both layouts. Only the public showLoading() makes the
     * loading text visible.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            framesLayout.isVisible = false
            waveformLayout.isVisible = false
        } else {
            if (mediaType is MediaType.Audio) {
                showAudioWaveform()
            } else {
                showVideoFrames()
            }
            loadingTextView.isVisible = false
        }
    }

    private fun showAudioWaveform() {
        framesLayout.isVisible = false
        waveformLayout.isVisible = true
    }

    private fun showVideoFrames() {
        framesLayout.isVisible = true
        waveformLayout.isVisible = false
    }

    /**
     * minSliderX is stored with the width added back, which puts it on the same axis as
     * maxSliderX. The view itself is placed by scaling x against minX.
     */
    private fun setMinSliderX(x: Float) {
        minSliderX = width + x
        minSlider.setX(-proportionWidth(x, minX))
    }

    /**
     * For the max slider, proportionWidth returns x unchanged, because the scale factor equals
     * maxX.
     */
    private fun setMaxSliderX(x: Float) {
        maxSliderX = x
        maxSlider.setX(proportionWidth(maxSliderX, maxX))
    }

    /**
     * Scales x by (width - gripWidth + strokeWidth) / videoWidth. With minX -974 and width 996, x
     * = -874 gives 978 × -874 / -974 ≈ 877.6.
     */
    private fun proportionWidth(x: Float, videoWidth: Float): Float {
        return (width - gripWidth + strokeWidth) * x / videoWidth
    }

    /**
     * An unknown slider id returns before anything is sent, and scrolling is left unchanged.
     */
    private fun fireDragEvent(slider: Int, doneDragging: Boolean) {
        val time: Long = when (slider) {
            MIN_SLIDER -> {
                adjustedStartTimeInMillis
            }

            MAX_SLIDER -> {
                adjustedEndTimeInMillis
            }

            else -> return
        }

        // The channel is unlimited, so trySend queues every event even when no receiver is
        // suspended at that moment, and the final drop event is always delivered.
        _sliderEventChannel.trySend(
            if (doneDragging) {
                TrimBarSliderListener.SliderEvent.SliderDropped(trimbarPosition = slider, droppedTimestamp = time)
            } else {
                TrimBarSliderListener.SliderEvent.DraggingBody(trimbarPosition = slider, adjustedTimestamp = time)
            }
        )

        // Scrolling stays off while the slider is moving and is turned back on when it is dropped.
        allowScrolling(doneDragging)
    }

    /**
     * Unlike fireDragEvent, an unknown slider id here throws instead of being ignored.
     */
    private fun getSliderTime(slider: Int): Long = when (slider) {
        MIN_SLIDER -> {
            adjustedStartTimeInMillis
        }

        MAX_SLIDER -> {
            adjustedEndTimeInMillis
        }

        else -> {
            throw IllegalArgumentException("Invalid slider id")
        }
    }

    private fun allowScrolling(allowScrolling: Boolean) {
        allowScrollingListener.invoke(allowScrolling)
    }

}
