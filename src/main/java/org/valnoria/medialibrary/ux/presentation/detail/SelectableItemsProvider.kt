/*
 * Maps a downloadable entry to its wrapped item's id.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.db.main.entry.ListEntry

private val selectableItemsProvider: (DownloadableItem<ListEntry>) -> String = { it.item.id }
