/*
 * Deprecated plain RecyclerView view holder that runs its block for each install-progress value
 * from the one LiveData it currently observes. observeInstallProgress swaps the source by first
 * removing the shared observer from the old LiveData. clearInstallProgress removes the observer
 * and forgets the source.
 */
package org.valnoria.medialibrary.ui.widget

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.medialibrary.download.InstallProgress

@Deprecated("Use BindingDownloadObserverViewHolder")
abstract class DownloadObserverViewHolder(itemView: View, private val block: DownloadObserverViewHolder.(InstallProgress) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private var installProgressLiveData: LiveData<InstallProgress>? = null

    /**
     * There is one observer instance per holder, so removeObserver detaches exactly what observe
     * attached.
     */
    private val downloadInstallObserver: Observer<InstallProgress> = Observer { installProgress ->
        block(installProgress)
    }

    fun observeInstallProgress(liveData: LiveData<InstallProgress>?, lifecycleOwner: LifecycleOwner) {
        clearInstallProgress()
        liveData?.observe(lifecycleOwner, downloadInstallObserver)
        installProgressLiveData = liveData
    }

    fun clearInstallProgress() {
        installProgressLiveData?.removeObserver(downloadInstallObserver)
        installProgressLiveData = null
    }

}
