/*
 * Deprecated ViewPager that, while locked, ignores swipes and changes pages without animation.
 * locked starts from the XML attribute and defaults to false.
 */
package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import org.valnoria.medialibrary.R

@Deprecated("Use Viewpager2")
class LockableViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var locked: Boolean

    override fun setCurrentItem(item: Int) {
        // Page changes from code still happen while locked; only the smooth scroll is turned off.
        super.setCurrentItem(item, !locked)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!locked) super.onTouchEvent(ev) else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!locked) super.onInterceptTouchEvent(ev) else false
    }

    init {
        // Gives locked a value outside the try block, since Kotlin cannot count the assignment
        // inside try as sure to run.
        this.locked = false
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LockableViewPager, 0, 0)
        try {
            // It defaults to unlocked.
            locked = typedArray.getBoolean(R.styleable.LockableViewPager_locked, false)
        } finally {
            // Recycled in finally so the typed array is released even if reading the attribute
            // throws.
            typedArray.recycle()
        }
    }
}
