/*
 * Gives the selection key for a downloadable entry, which is the id of the list entry it wraps.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.db.main.entry.ListEntry

private object SelectableItemIdProvider : (DownloadableItem<ListEntry>) -> String {
    override fun invoke(it: DownloadableItem<ListEntry>) = it.item.id
}
