/*
 * Lifecycle observer that dismisses its dialog on ON_PAUSE and drops the reference, so later
 * pauses do nothing and the dialog is not kept alive.
 */
package org.valnoria.medialibrary.ui.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.afollestad.materialdialogs.MaterialDialog

class DialogDismissLifecycleObserver(private var dialog: MaterialDialog?) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        dialog?.dismiss()
        dialog = null
    }
}
