/*
 * Once hasBeenHandled is set it is never cleared, so the content can be taken only once per
 * wrapper.
 */
package org.valnoria.medialibrary.ux.media

/**
 * Wraps a value that is to be handled once, however many collectors see it.
 */
open class Event<out T>(private val content: T) {

    /**
     * Reading it does not consume the content.
     */
    var hasBeenHandled = false
        private set

    /**
     * Returns the content the first time and null after that.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
