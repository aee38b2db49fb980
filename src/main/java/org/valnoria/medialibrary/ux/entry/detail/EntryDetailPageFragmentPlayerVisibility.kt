/*
 * Keeps the player container and fullscreen state in step with a flow of (player visible,
 * fullscreen, media type) triples, collecting only while the lifecycle owner is at least minState.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.medialibrary.model.data.media.MediaType

internal suspend fun EntryDetailPageFragment.watchPlayerVisibility(
    lifecycleGroup: LifecycleGroup,
    minState: Lifecycle.State,
    flow: Flow<Triple<Boolean, Boolean, MediaType>>
) {
    lifecycleGroup.lifecycleOwner.repeatOnLifecycle(minState) {
        flow.collectLatest { (playerVisible, isFullscreen, mediaType) ->
            updateFullscreenState(isFullscreen)
            // Text media always shows the container, ignoring playerVisible; for example (false,
            // true, Text) still shows it in fullscreen.
            if (mediaType is MediaType.Text) {
                setPlayerContainerVisible(true, isFullscreen)
            } else {
                setPlayerContainerVisible(playerVisible, isFullscreen)
            }
        }
    }
}
