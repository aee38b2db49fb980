/*
 * Holds recent search strings and trending ones, which default to empty.
 */
package org.valnoria.medialibrary.model.data.search

data class SearchSuggestions(
    val recent: List<String>,
    val trending: List<String> = emptyList()
)
