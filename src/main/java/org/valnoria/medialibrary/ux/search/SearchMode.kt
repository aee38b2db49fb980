/*
 * Screen states that SearchViewModel derives from the query text and the media type.
 */
package org.valnoria.medialibrary.ux.search

enum class SearchMode {
    SUGGESTIONS, OVERVIEW, FILTERED
}
