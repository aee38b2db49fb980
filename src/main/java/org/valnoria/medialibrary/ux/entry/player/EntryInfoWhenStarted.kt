/*
 * Ties entry-info collection to the group's lifecycle owner, so thumbnails are applied only while
 * the owner is at least in the given state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.mobile.ext.LifecycleGroup

internal class EntryInfoWhenStarted(
    private val group: LifecycleGroup,
    private val state: Lifecycle.State,
    private val flow: Flow<EntryInfo>,
    private val fragment: EntryAudioPlayerFragment,
) {
    suspend fun run() {
        // Collection is cancelled whenever the lifecycle drops below state and started again from
        // a fresh subscription when it returns; run returns only once the owner is destroyed.
        group.lifecycleOwner.repeatOnLifecycle(state) {
            EntryInfoCollect(flow, fragment).run()
        }
    }
}
