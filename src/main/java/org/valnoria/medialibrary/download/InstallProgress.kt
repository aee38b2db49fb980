/*
 * Holds a status, a progress value and a reason code that defaults to NO_FAILURE.
 */
package org.valnoria.medialibrary.download

class InstallProgress(val status: InstallStatus, val downloadProgress: Int, val reasonId: Int = NO_FAILURE) {
    companion object {
        const val NO_FAILURE = -1
        const val INDETERMINATE_PROGRESS = -1
    }
}
