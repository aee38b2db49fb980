/*
 * Wraps observer in an observe call bound to owner, dropping null values before they reach it.
 */
package org.valnoria.mobile.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes only non-null values; a null value is skipped.
 */
fun <T> LiveData<T>.nonNullObserve(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(owner) { value -> value?.let(observer) }
}
