/*
 * Backs a playlists screen with two modes: browsing playlists, or picking a playlist to add the
 * asset ids passed in through saved state. The stored sort preference drives a repository query
 * whose results go into a state flow, which the selection provider wraps into selectable items for
 * the screen, with an emptiness flag derived from them. An action-mode flag decides whether a tap
 * toggles selection, adds assets or opens a playlist. Outcomes reach the screen as Event values
 * through sendEvent.
 */
package org.valnoria.medialibrary.ux.playlist.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository
import org.valnoria.medialibrary.model.data.playlist.PlaylistSort
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.ui.selection.SelectableItems
import org.valnoria.mobile.ui.selection.SelectableItemsProvider
import javax.inject.Inject

class PlaylistsViewModel @Inject constructor(
    private val analytics: Analytics,
    private val playlistRepository: PlaylistRepository,
    private val entryRepository: ListEntryRepository,
    private val prefs: Prefs,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<PlaylistsViewModel.Event>() {

    /**
     * Null means browse mode; a non-null array, even an empty one, means picker mode, and
     * onPlaylistClicked tells these cases apart.
     */
    private val assetIdList = savedStateHandle.get<Array<String>>("assetIdArray")?.toList()

    private val actionModeStateFlow = MutableStateFlow(false)
    val actionModeLiveData: LiveData<Boolean> = actionModeStateFlow.asLiveData()

    private val playlistStateFlow = MutableStateFlow<List<PlayAndPresentlistView>>(emptyList())
    /**
     * Selection is keyed by playlistId, so ids from getSelectedIds are playlist ids that can go
     * straight to deleteSelectedPlaylists.
     */
    private val selectableItemsProvider = SelectableItemsProvider(
        items = playlistStateFlow,
        itemKeySelector = { it.playlistId }
    )

    /**
     * Collection starts at construction and lasts as long as viewModelScope. Null sort values are
     * dropped, so no query runs until a sort exists. flatMapLatest cancels the previous query
     * whenever the sort changes. The map step is used only to publish each result into
     * playlistStateFlow.
     */
    private val playlistFlow = prefs.playlistSortLiveData.asFlow()
        .filterNotNull()
        .flatMapLatest { sort -> playlistRepository.getPlaylists(sort) }
        .map { playlistStateFlow.value = it }
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    val playlistsLiveData: LiveData<SelectableItems<PlayAndPresentlistView>> = selectableItemsProvider.asFlow().asLiveData()

    val isEmptyLiveData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun isPlaylistEmpty(items: SelectableItems<PlayAndPresentlistView>?) = items?.items.isNullOrEmpty()
        // Recomputed on every emission; a null value and an empty list both count as empty.
        addSource(playlistsLiveData) { value = isPlaylistEmpty(it) }
    }

    fun onPlaylistClicked(playAndPresentlistView: PlayAndPresentlistView) {
        when {
            // Action mode takes precedence, so while it is on a tap only toggles that playlist's
            // selection.
            actionModeLiveData.value == true -> {
                selectableItemsProvider.toggleSelectionById(playAndPresentlistView.playlistId)
            }

            !assetIdList.isNullOrEmpty() -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // A single asset is checked first: if it is already in the playlist,
                    // AddDuplicateAsset is sent and the screen stays open. Several assets are all
                    // added with no duplicate check, then the screen is dismissed.
                    if (assetIdList.size == 1) {
                        val assetId = assetIdList[0]
                        val playlistId = playAndPresentlistView.playlistId
                        when (entryRepository.isAssetAddedToList(playlistId, assetId)) {
                            true -> sendEvent(Event.AddDuplicateAsset(playlistId))
                            false -> {
                                playlistRepository.addToPlaylist(playlistId, assetId)
                                sendEvent(Event.DismissPresentation)
                            }
                        }
                    } else {
                        assetIdList.forEach {
                            playlistRepository.addToPlaylist(playAndPresentlistView.playlistId, it)
                        }
                        sendEvent(Event.DismissPresentation)
                    }
                }
            }

            // An empty asset list was passed in: nothing to add
            assetIdList != null -> {
                sendEvent(Event.DismissPresentation)
            }

            else -> {
                sendEvent(Event.ShowPlaylist(playAndPresentlistView))
            }
        }
    }

    fun enterActionMode(): Boolean {
        // Entry needs action mode off, at least one loaded playlist and browse mode. Any earlier
        // selection is cleared. The result says whether the mode was entered, so a repeated call
        // returns false.
        return if (!actionModeStateFlow.value && !playlistsLiveData.value?.items.isNullOrEmpty() && assetIdList.isNullOrEmpty()) {
            actionModeStateFlow.value = true
            clearSelectedIds()
            analytics.postEvent(
                "Edit",
                mapOf("edit type" to "playlists list")
            )
            true
        } else {
            false
        }
    }

    fun exitActionMode(): Boolean {
        // Returns false when action mode is already off, so callers can tell whether anything
        // changed.
        return if (actionModeStateFlow.value) {
            actionModeStateFlow.value = false
            clearSelectedIds()
            true
        } else {
            false
        }
    }

    fun addToPlaylist(playlistId: String) {
        // Only the first asset id is used. Nothing happens in browse mode or with an empty list.
        // The call runs on the caller's thread.
        assetIdList?.getOrNull(0)
            ?.let {
                playlistRepository.addToPlaylist(playlistId, it)
            }
    }

    fun deleteSelectedItems() {
        analytics.postEvent(
            "Remove",
            mapOf("remove type" to "playlist")
        )
        playlistRepository.deleteSelectedPlaylists(selectableItemsProvider.getSelectedIds().toList())
    }

    fun newPlaylist(title: String) {
        playlistRepository.newPlaylist(title)
    }

    /**
     * Writing the preference comes back through playlistSortLiveData into playlistFlow, which runs
     * a new query.
     */
    fun sort(sort: PlaylistSort) { prefs.playlistSort = sort }

    private fun clearSelectedIds() {
        selectableItemsProvider.setSelectedIds(emptyList())
    }

    fun onRefreshAssetMedia(assetId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        // A null result from refreshAssetMedia sends ShowContentUnavailable; any other result is
        // ignored.
        entryRepository.refreshAssetMedia(assetId) ?: sendEvent(Event.ShowContentUnavailable)
    }

    /**
     * One-shot messages for the screen, emitted through sendEvent.
     */
    sealed class Event {
        data class ShowPlaylist(val playAndPresentlistView: PlayAndPresentlistView) : Event()
        data class ShowIncompleteMediaType(val assetId: String) : Event()
        object ShowUnknownMediaType : Event()
        object ShowContentUnavailable : Event()
        data class AddDuplicateAsset(val playlistId: String) : Event()
        object DismissPresentation : Event()
    }
}
