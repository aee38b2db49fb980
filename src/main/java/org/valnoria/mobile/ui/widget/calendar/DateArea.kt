/*
 * A calendar cell that draws its date text through TextArea and, when hasEvent is set, a small dot
 * centered under that text. The paint color is reset from eventColor at each draw, so later
 * changes to eventColor take effect.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import java.time.LocalDate
import org.valnoria.mobile.ui.ext.dpToPx

class DateArea(context: Context, var date: LocalDate) : TextArea(context) {

    var dayDisabled = false
    var hasEvent = false
    var eventColor: Int = Color.BLACK

    private val eventPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = eventColor }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawEventIndicator(canvas, textRect)
    }

    private fun drawEventIndicator(canvas: Canvas, textRect: RectF) {
        if (hasEvent) {
            eventPaint.color = eventColor
            val radii = context.dpToPx(EVENT_RADII_DP)
            val eventOffset = context.dpToPx(EVENT_OFFSET_DP)
            // Draws a circle of radius 2dp whose top sits 3dp below the text rectangle's bottom.
            canvas.drawOval(
                RectF(
                    textRect.centerX() - radii,
                    textRect.bottom + eventOffset,
                    textRect.centerX() + radii,
                    textRect.bottom + eventOffset + (radii * 2)
                ),
                eventPaint
            )
        }
    }

    companion object {
        private const val EVENT_RADII_DP = 2f
        private const val EVENT_OFFSET_DP = 3f
    }
}
