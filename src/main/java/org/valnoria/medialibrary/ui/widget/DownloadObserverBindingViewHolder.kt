/*
 * Data-binding view holder that passes values from at most one install-progress LiveData to the
 * constructor's block, which receives the holder typed as DownloadObserverBindingViewHolder<out
 * T>. observeInstallProgress detaches the earlier source before attaching the one shared observer.
 * clearInstallProgress only detaches.
 */
package org.valnoria.medialibrary.ui.widget

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.valnoria.medialibrary.download.InstallProgress
import org.valnoria.mobile.ui.recyclerview.BindingViewHolder

abstract class DownloadObserverBindingViewHolder<T : ViewDataBinding>(layoutId: Int, parent: ViewGroup, private val block: DownloadObserverBindingViewHolder<out T>.(InstallProgress) -> Unit) : BindingViewHolder<T>(layoutId, parent) {

    private var installProgressLiveData: LiveData<InstallProgress>? = null

    private val downloadInstallObserver: Observer<InstallProgress> = Observer { installProgress ->
        block(installProgress)
    }

    fun observeInstallProgress(liveData: LiveData<InstallProgress>?, lifecycleOwner: LifecycleOwner) {
        // Without this, a rebound holder would keep the observer on the previous item's LiveData
        // too.
        clearInstallProgress()
        liveData?.observe(lifecycleOwner, downloadInstallObserver)
        // A null source is stored as null, so the holder then observes nothing.
        installProgressLiveData = liveData
    }

    fun clearInstallProgress() {
        installProgressLiveData?.removeObserver(downloadInstallObserver)
        installProgressLiveData = null
    }

}
