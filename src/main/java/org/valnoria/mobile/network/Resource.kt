/*
 * The states a NetworkBoundResource flow emits: Loading first, then Success or Error for each
 * database value.
 */
package org.valnoria.mobile.network

/**
 * A value loaded through NetworkBoundResource, with the state of its loading; data is the cached
 * value, if any, in every state.
 */
sealed class Resource<T>(val data: T?) {
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class Success<T>(data: T) : Resource<T>(data)
    /**
     * message may be null when the failure gave neither an error body nor an exception message.
     */
    class Error<T>(val message: String?, data: T? = null) : Resource<T>(data)
}
