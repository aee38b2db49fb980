/*
 * Debounces text changes: each onTextChanged cancels the pending coroutine and starts a new one
 * that waits delayMs and then posts the text to liveData, so only the last change in a burst is
 * delivered. With postImmediate set, every change is also posted at once to immediateLiveData.
 */
package org.valnoria.mobile.ui.widget.input

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delay TextWatcher. Used to debounce text changes. Can be placed on TextView, EditText, etc. Will fire after delayMs
 * has transpired since last keystroke.
 */
@Deprecated("Use TextView.textWatcherFlowDebounced() function extension")
class DelayTextWatcher(
    private val delayMs: Long = DEFAULT_DELAY,
    private val postImmediate: Boolean = false
) : TextWatcher {
    companion object {
        const val DEFAULT_DELAY = 300L
    }

    /**
     * Pending delayed post. It is replaced on every change and cancelled when the delayed LiveData
     * loses its last active observer.
     */
    private var job: Job? = null

    private val _delayedLiveData = object : MutableLiveData<CharSequence>() {
        override fun onInactive() {
            job?.cancel()
            super.onInactive()
        }
    }

    private val _immediateLiveData = MutableLiveData<CharSequence>()

    val liveData: LiveData<CharSequence>
        get() = _delayedLiveData

    val immediateLiveData: LiveData<CharSequence>
        get() = _immediateLiveData

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // NA
    }
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        job?.cancel()
        // Launched on GlobalScope, so only a later change or onInactive cancels it. With delayMs
        // 300 and keys 100 ms apart, only the text after the last key is posted.
        job = GlobalScope.launch(Dispatchers.Main) {
            delay(delayMs)
            _delayedLiveData.postValue(charSequence)
        }
        if (postImmediate) _immediateLiveData.postValue(charSequence)
    }
    override fun afterTextChanged(s: Editable) {
        // NA
    }

    @Deprecated("Use liveData property", ReplaceWith("liveData"))
    fun asLiveData() = liveData
}
