/*
 * Runs favorite collection in the fragment's lifecycleScope, gated by the lifecycle owner from
 * lifecycleGroup.
 */
package org.valnoria.medialibrary.ux.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.valnoria.mobile.ext.LifecycleGroup

internal fun MediaDetailFragment.collectFavoritesWhen(
    lifecycleGroup: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    lifecycleScope.launch {
        lifecycleGroup.lifecycleOwner
            .repeatOnLifecycle(state) {
                collectFavorites(flow)
            }
    }
}
