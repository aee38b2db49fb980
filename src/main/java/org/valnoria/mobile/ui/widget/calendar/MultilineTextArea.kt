/*
 * Draws one or two lines of text inside the area's bounds, scaling each font to the height of the
 * bounds and placing both lines at the left margin. On each draw call, the paint sizes and colors
 * are set, each string is measured, its rectangle is aligned within the bounds, and the text is
 * drawn at that rectangle's left and bottom.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import org.valnoria.mobile.ui.ext.dpToPx

internal class MultilineTextArea(context: Context) : Area(context) {

    companion object {
        private const val MARGIN_DP = 8f
        private const val TEXT1_SIZE_TO_RECT_HEIGHT_RATIO = 0.33f
        private const val TEXT2_SIZE_TO_RECT_HEIGHT_RATIO = 0.25f
    }

    var text1: String = ""
    var text2: String = ""
    var line1Color: Int = Color.BLACK
    var line2Color: Int = Color.GRAY

    /**
     * These colors are only starting values. draw reassigns them on every call, so later changes
     * to line1Color and line2Color take effect on the next draw.
     */
    private val text1Paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = line1Color }
    private val text2Paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = line2Color }


    override fun draw(canvas: Canvas) {
        text1Paint.apply {
            // For a bounds height of 120 px, text1 is drawn at 39.6 px and text2 at 30 px.
            textSize = bounds.height() * TEXT1_SIZE_TO_RECT_HEIGHT_RATIO
            color = line1Color
        }

        text2Paint.apply {
            textSize = bounds.height() * TEXT2_SIZE_TO_RECT_HEIGHT_RATIO
            color = line2Color
        }


        val title1Bounds = getTextBounds(text1Paint, text1)
        val title2Bounds = getTextBounds(text2Paint, text2)

        val marginPx = context.dpToPx(MARGIN_DP)
        // When text2 is blank, the first line is centered vertically instead of being pinned to
        // the top. text2 is still drawn, aligned to the bottom.
        val text1DrawRect =
            title1Bounds.alignIn(
                bounds,
                HorizontalAlignment.LEFT,
                if (text2.isBlank()) VerticalAlignment.CENTER else VerticalAlignment.TOP,
                marginPx
            )
        val text2DrawRect = title2Bounds.alignIn(bounds,HorizontalAlignment.LEFT,VerticalAlignment.BOTTOM,marginPx)

        canvas.drawText(text1, text1DrawRect.left.toFloat(), text1DrawRect.bottom.toFloat(), text1Paint)
        canvas.drawText(text2,text2DrawRect.left.toFloat(), text2DrawRect.bottom.toFloat(), text2Paint)

    }

    /**
     * Measures the whole string with the given paint, so the paint's text size must be set before
     * this is called.
     */
    private fun getTextBounds(paint: Paint, text: String): Rect {
        return Rect().apply {
            paint.getTextBounds(text, 0, text.length, this)
        }
    }
}
