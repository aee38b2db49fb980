/*
 * Focuses a view, then after 200 ms asks the input method manager to show the soft keyboard for
 * it.
 */
package org.valnoria.documentedit.widget

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    fun showKeyboardAndRequestFocus(view: View) = view.run {
        requestFocus()
        postDelayed({
            // A null service makes the call a no-op.
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(this, 0)
        }, 200)
    }

}
