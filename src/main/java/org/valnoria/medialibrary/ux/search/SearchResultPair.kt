/*
 * Holds the output of one search: a paged listing for a filtered type or an overview stream, of
 * which SearchViewModel fills exactly one.
 */
package org.valnoria.medialibrary.ux.search

import androidx.lifecycle.LiveData
import org.valnoria.medialibrary.model.datasource.paging.PagedListing
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchElement
import org.valnoria.mobile.network.Resource

data class SearchResultPair(
        val pagedListing: PagedListing<SearchElement>?,
        val searchOverview: LiveData<Resource<List<SearchElement>>>?
)
