/*
 * Carries a playlist's id and title. The empty-string defaults give it a no-argument constructor,
 * and the secondary constructor copies both values from a Presentationlist.
 */
package org.valnoria.medialibrary.sync.dto

import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist

/**
 * Sync transfer form of a playlist: its id and title, read back by SyncProcessor.processPlaylist.
 */
class PlaylistDto(
    var playlistId: String = "",
    var title: String = "",
) {
    constructor(playlist: Presentationlist) : this(playlist.playlistId, playlist.title)
}
