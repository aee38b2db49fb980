/*
 * Draws one line of text inside its area. The text size is scaled so the text fits the area width
 * less a margin and stays at most a third of the area height. Disabled areas draw the text at half
 * opacity. draw sets color and size on the paint before textRect measures it, so the measurement
 * matches what is drawn.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import org.valnoria.mobile.ui.ext.dpToPx

@SuppressLint("ViewConstructor")
open class TextArea(
    context: Context,
    orientation: ProgressArea.ProgressOrientation = ProgressArea.ProgressOrientation.HORIZONTAL
) : ProgressArea(context, orientation) {

    companion object {
        private const val TEXT_SIZE_TO_RECT_HEIGHT_RATIO = .33f
        private const val LEFT_RIGHT_MARGIN = 8f
    }

    var textColor = Color.BLACK
    var text: String = ""

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = textColor }

    /**
     * Same RGB as textColor with alpha 128 of 255, about half opacity.
     */
    private val textColorDisabled: Int
        get() = Color.argb(128, Color.red(textColor), Color.green(textColor), Color.blue(textColor))

    /**
     * Measures with textPaint's current size, so the result is only accurate after draw has set
     * textSize; the measured box is then positioned by centerIn against bounds.
     */
    protected val textRect: RectF
        get() {
            val r = Rect()
            textPaint.getTextBounds(text, 0, text.length, r)
            return centerIn(r, bounds)
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        with(textPaint) {
            color = if (disabled) textColorDisabled else textColor
            textSize = getTextSize(
                text, bounds.width() - context.dpToPx(LEFT_RIGHT_MARGIN),
                bounds.height() * TEXT_SIZE_TO_RECT_HEIGHT_RATIO
            )
        }

        // Read once into a local so the getter measures only once per draw; drawText treats the y
        // argument as the baseline.
        val textRect = textRect
        canvas.drawText(text, textRect.left, textRect.bottom, textPaint)
    }

    /**
     * Measures at a 100 px reference size and scales proportionally. For example, 500 px wide at
     * size 100 with desiredWidth 250 gives size 50, which is then capped at maxSize (a 60 px tall
     * area caps it at 19.8).
     */
    private fun getTextSize(text: String, desiredWidth: Int, maxSize: Float): Float {
        val testPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // set the height
        // then adjust
        testPaint.textSize = 100f
        testPaint.textScaleX = 1f

        val r = Rect()
        testPaint.getTextBounds(text, 0, text.length, r)
        // Text no wider than the full bounds keeps the 100 px reference size, subject only to the
        // maxSize cap.
        if (r.width() > bounds.width()) {
            testPaint.textSize = testPaint.textSize * desiredWidth / r.width()
            testPaint.getTextBounds(text, 0, text.length, r)
        }

        return if (testPaint.textSize > maxSize) maxSize else testPaint.textSize
    }

}
