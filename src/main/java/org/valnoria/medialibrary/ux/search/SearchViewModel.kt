/*
 * Drives the search screen from a single SearchData input. Each search call sets the query, media
 * type and phone flag, and saves the type and text in the SavedStateHandle. Non-blank queries of
 * at least three characters become a SearchResultPair: a paged search for Video, Image or Audio,
 * or an overview search for any other type. The results, loading flag and empty state switch onto
 * each new pair. The mode, however, is read from the unfiltered input, so a short query can change
 * the mode without replacing the results.
 */
package org.valnoria.medialibrary.ux.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.model.data.EmptyStateMode
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.data.search.SearchSuggestions
import org.valnoria.medialibrary.model.datasource.paging.PagingLoadingState
import org.valnoria.medialibrary.model.datasource.paging.boundarycallback.getEmptyStateMode
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchElement
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.livedata.AbsentLiveData
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.network.Resource
import org.valnoria.mobile.uikit.recyclerview.ListItemWithHeader

class SearchViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val mediaRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository,
    private val entryRepository: ListEntryRepository,
    private val networkUtil: NetworkUtil,
    private val analytics: Analytics,
    private val downloadManager: LMLDownloadManager,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<SearchViewModel.Event>() {

    companion object {
        /**
         * ARG_MEDIA_TYPE uses the same key as SearchFragmentArgs, so it matches the type passed in
         * as a navigation argument.
         */
        private const val STATE_CURRENT_SEARCH = "currentSearchText"
        private const val ARG_MEDIA_TYPE = "mediaType"

        private const val MIN_SEARCH_CHARS = 3
    }

    // Input
    private val isPhone = context.resources.getBoolean(R.bool.phone)

    private val searchDataLiveData = MutableLiveData<SearchData>()
    /**
     * Only non-blank text of at least MIN_SEARCH_CHARS passes: "ab" is dropped, "   " is dropped
     * despite its length of 3, and "abc" passes. A dropped value emits nothing, so earlier results
     * stay in place.
     */
    private val searchDataNonEmptyQueryLiveData = searchDataLiveData.filter { it != null && it.queryText.isNotBlank() && it.queryText.length >= MIN_SEARCH_CHARS }

    // Output
    val searchSuggestionsLiveData = mediaRepository.getSearchSuggestions().map { mapSuggestions(it) }
    /**
     * Every value that passes builds a new pair and starts a new repository search, even when only
     * forceRefresh changed. forceRefresh and isPhone reach only the overview call, and a null type
     * falls into the else branch.
     */
    private val searchResultPairLiveData = searchDataNonEmptyQueryLiveData.map {
        val pagedPair = when (it.type) {
            is MediaType.Video -> {
                SearchResultPair(pagedListing = mediaRepository.search(MediaType.Video, it.queryText, downloadManager), searchOverview = null)
            }
            is MediaType.Image -> {
                SearchResultPair(pagedListing = mediaRepository.search(MediaType.Image, it.queryText, downloadManager), searchOverview = null)
            }
            is MediaType.Audio -> {
                SearchResultPair(pagedListing = mediaRepository.search(MediaType.Audio, it.queryText, downloadManager), searchOverview = null)
            }
            else -> {
                SearchResultPair(pagedListing = null, searchOverview = mediaRepository.searchOverview(it.queryText, it.isPhone, it.forceRefresh, downloadManager))
            }
        }
        pagedPair
    }
    /**
     * switchMap drops the previous pair's source. When the pair lacks the part this stream needs,
     * AbsentLiveData stands in for it.
     */
    val searchResultsPagedListLiveData = searchResultPairLiveData.switchMap { pair -> pair.pagedListing?.pagedListLiveData ?: AbsentLiveData.create() }
    val searchOverviewLiveData = searchResultPairLiveData.switchMap { pair -> pair.searchOverview ?: AbsentLiveData.create() }
    val loadingStateLiveData = searchResultPairLiveData.switchMap {
        SearchLoadingMediatorLiveData(
            pagingLoadingState = it.pagedListing?.loadingStateLiveData,
            overviewResult = it.searchOverview
        ).toLiveData()
    }
    val emptyStateLiveData = searchResultPairLiveData.switchMap {
        SearchEmptyStateMediatorLiveData(
            networkUtil = networkUtil,
            pagedListLiveData = it.pagedListing?.pagedListLiveData,
            lastPagingNetworkLoadEmptyLiveData = it.pagedListing?.lastNetworkLoadEmptyLiveData,
            overviewResult = it.searchOverview
        ).toLiveData()
    }
    /**
     * Blank text gives SUGGESTIONS; otherwise a null type gives OVERVIEW and any set type gives
     * FILTERED. So "ab" with no type already reports OVERVIEW, even though it never reaches the
     * results.
     */
    val searchModeLiveData = searchDataLiveData.map {
        when {
            it.queryText.isBlank() -> SearchMode.SUGGESTIONS
            it.type == null -> SearchMode.OVERVIEW
            else -> SearchMode.FILTERED
        }
    }

    /**
     * Replays the saved text and type, so a recreated model shows the same search; no history is
     * saved because fromIme is false. This block must stay below the property initializers, which
     * run in order, or searchDataLiveData would not exist yet.
     */
    init {
        search(getCurrentSearchTextState(), getMediaTypeSaveState(), isPhone)
    }

    /**
     * The type is stored as its name through getMediaName and read back through getMediaByName.
     */
    private fun getMediaTypeSaveState() = MediaType.getMediaByName(savedStateHandle.get(ARG_MEDIA_TYPE))
    private fun setMediaTypeSaveState(mediaType: MediaType?) {
        savedStateHandle.set(ARG_MEDIA_TYPE, MediaType.getMediaName(mediaType))
    }

    private fun getCurrentSearchTextState() = savedStateHandle.get<String>(STATE_CURRENT_SEARCH) ?: ""
    private fun setCurrentSearchTextState(queryText: String) {
        savedStateHandle[STATE_CURRENT_SEARCH] = queryText
    }

    /**
     * Builds a flat list in which each non-empty group starts with a header item, recent before
     * trending. For recent ["a", "b"] and trending ["c"], the result is: RECENT header, a, b,
     * TRENDING header, c. An empty group adds no header, and null suggestions give an empty list.
     */
    private fun mapSuggestions(searchSuggestions: SearchSuggestions?): List<ListItemWithHeader<String, SuggestionHeader>> {
        if (searchSuggestions == null)
            return emptyList()

        return mutableListOf<ListItemWithHeader<String, SuggestionHeader>>().also {
            var lastHeader: SuggestionHeader? = null
            val recentList = mutableListOf<ListItemWithHeader<String, SuggestionHeader>>()
            searchSuggestions.recent.forEach { s ->
                if (lastHeader != SuggestionHeader.RECENT) {
                    lastHeader = SuggestionHeader.RECENT
                    recentList.add(ListItemWithHeader(null, lastHeader, 2))
                }

                recentList.add(ListItemWithHeader(item = s))
            }
            it.addAll(recentList)

            // Reset so that the trending group gets its own header after the recent items.
            lastHeader = null
            val trendingList = mutableListOf<ListItemWithHeader<String, SuggestionHeader>>()
            searchSuggestions.trending.forEach { s ->
                if (lastHeader != SuggestionHeader.TRENDING) {
                    lastHeader = SuggestionHeader.TRENDING
                    trendingList.add(ListItemWithHeader(null, lastHeader, 2))
                }

                trendingList.add(ListItemWithHeader(item = s))
            }
            it.addAll(trendingList)
        }
    }

    /**
     * Analytics are posted only for non-blank text, and history is saved only for keyboard or
     * voice input. Suggestion and voice input send UpdateEditText so the text field shows the
     * query. Each new SearchData starts with forceRefresh false.
     */
    fun search(
        searchText: String,
        mediaType: MediaType?,
        isPhone: Boolean,
        fromIme: Boolean = false,
        fromSuggestion: Boolean = false,
        fromMic: Boolean = false
    ) {
        if (searchText.isNotBlank()) {
            analytics.postEvent("Search initiated", mapOf("search query" to searchText))
        }

        searchDataLiveData.value = SearchData(type = mediaType, queryText = searchText, isPhone = isPhone)
        setMediaTypeSaveState(mediaType)
        setCurrentSearchTextState(searchText)
        if (fromIme || fromMic) {
            mediaRepository.saveSearchHistory(searchText)
        }
        if (fromSuggestion || fromMic) {
            sendEvent(Event.UpdateEditText(searchText))
        }
    }

    fun resumeOverviewMode() {
        search(getCurrentSearchTextState(), null, isPhone)
    }

    /**
     * When there is no paged listing, a copy of the input with forceRefresh set is re-emitted; it
     * builds a new pair and passes the flag to searchOverview. Before the first search, the copy
     * is null and nothing changes.
     */
    fun forceRefresh() {
        // If the search results are visible, refresh data if it will actually change what is displayed.
        if (searchResultPairLiveData.value?.pagedListing != null) {
            searchResultPairLiveData.value?.pagedListing?.refresh?.invoke()
        } else {
            // If only the overview page is viewable, regardless if this refresh action will change anything or not, overwrite data because
            // the refresh action is explicitly from the user.
            searchDataLiveData.value = searchDataLiveData.value?.copy(forceRefresh = true)
        }
    }

    /**
     * Does nothing until a search has set the input. Otherwise it clears the shown results, then
     * reruns the saved text with the chosen type and the current phone flag.
     */
    fun onViewAllClicked(mediaType: MediaType) {
        analytics.postEvent("Filter view", mapOf("filter name" to mediaType.filter))
        searchDataLiveData.value?.let {
            sendEvent(Event.ClearResults)
            search(getCurrentSearchTextState(), mediaType, it.isPhone)
        }
    }

    /**
     * Runs on the IO dispatcher. An Unknown type with raw value "INCOMPLETE" sends the media id,
     * other Unknown types show the unknown notice, and every other type opens the asset.
     */
    fun onItemClicked(media: Media) = viewModelScope.launch(Dispatchers.IO) {
        when (val type = media.type) {
            is MediaType.Unknown -> {
                if (type.rawValue == "INCOMPLETE") {
                    sendEvent(Event.ShowIncompleteMediaType(media.id))
                } else {
                    sendEvent(Event.ShowUnknownMediaType)
                }
            }
            else -> sendEvent(Event.ShowAsset(media))
        }
    }

    fun onFavoriteClicked(media: Media, favorite: Boolean) {
        // Sends the opposite of the current state: true unfavorites and false favorites.
        favoriteRepository.setFavorite(media.id, !favorite)
    }

    fun onUnknownClicked() {
        sendEvent(Event.ShowUnknownMediaType)
    }

    /**
     * Reads the saved state, which every search call updates, rather than the live input.
     */
    fun getMediaType() = getMediaTypeSaveState()

    fun getQuery() = searchDataLiveData.value?.queryText

    fun clearQuery() = sendEvent(Event.ClearQuery)

    fun clearSearchHistory() {
        mediaRepository.clearSearchHistory()
    }

    fun onMicClicked() = sendEvent(Event.ShowVoiceRecognition)

    fun onRefreshAssetMedia(assetId: String) = viewModelScope.launch(Dispatchers.IO) {
        // A null result from refreshAssetMedia is treated as the asset being unavailable.
        if (entryRepository.refreshAssetMedia(assetId) == null) {
            sendEvent(Event.ShowContentUnavailable)
        }
    }

    /**
     * Forwards only values that match the predicate; a rejected value leaves the last forwarded
     * value in place.
     */
    private fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> =
        MediatorLiveData<T>().also {
            it.addSource(this) { input ->
                if (predicate(input)) {
                    it.value = input
                }
            }
        }

    /**
     * Emits true only while the current source reports loading. The paged state wins when both
     * sources are given, and with neither it never emits.
     */
    private class SearchLoadingMediatorLiveData(
        pagingLoadingState: LiveData<PagingLoadingState>?,
        overviewResult: LiveData<Resource<List<SearchElement>>>?
    ) : MediatorLiveData<Boolean>() {

        init {
            if (pagingLoadingState != null) {
                observePagedListLoadingState(pagingLoadingState)
            } else if (overviewResult != null) {
                observeNetworkBoundResourceLoadingState(overviewResult)
            }
        }

        private fun observePagedListLoadingState(pagingLoadingState: LiveData<PagingLoadingState>) {
            addSource(pagingLoadingState) { state ->
                value = state is PagingLoadingState.Loading
            }
        }

        private fun observeNetworkBoundResourceLoadingState(overviewResult: LiveData<Resource<List<SearchElement>>>) {
            addSource(overviewResult) { resource ->
                value = resource is Resource.Loading
            }
        }

        fun toLiveData(): LiveData<Boolean> {
            return this
        }
    }

    /**
     * Chooses the empty state for the current pair. It uses the paged list only when both the list
     * and its last-load flag exist, and otherwise uses the overview result.
     */
    private class SearchEmptyStateMediatorLiveData(
        private val networkUtil: NetworkUtil,
        private val pagedListLiveData: LiveData<PagedList<SearchElement>>?,
        private val lastPagingNetworkLoadEmptyLiveData: LiveData<Boolean>?,
        overviewResult: LiveData<Resource<List<SearchElement>>>?
    ) : MediatorLiveData<EmptyStateMode>() {

        init {
            if (pagedListLiveData != null && lastPagingNetworkLoadEmptyLiveData != null) {
                observePagedListEmptyState(pagedListLiveData, lastPagingNetworkLoadEmptyLiveData)
            } else if (overviewResult != null) {
                observeNetworkBoundResourceEmptyState(overviewResult)
            }
        }

        private fun observePagedListEmptyState(
            pagedListLiveData: LiveData<PagedList<SearchElement>>,
            lastPagingNetworkLoadEmptyLiveData: LiveData<Boolean>
        ) {
            addSource(pagedListLiveData) { updatePagedListEmptyState() }
            addSource(lastPagingNetworkLoadEmptyLiveData) { updatePagedListEmptyState() }
        }

        /**
         * Recomputes from the current values of both sources, so an update from either gives the
         * same result. An empty state shows only after the last network load came back empty; a
         * missing list falls back to DISABLED.
         */
        private fun updatePagedListEmptyState() {
            value = if (lastPagingNetworkLoadEmptyLiveData?.value == true) {
                pagedListLiveData?.value?.getEmptyStateMode(networkUtil) ?: EmptyStateMode.DISABLED
            } else {
                EmptyStateMode.DISABLED
            }
        }

        private fun observeNetworkBoundResourceEmptyState(overviewResult: LiveData<Resource<List<SearchElement>>>) {
            // Loading results are ignored, so the previous state stays. A finished result with no
            // data shows NO_NETWORK when offline and NO_CONTENT otherwise, even after an error.
            addSource(overviewResult) { resource ->
                if (resource is Resource.Success || resource is Resource.Error) {
                    value = if (resource.data.isNullOrEmpty()) {
                        if (!networkUtil.isConnected()) EmptyStateMode.NO_NETWORK else EmptyStateMode.NO_CONTENT
                    } else {
                        EmptyStateMode.DISABLED
                    }
                }
            }
        }

        fun toLiveData(): LiveData<EmptyStateMode> {
            return this
        }
    }

    /**
     * A data class, so forceRefresh can be set through copy; a null type means an overview search.
     */
    data class SearchData(
        val type: MediaType?,
        val queryText: String = "",
        val isPhone: Boolean = true,
        val forceRefresh: Boolean = false
    )

    sealed class Event {
        object ClearResults : Event()
        object ClearQuery : Event()
        object ShowUnknownMediaType : Event()
        object ShowContentUnavailable : Event()
        object ShowVoiceRecognition : Event()
        data class ShowAsset(val media: Media) : Event()
        data class ShowIncompleteMediaType(val assetId: String) : Event()
        data class UpdateEditText(val query: String) : Event()
    }
}
