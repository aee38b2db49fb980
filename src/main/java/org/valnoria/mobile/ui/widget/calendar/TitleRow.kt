/*
 * Title bar of the calendar, laid out as a row split 1:5:1 into a left chevron, the title text and
 * a right chevron. Colors, the title and navigation visibility are held on the row and pushed into
 * the child areas at each draw. A release over an enabled chevron invokes the matching tap
 * callback.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import org.valnoria.mobile.ui.R

@SuppressLint("ViewConstructor")
class TitleRow(context: Context) : Row(context, arrayOf(1f / 7f, 5f / 7f, 1f / 7f)) {

    var navigationColor: Int = Color.BLACK
    var titleColor: Int = Color.BLACK
    var title: String = ""
    var onLeftNavigationTap: () -> Unit = {}
    var onRightNavigationTap: () -> Unit = {}

    var hideNavigation = false

    /**
     * These casts rely on initializeArea returning a DrawableArea for columns 0 and 2 and a
     * TextArea for column 1; changing that mapping makes them throw ClassCastException.
     */
    val leftNavigation: DrawableArea = areas[0] as DrawableArea
    val rightNavigation: DrawableArea = areas[2] as DrawableArea
    private val textArea: TextArea = areas[1] as TextArea

    override fun initializeArea(context: Context, column: Int): Area {
        return when (column) {
            0 -> DrawableArea(context).apply { drawableResourceId = R.drawable.ic_lds_chevron_left_24dp }
            2 -> DrawableArea(context).apply { drawableResourceId = R.drawable.ic_lds_chevron_right_24dp }
            else -> TextArea(context)
        }
    }

    /**
     * Because state is copied here, setting the title or colors has no visible effect until the
     * row is redrawn.
     */
    override fun draw(canvas: Canvas) {
        textArea.textColor = titleColor
        textArea.text = title
        leftNavigation.hidden = hideNavigation
        rightNavigation.hidden = hideNavigation
        leftNavigation.tintColor = navigationColor
        rightNavigation.tintColor = navigationColor

        super.draw(canvas)
    }

    /**
     * The left chevron is checked first and a disabled chevron is skipped; a release outside both
     * chevrons returns false so the event is not consumed.
     */
    override fun onUpEvent(event: MotionEvent): Boolean {
        return when {
            !leftNavigation.disabled && leftNavigation.hitTest(event.x, event.y) -> {
                onLeftNavigationTap()
                return true
            }
            !rightNavigation.disabled && rightNavigation.hitTest(event.x, event.y) -> {
                onRightNavigationTap()
                return true
            }
            else -> false
        }
    }

    /**
     * Returns the bounds of the child under the point, testing both chevrons before the title, or
     * null when the point is outside all three; disabled state is not considered here.
     */
    override fun findSmallestChildRect(x: Float, y: Float): Rect? {
        return when {
            leftNavigation.hitTest(x, y) -> leftNavigation.bounds
            rightNavigation.hitTest(x, y) -> rightNavigation.bounds
            textArea.hitTest(x, y) -> textArea.bounds
            else -> null
        }
    }

}
