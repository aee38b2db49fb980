/*
 * Pushes install progress values into the player's download progress view while the lifecycle
 * owner is at least the given state, leaving the drawing to DownloadUiUtil.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.InstallProgress
import org.valnoria.mobile.ext.LifecycleGroup

private suspend fun LifecycleGroup.collectInstallProgress(
    state: Lifecycle.State,
    flow: Flow<InstallProgress>,
    fragment: EntryVideoPlayerFragment,
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        // Only the newest progress is shown, and if the binding or progress view is null the value
        // is dropped, not queued.
        flow.collectLatest { progress ->
            fragment.downloadActionBinding?.downloadProgressView?.let { downloadProgressView ->
                DownloadUiUtil.showInstallProgress(progress, downloadProgressView)
            }
        }
    }
}
