/*
 * Whenever the group's lifecycle is at least the given state, marks the asset of each emitted
 * entry as the currently visible asset in the shared media state.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.mobile.ext.LifecycleGroup

private suspend fun EntryDetailPageFragment.collectVisibleAssetWhen(
    group: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<EntryInfo>
) = group.lifecycleOwner.repeatOnLifecycle(state) {
    flow.collectLatest {
        // Only the asset id is passed on, so successive entries with the same asset set the same
        // id again.
        globalMediaStateViewModel.setCurrentlyVisibleAssetId(it.asset.assetId)
    }
}
