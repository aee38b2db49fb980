package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.R
import org.valnoria.mobile.ext.LifecycleGroup

// While the group's lifecycle is at least [cfg], shows the downloaded or not-downloaded icon
// for the latest value of [flow].
internal suspend fun EntryDetailPageFragment.collectDownloadIconWhen(
    group: LifecycleGroup,
    cfg: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed, restarting the block each time
    // it reaches cfg and cancelling it when it drops below, so the caller's coroutine stays here.
    group.lifecycleOwner.repeatOnLifecycle(cfg) {
        // collectLatest cancels an unfinished update when a newer value arrives; the binding may
        // be null after the view goes, and then the icon is skipped.
        flow.collectLatest { downloaded ->
            downloadActionBinding?.downloadIconView?.setImageResource(
                if (downloaded) R.drawable.ic_downloaded_24 else R.drawable.ic_download_24,
            )
        }
    }
}
