/*
 * Pushes a SoundFile into the detail page's trim bar from within a coroutine.
 */
package org.valnoria.medialibrary.ux.entry.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.valnoria.medialibrary.util.SoundFile

internal class SoundFileTrimBarUpdater(
    private val fragment: EntryDetailPageFragment,
    private val soundFile: SoundFile,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Skips the update once the scope is cancelled, so an abandoned job does not touch the
        // view binding.
        if (scope.isActive) {
            fragment.binding.trimBar.setSoundFile(soundFile)
        }
    }
}
