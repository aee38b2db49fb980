/*
 * Lets a data-binding view holder follow one install-progress LiveData at a time, running the
 * constructor's block with each value it receives. observeInstallProgress first detaches any
 * earlier source and then attaches the one shared observer, so a rebound holder does not react to
 * an earlier item's progress. clearInstallProgress only detaches.
 */
package org.valnoria.medialibrary.ui.widget

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.valnoria.medialibrary.download.InstallProgress
import org.valnoria.mobile.ui.recyclerview.BindingViewHolder

abstract class BindingDownloadObserverViewHolder<T : ViewDataBinding>(layoutId: Int, parent: ViewGroup, private val block: BindingDownloadObserverViewHolder<T>.(InstallProgress) -> Unit) : BindingViewHolder<T>(layoutId, parent) {

    private var installProgressLiveData: LiveData<InstallProgress>? = null

    private val downloadInstallObserver: Observer<InstallProgress> = Observer { installProgress ->
        block(installProgress)
    }

    fun observeInstallProgress(liveData: LiveData<InstallProgress>?, lifecycleOwner: LifecycleOwner) {
        // This must come before observing the new source, or the same observer instance would stay
        // registered on the old one as well.
        clearInstallProgress()
        liveData?.observe(lifecycleOwner, downloadInstallObserver)
        installProgressLiveData = liveData
    }

    fun clearInstallProgress() {
        installProgressLiveData?.removeObserver(downloadInstallObserver)
        installProgressLiveData = null
    }
}
