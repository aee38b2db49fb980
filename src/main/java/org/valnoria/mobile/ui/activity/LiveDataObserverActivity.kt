/*
 * Base activity with LiveData extension helpers that register an observer with the activity as
 * lifecycle owner. Each helper returns the Observer instance it registered, so a caller can remove
 * it before the activity is destroyed. The three helpers differ only in how they treat null
 * values: the first passes them on, the second logs and drops them, and the third drops them
 * silently.
 */
package org.valnoria.mobile.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import timber.log.Timber

@Deprecated(
    message = "Use ObserverActivity",
    replaceWith = ReplaceWith("AppCompatActivity", imports = ["androidx.appcompat.app.AppCompatActivity"])
)
abstract class LiveDataObserverActivity : AppCompatActivity() {

    @Deprecated(message = "Just collect a Flow")
    protected fun <T> LiveData<T>.observe(onChanged: (T) -> Unit): Observer<T> {
        // The lambda is wrapped in a new Observer so that the returned object is the exact
        // instance LiveData holds.
        val wrappedObserver = Observer<T> { onChanged(it) }
        observe(this@LiveDataObserverActivity, wrappedObserver)
        return wrappedObserver
    }

    @Deprecated(message = "Just collect a Flow")
    protected fun <T> LiveData<T>.observeKt(onChanged: (T) -> Unit): Observer<T> {
        val wrappedObserver = Observer<T> {
            // A null value never reaches onChanged here; it is only logged at info level.
            if (it != null) {
                onChanged(it)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }
        observe(this@LiveDataObserverActivity, wrappedObserver)
        return wrappedObserver
    }

    @Deprecated(message = "Just collect a Flow")
    protected fun <T> LiveData<T>.observeNotNull(onChanged: (T) -> Unit): Observer<T> {
        val wrappedObserver = Observer<T> {
            // Unlike observeKt, this drops null values without logging anything.
            if (it != null) {
                onChanged(it)
            }
        }
        observe(this@LiveDataObserverActivity, wrappedObserver)
        return wrappedObserver
    }
}
