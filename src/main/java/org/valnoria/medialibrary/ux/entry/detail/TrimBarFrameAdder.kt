/*
 * Appends a single bitmap as a frame on the page's trim bar.
 */
package org.valnoria.medialibrary.ux.entry.detail

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class TrimBarFrameAdder(
    private val fragment: EntryDetailPageFragment,
    private val bitmap: Bitmap,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A cancelled scope leaves the trim bar untouched, so frames stop being added once the job
        // is cancelled.
        if (scope.isActive) {
            fragment.binding.trimBar.addFrame(bitmap)
        }
    }
}
