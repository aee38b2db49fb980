/*
 * Runs asset-detail collection in the fragment's lifecycleScope, but gates it on the owner taken
 * from lifecycleGroup, not the fragment.
 */
package org.valnoria.medialibrary.ux.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.mobile.ext.LifecycleGroup

internal fun MediaDetailFragment.collectAssetDetailsWhen(
    lifecycleGroup: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<Asset>
) {
    lifecycleScope.launch {
        lifecycleGroup.lifecycleOwner
            .repeatOnLifecycle(state) {
                collectAssetDetails(flow)
            }
    }
}
