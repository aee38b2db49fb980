/*
 * Backs the presentation list screen: the stored sort preference drives a repository query, and
 * its results go into a state flow that the selection provider wraps for the UI. A click toggles
 * selection in action mode. Outside action mode, it either adds the asset ids passed in through
 * saved state to the clicked presentation or asks the UI to open it. Action mode is only entered
 * when the list has items and no assets are waiting to be added.
 */
package org.valnoria.medialibrary.ux.presentation.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.model.data.presentation.PresentationsSort
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.sync.Sync
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.livedata.mutableLiveData
import org.valnoria.mobile.ui.selection.SelectableItems
import org.valnoria.mobile.ui.selection.SelectableItemsProvider

class PresentationsViewModel @Inject constructor(
    private val analytics: Analytics,
    private val presentationRepository: PresentationRepository,
    private val entryRepository: ListEntryRepository,
    private val prefs: Prefs,
    private val sync: Sync,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<PresentationsViewModel.Event>() {
    //
    // Properties
    //
    private val _actionMode: MutableLiveData<Boolean> = mutableLiveData(false)
    val actionMode: LiveData<Boolean> get() = _actionMode

    /**
     * Holds the latest playlists from presentationFlow. The selection provider reads from it and
     * tracks selection by playlistId.
     */
    private val presentationPlaylistStateFlow: MutableStateFlow<List<PlayAndPresentlistView>> = MutableStateFlow(emptyList())
    private val selectableItemsProvider: SelectableItemsProvider<PlayAndPresentlistView, String> =
        SelectableItemsProvider(presentationPlaylistStateFlow) { entry -> entry.playlistId }

    val syncState: LiveData<Boolean> = sync.stateLiveData

    /**
     * Asset ids handed to the screen under "assetIdArray". A non-empty list means the screen is
     * picking a target presentation rather than browsing.
     */
    private val assetIdList: List<String> = savedStateHandle.get<Array<String>>("assetIdArray")?.toList() ?: emptyList()

    /**
     * filterNotNull waits until a sort is stored. flatMapLatest drops the previous query when the
     * sort changes. map writes each result into the state flow as a side effect. The job runs in
     * viewModelScope, so it ends when the ViewModel is cleared.
     */
    private val presentationFlow: Job =
        prefs.presentationSortLiveData.asFlow()
            .filterNotNull()
            .flatMapLatest { sort -> presentationRepository.getPlaylists(sort).asFlow() }
            .map { presentationPlaylistLiveData ->
                presentationPlaylistStateFlow.value = presentationPlaylistLiveData
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

    val presentationsLiveData: LiveData<SelectableItems<PlayAndPresentlistView>> = selectableItemsProvider.asFlow().asLiveData()
    val isEmptyLiveData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(presentationsLiveData) {
            // A null emission or null items counts as empty, so the empty state shows until the
            // first list arrives.
            this.value = it?.items?.isEmpty() ?: true
        }
    }

    //
    // Public Functions
    //
    fun onPresentationClicked(playAndPresentlistView: PlayAndPresentlistView) {
        if (_actionMode.value == true) {
            selectableItemsProvider.toggleSelectionById(playAndPresentlistView.playlistId)
        } else {
            if (assetIdList.isNotEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {
                    // Only a single asset is checked for duplicates. If it is already in the list,
                    // the sheet stays open and AddDuplicateAsset is sent. With two or more assets,
                    // each one is added without a check.
                    if (assetIdList.size == 1) {
                        val assetId = assetIdList[0]
                        if (!entryRepository.isAssetAddedToList(playAndPresentlistView.playlistId, assetId)) {
                            addToPresentation(playAndPresentlistView.playlistId)
                            sendEvent(Event.DismissPresentation)
                        } else {
                            sendEvent(Event.AddDuplicateAsset(playAndPresentlistView.playlistId))
                        }
                    } else {
                        assetIdList.forEach { assetId -> presentationRepository.addToPresentation(playAndPresentlistView.playlistId, assetId) }
                        sendEvent(Event.DismissPresentation)
                    }
                }
            } else {
                sendEvent(Event.ShowPresentation(playAndPresentlistView))
            }
        }
    }

    /**
     * Requires assetIdList to hold at least one id. Only the first id is added.
     */
    fun addToPresentation(presentationId: String) {
        presentationRepository.addToPresentation(presentationId, assetIdList[0])
    }

    fun performSync() {
        // Runs in GlobalScope on IO, so the analytics post and the sync keep running after the
        // ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            analytics.postEvent("Refresh presentation list")
            sync.syncData()
        }
    }

    fun enterActionMode(): Boolean {
        // Needs action mode to be exactly false (a null value does not pass), at least one loaded
        // item and no pending assets. In picking mode, for example with one asset id, editing is
        // refused and false is returned.
        if (_actionMode.value == false && !presentationsLiveData.value?.items.isNullOrEmpty() && assetIdList.isEmpty()) {
            _actionMode.value = true
            clearSelectedIds()
            analytics.postEvent("Edit", mapOf("edit type" to "presentation list"))
            return true
        }
        return false
    }

    fun exitActionMode(): Boolean {
        if (_actionMode.value == true) {
            _actionMode.value = false
            // Clearing the selection here means the next enterActionMode also starts with nothing
            // selected.
            clearSelectedIds()
            return true
        }
        return false
    }

    fun newPresentation(title: String) {
        analytics.postEvent("Save", mapOf("save type" to "presentation"))
        presentationRepository.newPlaylist(title)
    }

    fun deleteSelectedItems() {
        // The selected ids are copied before exitActionMode clears them. Reversing the order would
        // delete nothing.
        presentationRepository.deleteSelectedPlaylists(selectableItemsProvider.getSelectedIds().toList())
        analytics.postEvent("Remove", mapOf("remove type" to "presentation"))
        exitActionMode()
    }

    fun sort(sort: PresentationsSort) {
        // Writing the preference updates presentationSortLiveData, which reruns the query in
        // presentationFlow.
        prefs.presentationSort = sort
    }

    private fun clearSelectedIds() {
        selectableItemsProvider.setSelectedIds(emptyList())
    }

    //
    // Event
    //
    sealed class Event {
        /**
         * Sent when no assets are pending, so the UI opens the clicked presentation.
         */
        data class ShowPresentation(val playAndPresentlistView: PlayAndPresentlistView) : Event()
        data class AddDuplicateAsset(val playlistId: String) : Event()
        object DismissPresentation : Event()
    }
}
