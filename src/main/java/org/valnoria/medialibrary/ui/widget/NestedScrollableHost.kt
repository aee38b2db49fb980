/*
 * Lets the wrapped child keep a sideways swipe while it can scroll that way. At touch down it asks
 * the parents not to intercept, then revisits that request once the finger passes the touch slop.
 * It only steers through requestDisallowInterceptTouchEvent and returns FrameLayout's own result.
 */
package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Wraps a horizontally scrolling child that sits inside a ViewPager2, so a sideways swipe scrolls
 * the child while it can still scroll that way, and pages the ViewPager2 once it cannot.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * How far, in pixels, a finger must move before the move counts as a scroll, scaled for the
     * screen.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /**
     * Only the first child is checked; with no child the host acts as a plain FrameLayout.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = child ?: return super.onInterceptTouchEvent(e)
        // Nothing to take from the pager when the child cannot scroll sideways at all.
        if (!child.canScrollHorizontally(-1) && !child.canScrollHorizontally(1)) {
            return super.onInterceptTouchEvent(e)
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // Stops every ancestor, the ViewPager2 included, from intercepting until a move
                // past the slop decides who scrolls.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                    // A mostly vertical move, or a sideways one the child cannot follow, goes to the parents.
                    val childTakesIt = dx.absoluteValue > dy.absoluteValue && child.canScrollHorizontally(if (dx > 0) -1 else 1)
                    // With a slop of 16, dx = 30 and dy = 10 is a rightward sideways move, so the
                    // child keeps it only if it can scroll toward its start (direction -1); dx =
                    // 10 and dy = 30 goes back to the parents.
                    parent.requestDisallowInterceptTouchEvent(childTakesIt)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
