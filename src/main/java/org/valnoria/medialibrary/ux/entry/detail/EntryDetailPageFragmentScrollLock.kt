/*
 * Mirrors a flow of lock flags onto the detail scroll view's locked property while the lifecycle
 * owner is at least minState.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun EntryDetailPageFragment.watchScrollLock(
    lifecycleGroup: LifecycleGroup,
    minState: Lifecycle.State,
    flow: Flow<Boolean>
) {
    // Collection is cancelled below minState and restarted on each return to it.
    lifecycleGroup.lifecycleOwner.repeatOnLifecycle(minState) {
        flow.collectLatest { locked ->
            binding.entryDetailScrollView.locked = locked
        }
    }
}
