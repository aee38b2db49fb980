/*
 * Pairs an item with optional live install progress. Equality requires the same runtime class and
 * an equal item, and it ignores progressLiveData.
 */
package org.valnoria.medialibrary.download

import androidx.lifecycle.LiveData

open class DownloadableItem<T>(
    val item: T,
    val progressLiveData: LiveData<InstallProgress>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadableItem<*>

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item?.hashCode() ?: 0
    }
}
