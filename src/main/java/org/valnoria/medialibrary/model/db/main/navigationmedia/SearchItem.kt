/*
 * Turns cached NavigationMedia rows into Media-backed search-list entries. Each entry also carries
 * a LiveData of install progress taken from the download manager, so download state can be shown
 * beside each result.
 */
package org.valnoria.medialibrary.model.db.main.navigationmedia

import androidx.lifecycle.LiveData

import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.InstallProgress
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.model.data.media.Media

class SearchItem(item: Media, progressLiveData: LiveData<InstallProgress>? = null) : DownloadableItem<Media>(item, progressLiveData), SearchElement {
    companion object {
        /**
         * A null size or duration from the view becomes 0. Media takes size before duration, the
         * reverse of NavigationMedia's field order. Install progress is looked up by itemId and
         * type.
         */
        fun createFromNavMedia(navigationMedia: NavigationMedia, downloadManager: LMLDownloadManager): SearchItem {
            return Media(
                    navigationMedia.itemId,
                    navigationMedia.type,
                    navigationMedia.parentId,
                    navigationMedia.language,
                    navigationMedia.title,
                    navigationMedia.description,
                    navigationMedia.thumbnail,
                    navigationMedia.size ?: 0,
                    navigationMedia.duration ?: 0,
                    navigationMedia.position,
                    navigationMedia.favorite,
                    navigationMedia.totalCount
            ).let { media ->
                SearchItem(media, downloadManager.getInstallStatusLiveData(navigationMedia.itemId, navigationMedia.type))
            }
        }
    }
}
