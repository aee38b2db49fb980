/*
 * Builds a MutableLiveData with a starting value, and sets values only when equals() finds them
 * different; that setter runs on the main thread.
 */
package org.valnoria.mobile.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that already holds [initialValue], null included.
 */
fun <T> mutableLiveData(initialValue: T?): MutableLiveData<T> = MutableLiveData<T>(initialValue)

/**
 * Sets the value (on the main thread) only when it differs from the current one, so observers are
 * not told of a repeat.
 */
fun <T> MutableLiveData<T>.updateIfChanged(newValue: T) {
    if (value != newValue) {
        value = newValue
    }
}
