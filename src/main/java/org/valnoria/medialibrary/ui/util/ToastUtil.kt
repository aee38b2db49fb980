/*
 * Shows toasts from any thread by launching each one on the main dispatcher, using the application
 * context held by one shared injected instance.
 */
package org.valnoria.medialibrary.ui.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class ToastUtil @Inject constructor(@ApplicationContext private val context: Context) {

    fun toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
        // The call returns at once, and the toast appears when the main thread runs the launched
        // coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(context, text, duration).show()
        }
    }

    fun toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(context, resId, duration).show()
        }
    }
}
