/*
 * Mirrors a Boolean download flow onto the player's download icon while the lifecycle owner is at
 * least the given state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.R
import org.valnoria.mobile.ext.LifecycleGroup

private suspend fun LifecycleGroup.collectDownloadIcon(state: Lifecycle.State, flow: Flow<Boolean>, fragment: EntryVideoPlayerFragment) {
    lifecycleOwner.repeatOnLifecycle(state) {
        // collectLatest drops a pending value in favour of a newer one, and a null binding or icon
        // view skips the update.
        flow.collectLatest { downloaded ->
            fragment.downloadActionBinding?.downloadIconView?.setImageResource(when (downloaded) {
                true -> R.drawable.ic_downloaded_24
                false -> R.drawable.ic_download_24
            })
        }
    }
}
