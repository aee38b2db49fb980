/*
 * ScrollView that stops touch scrolling while locked is true. Both touch hooks then return false,
 * so it neither intercepts its children's touches nor consumes its own.
 */
package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class LockableScrollView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : ScrollView(context, attrs, defStyleAttr) {

    var locked = false

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!locked) super.onTouchEvent(ev) else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!locked) super.onInterceptTouchEvent(ev) else false
    }
}
