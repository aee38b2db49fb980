/*
 * List helpers that find playlist items by entry id and compare two playlists. One comparison is
 * by order and per-item identity, the other by asset counts in any order.
 */
@file:JvmName("MediaPlaylistItemKt")

package org.valnoria.medialibrary.media.data

import org.valnoria.medialibrary.model.data.entry.EntryInfo

fun List<MediaPlaylistItem>.indexOfEntry(item: MediaPlaylistItem?): Int =
    indexOfEntryId(entryId = item?.entry?.entryId)

fun List<MediaPlaylistItem>.indexOfEntry(entryInfo: EntryInfo?): Int =
    indexOfEntryId(entryId = entryInfo?.entry?.entryId)

fun List<MediaPlaylistItem>.indexOfEntryId(entryId: String?): Int {
    // A null id returns -1 at once, so items that lack an entry are never found this way.
    entryId ?: return -1
    return indexOfFirst { it.entry?.entryId == entryId }
}

/**
 * Order-sensitive: each pair must share entryId, overlay flag and assetId. Any entry-less item
 * here makes the result false, while two empty lists are equal.
 */
infix fun List<MediaPlaylistItem>.playlistEquals(other: List<MediaPlaylistItem>?): Boolean {
    return other != null
            && other.size == size
            && zip(other).all {
        it.first.entry != null
                && it.first.entry?.entryId == it.second.entry?.entryId
                && it.first.displayOverlay == it.second.displayOverlay
                && !it.first.isNotSameAsset(it.second)
    }
}

/**
 * Compares asset counts regardless of order. For example, [A,A,B] against [A,B,A] is true, but
 * against [A,B,B] it is false because A counts 2 vs 1. Equal sizes stop other from holding extra
 * assets.
 */
infix fun List<MediaPlaylistItem>.playlistHasSameContent(other: List<MediaPlaylistItem>?): Boolean {
    return other != null
            && other.size == size
            && distinctBy { it.asset.assetId }
            .all { mediaItem -> count { mediaItem.isSameAsset(it) } == other.count { mediaItem.isSameAsset(it) } }
}
