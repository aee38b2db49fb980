package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.InstallProgress
import org.valnoria.mobile.ext.LifecycleGroup

// While the group's lifecycle is at least [cfg], shows the latest install progress from [flow]
// in the download progress view.
internal suspend fun EntryDetailPageFragment.collectDownloadProgressWhen(
    group: LifecycleGroup,
    cfg: Lifecycle.State,
    flow: Flow<InstallProgress>,
) {
    // Suspends the caller until the lifecycle is destroyed; collection is cancelled below cfg and
    // restarted from a fresh collect each time it returns.
    group.lifecycleOwner.repeatOnLifecycle(cfg) {
        flow.collectLatest { progress ->
            downloadActionBinding?.downloadProgressView?.let {
                // Only runs while the progress view exists; a progress value arriving without a
                // bound view is dropped, not queued.
                DownloadUiUtil.showInstallProgress(progress, it)
            }
        }
    }
}
