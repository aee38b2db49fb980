package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.ext.dpToPx
import org.valnoria.mobile.ui.ext.spToPx
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

class TrimTimestampBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        const val BASE_STRING = "0:00:00"
        const val TOUCH_DEBOUNCE: Long = 10 // ms
    }

    internal val textSize by lazy { context.spToPx(12f) } // in pixels
    private val textVerticalPadding by lazy { context.dpToPx(2f) } // in pixels
    private val textHorizontalPadding by lazy { context.dpToPx(12f) } // in pixels
    private val spacing by lazy { context.dpToPx(8f) } // in pixels
    private val markSize by lazy { context.dpToPx(8f) } // in pixels
    private val markHeight by lazy { markSize * sqrt(3.0) / 2.0 } // in pixels
    private val textBounds = Rect()
    private val timestampRect = Rect()
    var duration: Long = 0
    private val backgroundPath = Path()
    private var activeTouch: ActiveTouch? = null
    private val fontMetrics = Paint.FontMetrics()
    private var lastEvent: Long = 0

    init {
        isClickable = false
        isFocusable = false
    }

    /**
     * A builder responsible to create the string to display inside the view
     */
    var timestampTransformer: ((timestamp: Long) -> String) = { "" }

    /**
     * The paint used to draw the background and the progression
     */
    private val backgroundPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.gm_pink_10)
            // The software layer type is applied to this view, using this paint.
            setLayerType(LAYER_TYPE_SOFTWARE, this)
        }
    }

    /**
     * The paint used to write text
     */
    private val textPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
            textSize = this@TrimTimestampBar.textSize.toFloat()
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Creates the path used to draw the background and the progression
     */
    private val path: Path
        get() {
            backgroundPath.reset()

            // With no active touch the path stays empty after reset.
            activeTouch?.let { state ->
                RectF(interpolateTimestamp(state.x, state.progress / duration.toFloat())).let { bounds ->
                    val halfMarkSize = (markSize / 2f)
                    backgroundPath.moveTo(bounds.left, bounds.bottom)
                    backgroundPath.lineTo(state.x - halfMarkSize, bounds.bottom)
                    // The triangle tip points down below the bubble by markHeight, the height of
                    // an equilateral triangle with side markSize.
                    backgroundPath.lineTo(state.x.toFloat(), bounds.bottom + markHeight.toFloat())
                    backgroundPath.lineTo(state.x + halfMarkSize, bounds.bottom)
                    backgroundPath.lineTo(bounds.right, bounds.bottom)
                    backgroundPath.lineTo(bounds.right, bounds.top)
                    backgroundPath.lineTo(bounds.left, bounds.top)
                    backgroundPath.lineTo(bounds.left, bounds.bottom)
                    backgroundPath.close()
                }
            }

            return backgroundPath
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        activeTouch?.apply {
            // The path must be built before drawText, because building it repositions
            // timestampRect.
            canvas.drawPath(path, backgroundPaint)
            canvas.drawText(
                timestampTransformer(progress),
                timestampRect.exactCenterX(),
                timestampRect.bottom - fontMetrics.bottom - textVerticalPadding,
                textPaint
            )
        }
    }

    /**
     * Compute each timestamp bar corner position and returns an interpolation gap to the original progression
     * @param x Current x position of the touch
     * @param progression timestamp progression
     * @return The bar corner position
     */
    private fun interpolateTimestamp(x: Int, progression: Float): Rect {
        // The bubble's left edge slides from x - markSize (progression 0) to x - width + markSize
        // (progression 1), so the pointer mark stays at least one markSize inside the bubble at
        // both ends. Example: width 100, markSize 8 gives delta 84, so at 0.5 the left edge is at
        // x - 50.
        val delta = (timestampRect.width() - markSize * 2)
        val interpolation = markSize + delta - delta * progression

        // This moves the shared timestampRect itself, so onDraw reads the shifted position for the
        // text only after the path getter has run.
        timestampRect.offsetTo((x - timestampRect.width() + interpolation).toInt(), 0)
        return timestampRect
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expectedWidth = MeasureSpec.getSize(widthMeasureSpec)

        // Measure text bounds
        textPaint.getTextBounds(BASE_STRING, 0, BASE_STRING.length, textBounds)
        // The font metrics are kept for onDraw, where fontMetrics.bottom sets the text baseline.
        textPaint.getFontMetrics(fontMetrics)
        // fontMetrics.top is negative, so taking absolute values gives the full line height.
        val timestampHeight = (abs(fontMetrics.top) + abs(fontMetrics.bottom)).toInt()

        timestampRect.run {
            top = 0
            left = 0
            // The width is sized from BASE_STRING, not from the strings actually drawn. Longer
            // output from timestampTransformer can overflow the bubble.
            right = textBounds.width() + textHorizontalPadding * 2
            bottom = timestampHeight + textVerticalPadding * 2
        }

        // Measure view height
        val expectedHeight =
            (timestampRect.height() + markHeight + paddingTop + paddingBottom + spacing).toInt()

        setMeasuredDimension(
            measureDimension(expectedWidth, widthMeasureSpec),
            measureDimension(expectedHeight, heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches pass through. Positions arrive only through setActiveTouch.
        return false
    }

    /**
     * Set an active touch and repaints the view
     * @param touch The current touch status
     */
    fun setActiveTouch(touch: ActiveTouch) {
        // Updates closer than TOUCH_DEBOUNCE ms to the last accepted one are dropped without a
        // redraw, so the last position in a quick burst may not be shown.
        val now = System.currentTimeMillis()
        if (now - lastEvent > TOUCH_DEBOUNCE) {
            lastEvent = now

            activeTouch = touch
            invalidate()
        }
    }

    /**
     * Clears the active touch and repaints the view
     */
    fun releaseTouch() {
        // There is no debounce here, so a release always clears the bubble even right after an
        // update.
        activeTouch = null
        invalidate()
    }

    /**
     * Determine the width and the height of the view according to the MeasureSpec
     * @param desiredSize The expected size (width or height)
     * @param measureSpec the MeasureSpec (width or height)
     *
     * @return The measured dimension
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        var measuredSize = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            measuredSize = MeasureSpec.getSize(measureSpec)
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                measuredSize = min(desiredSize, measuredSize)
            } else {
                measuredSize = desiredSize
            }
        }

        // When the spec is smaller than the content, the smaller size is still returned and only a
        // log entry is written.
        if (measuredSize < desiredSize) {
            Timber.e("The view is too small, the content might get cut")
        }

        return measuredSize
    }

    /**
     * ActiveTouch represented by a timestamp and its screen position
     *
     * @property x The screen position of the action event
     * @property progress The timestamp position
     */
    data class ActiveTouch(val x: Int, val progress: Long)
}
