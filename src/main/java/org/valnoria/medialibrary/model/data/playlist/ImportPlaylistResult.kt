/*
 * Represents a playlist import outcome as success or a failure, where both fields of Other have
 * defaults.
 */
package org.valnoria.medialibrary.model.data.playlist

sealed class ImportPlaylistResult {
    object Success : ImportPlaylistResult()
    sealed class Failure : ImportPlaylistResult() {
        object IncompatibleContent : Failure()
        data class Other(val message: String? = null, val exception: Exception = Exception()) : Failure()
    }
}
