/*
 * Shared playlist with an id, a title and a nullable list of entries.
 */
package org.valnoria.medialibrary.model.data.share

data class SharePlaylistDto(
    val playlistId: String? = null,
    val title: String? = null,
    val entries: List<ShareEntryDto>? = null
)
