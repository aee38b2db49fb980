/*
 * One Media row's url and type, as a thumbnail query returns it.
 */
package org.valnoria.medialibrary.model.db.main.presentationlistview

import org.valnoria.medialibrary.model.data.media.MediaType

data class PlaylistThumbnails(
    val url: String? = null,
    val mediaType: MediaType,
)
