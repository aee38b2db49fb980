/*
 * Ties player visibility collection to the lifecycle owner of lifecycleGroup, suspending the
 * caller until that lifecycle is destroyed.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun Flow<Boolean>.repeatCollectPlayerVisible(
    lifecycleGroup: LifecycleGroup,
    state: Lifecycle.State,
    fragment: PlaylistEntryDetailFragment
) = lifecycleGroup.lifecycleOwner.repeatOnLifecycle(state) {
    // Runs only while at least state; cancelled when the lifecycle drops below it, restarted on
    // return.
    collectPlayerVisible(fragment)
}
