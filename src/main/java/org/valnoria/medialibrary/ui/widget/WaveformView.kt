/*
 * Turns the gain values of a SoundFile into a mirrored waveform, drawing one vertical line per
 * horizontal pixel around the view's horizontal centre line. The per-pixel heights are cached in
 * values. Setting soundFile or resizing the view clears that cache, and onDraw then rebuilds it
 * from the measured width. The rebuild smooths the frame gains, scales them into 0..255, and
 * builds a histogram of them. From the histogram it picks a low and a high gain, maps each frame
 * into 0..1 between them, and spreads or samples the frames across the pixels.
 */
package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.util.SoundFile

/**
 * WaveformView renders a two-sided visual representation of audio defined by [SoundFile] class
 */
class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Cached height for each pixel column, each between 0 and 1; null means onDraw must rebuild it
     * before drawing.
     */
    private var values: DoubleArray? = null
    private val paint = Paint()

    /**
     * Clearing values and invalidating makes the next draw rebuild the heights from the new file.
     */
    var soundFile: SoundFile? = null
        set(value) {
            field = value
            values = null
            invalidate()
        }

    init {
        isFocusable = false
        paint.isAntiAlias = false
        paint.color = ContextCompat.getColor(context, R.color.waveform_color)
    }

    private fun drawWaveformLine(canvas: Canvas, x: Float, y0: Float, y1: Float, paint: Paint) {
        canvas.drawLine(x, y0, x, y1, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (soundFile == null) return
        val width = measuredWidth
        val height = measuredHeight
        // The heights are built lazily here because the measured width is only known once layout
        // has happened.
        if (values == null) {
            computeValues(width.toFloat())
        }
        val halfHeight = height / 2
        // One less than half the height, so a value of 1.0 stays inside the view; for a height of
        // 101 this gives halfHeight 50 and amplitude 49, and a value of 0.25 draws from row 38 to
        // row 63.
        val amplitude = measuredHeight / 2 - 1
        for (i in values!!.indices) {
            drawWaveformLine(
                canvas,
                i.toFloat(),
                (halfHeight - (values!![i] * amplitude).toInt()).toFloat(),
                (halfHeight + 1 + (values!![i] * amplitude).toInt()).toFloat(),
                paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The cached array has one entry per pixel of the old width, so a resize must force a
        // rebuild.
        values = null
    }

    private fun computeValues(width: Float) {
        val soundFile = soundFile ?: return
        val numFrames = soundFile.numFrames
        val frameGains = soundFile.frameGains
        val smoothedGains = DoubleArray(numFrames)

        // Apply the smooth filter for frame gains
        if (numFrames < 0) return else if (numFrames == 1) {
            smoothedGains[0] = frameGains!![0].toDouble()
        } else if (numFrames == 2) {
            smoothedGains[0] = frameGains!![0].toDouble()
            smoothedGains[1] = frameGains[1].toDouble()
        } else if (numFrames > 2) {
            smoothedGains[0] = frameGains!![0] / 2.0 + frameGains[1] / 2.0
            for (i in 1 until numFrames - 1) {
                smoothedGains[i] = frameGains[i - 1] / THREE + frameGains[i] / THREE + frameGains[i + 1] / THREE
            }
            smoothedGains[numFrames - 1] = frameGains[numFrames - 2] / 2.0 + frameGains[numFrames - 1] / 2.0
        }

        // Find max gain
        var maxGain = 1.0
        for (i in 0 until numFrames) {
            if (smoothedGains[i] > maxGain) {
                maxGain = smoothedGains[i]
            }
        }

        // Compute scale factor for target range
        val scaleFactor: Double = if (maxGain > MAX_GAIN) {
            MAX_GAIN / maxGain
        } else {
            1.0
        }

        // Build histogram of 256 bins
        var maxGd = 0.0
        var gainHist = IntArray(BIN_SIZE)
        // The histogram must be filled before either recalibration reads it.
        maxGd = buildHistogram(numFrames, smoothedGains, maxGd, scaleFactor, gainHist)
        val minGain = recalibrateMinGain(numFrames, gainHist)
        maxGd = recalibrateMaxGain(numFrames, maxGd, gainHist)

        // Compute the heights
        val heights = computeHeights(numFrames, smoothedGains, maxGd, scaleFactor, minGain)
        populateValues(width, numFrames, heights)
    }

    private fun recalibrateMaxGain(
        numFrames: Int,
        maxGd: Double,
        gainHist: IntArray
    ): Double {
        var maxGd1 = maxGd
        var binTotal = 0
        // Walks down from the top bin until the bins passed hold about 1% of the frames, or the
        // gain reaches 2, so a few loud peaks do not set the top of the range.
        var binThresh = numFrames / ONE_HUNDRED
        while (maxGd1 > 2 && binTotal < binThresh) {
            binTotal += gainHist[maxGd1.toInt()]
            maxGd1--
        }
        return maxGd1
    }

    private fun recalibrateMinGain(numFrames: Int, gainHist: IntArray): Double {
        var binTotal = 0
        // Walks up from bin 0 until the bins passed hold about 5% of the frames; the result is one
        // past the last bin added, and with fewer than 20 frames the threshold is 0 and the result
        // is 0.
        val binThresh = numFrames / TWENTY
        var minGain = 0.0
        while (minGain < MAX_GAIN && binTotal < binThresh) {
            binTotal += gainHist[minGain.toInt()]
            minGain++
        }
        return minGain
    }

    private fun buildHistogram(
        numFrames: Int,
        smoothedGains: DoubleArray,
        maxGd: Double,
        scaleFactor: Double,
        gainHist: IntArray
    ): Double {
        var maxGd1 = maxGd
        for (i in 0 until numFrames) {
            // Scaled gains are truncated and clamped to 0..255 so each one indexes one of the 256
            // bins.
            var smoothedGain = (smoothedGains[i] * scaleFactor).toInt()
            if (smoothedGain < 0) smoothedGain = 0
            if (smoothedGain > MAX_GAIN) smoothedGain = MAX_GAIN
            if (smoothedGain > maxGd1) maxGd1 = smoothedGain.toDouble()
            gainHist[smoothedGain]++
        }
        return maxGd1
    }

    private fun populateValues(width: Float, numFrames: Int, heights: DoubleArray) {
        val values = DoubleArray(width.toInt())
        // With fewer frames than pixels, each frame fills lineGap columns; for 100 frames across
        // 400 pixels, frame i fills columns 4i+1 through 4i+4.
        if (numFrames <= width) {
            val lineGap = width / numFrames
            for (i in 0 until numFrames - 1) {
                var j = 1.0f
                while (j <= lineGap) {
                    values[(i * lineGap + j).toInt()] = heights[i]
                    j++
                }
            }
        } else {
            var k = 0
            // With more frames than pixels, frames are sampled at a truncated stride; for 1000
            // frames across 400 pixels the stride is 2, so column p takes frame 2p.
            val accessInterval = (numFrames * 1.0f / width).toInt()
            var i = 0.0f
            while (i < width) {
                values[i.toInt()] = heights[k]
                k += accessInterval
                i++
            }
        }
        this.values = values
    }

    private fun computeHeights(
        numFrames: Int,
        smoothedGains: DoubleArray,
        maxGain: Double,
        scaleFactor: Double,
        minGain: Double
    ): DoubleArray {
        var gainRange = maxGain - minGain
        val heights = DoubleArray(numFrames)
        for (i in 0 until numFrames) {
            // Gains are placed between minGain and the recalibrated maximum; a scaled gain of 100
            // with a range of 20 to 180 gives 0.5.
            var heightIn = (smoothedGains[i] * scaleFactor - minGain) / gainRange
            if (heightIn < 0) heightIn = 0.0
            if (heightIn > 1) heightIn = 1.0
            // Squaring lowers quiet frames more than loud ones, so 0.5 is drawn as 0.25.
            heights[i] = heightIn * heightIn
        }
        return heights
    }

    companion object {
        private const val MAX_GAIN = 255
        private const val ONE_HUNDRED = 100
        private const val TWENTY = 20
        private const val THREE = 3.0
        private const val BIN_SIZE = 256
    }
}
