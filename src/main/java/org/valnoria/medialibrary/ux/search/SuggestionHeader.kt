/*
 * Suggestion groups, each with a title string and a clear flag that only RECENT sets.
 */
package org.valnoria.medialibrary.ux.search

import org.valnoria.medialibrary.R

enum class SuggestionHeader(val titleId: Int, val clear: Boolean) {
    RECENT(R.string.recent, true),
    TRENDING(R.string.trending, false)
}
