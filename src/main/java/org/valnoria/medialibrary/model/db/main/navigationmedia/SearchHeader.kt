/*
 * Search-list entry naming a media type, with a hasMore flag.
 */
package org.valnoria.medialibrary.model.db.main.navigationmedia

import org.valnoria.medialibrary.model.data.media.MediaType

class SearchHeader(val mediaType: MediaType, val hasMore: Boolean) : SearchElement
