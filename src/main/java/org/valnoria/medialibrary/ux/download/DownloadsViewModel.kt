/*
 * Backs the downloads screen. The download sort preference drives a repository query, and each
 * result is wrapped with its install status. The wrapped list is stored in assetsStateFlow, which
 * the selection provider watches to build the selectable items for the UI. An action-mode flag
 * decides whether a click toggles selection or sends a navigation event. Removal always goes
 * through a dialog event first; deleteSelectedItems then passes the confirmed ids to the download
 * manager.
 */
package org.valnoria.medialibrary.ux.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.media.DownloadSort
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.db.main.downloadasset.DownloadAsset
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.ui.selection.SelectableItems
import org.valnoria.mobile.ui.selection.SelectableItemsProvider

class DownloadsViewModel @Inject constructor(
    private val analytics: Analytics,
    private val entryRepository: ListEntryRepository,
    internal val mediaRepository: MediaRepository,
    private val prefs: Prefs,
    private val downloadManager: LMLDownloadManager,
) : BaseViewModel<DownloadsViewModel.Event>() {

    sealed class Event {
        data class ShowAsset(val downloadAsset: DownloadAsset) : Event()
        data class ShowIncompleteMediaType(val assetId: String) : Event()
        data class ShowRemoveDialog(val assetIdList: List<String>) : Event()
        object ShowUnknownMediaType : Event()
        object ShowContentUnavailable : Event()
    }

    val totalSizeLiveData: LiveData<Long?> = mediaRepository.getTotalDownloadSizeFlow().asLiveData()

    /**
     * While true, asset clicks toggle selection instead of opening the asset.
     */
    private val actionModeStateFlow = MutableStateFlow(false)
    val actionModeLiveData: LiveData<Boolean> = actionModeStateFlow.asLiveData()

    internal val assetsStateFlow = MutableStateFlow<List<DownloadableItem<DownloadAsset>>>(emptyList())
    /**
     * Selection is keyed by assetId, so two items with the same id share one selection state.
     */
    private val selectableItemsProvider = SelectableItemsProvider(assetsStateFlow) { it.item.assetId }
    // Reloads the downloads whenever the sort preference changes and pushes them into assetsStateFlow
    private val assetsFlow = prefs.downloadSortLiveData.asFlow().filterNotNull().flatMapLatest {
        // flatMapLatest drops the query for the previous sort as soon as a new sort arrives, so an
        // older list never overwrites the newest one.
        mediaRepository.getDownloadsFlow(it)
    }.map {
        mapToDownloadableItems(it)
    }.map {
        // The write to assetsStateFlow is the only effect here; launchIn starts collecting at
        // construction, and the upstream steps run on Dispatchers.Default.
        assetsStateFlow.value = it
    }.flowOn(Dispatchers.Default).launchIn(viewModelScope)
    val assetsLiveData: LiveData<SelectableItems<DownloadableItem<DownloadAsset>>> = selectableItemsProvider.asFlow().asLiveData()

    fun onAssetClicked(asset: DownloadAsset) {
        if (actionModeStateFlow.value) {
            selectableItemsProvider.toggleSelectionById(asset.assetId)
        } else {
            when (val assetType = asset.assetType) {
                is MediaType.Unknown -> {
                    // Only the raw value "INCOMPLETE" gets the event that carries the asset id;
                    // every other unknown type gets the generic event.
                    if (assetType.rawValue == "INCOMPLETE") {
                        sendEvent(Event.ShowIncompleteMediaType(asset.assetId))
                    } else {
                        sendEvent(Event.ShowUnknownMediaType)
                    }
                }
                else -> sendEvent(Event.ShowAsset(asset))
            }
        }
    }

    /**
     * Returns false if action mode is already on or the list is empty; a null assetsLiveData
     * value, before any emission, counts as empty. On entry, old selections are cleared.
     */
    fun enterActionMode() = if (!actionModeStateFlow.value && !(assetsLiveData.value?.items.isNullOrEmpty())) {
        actionModeStateFlow.value = true
        clearSelectedIds()
        analytics.postEvent("Edit", mapOf("edit type" to "downloads list"))
        true
    } else {
        false
    }

    /**
     * Returns false when action mode is already off, and clears the selection on exit.
     */
    fun exitActionMode() = if (actionModeStateFlow.value) {
        actionModeStateFlow.value = false
        clearSelectedIds()
        true
    } else {
        false
    }

    fun sort(sort: DownloadSort) {
        // The list is not reloaded here; assetsFlow reacts only to what prefs.downloadSortLiveData
        // emits.
        prefs.downloadSort = sort
    }

    fun onRemoveClicked() {
        // Sends a snapshot of the current selection; deletion happens only when the dialog calls
        // deleteSelectedItems.
        sendEvent(Event.ShowRemoveDialog(selectableItemsProvider.getSelectedIds().toList()))
    }

    fun onRemoveAssetClicked(asset: DownloadAsset) {
        sendEvent(Event.ShowRemoveDialog(listOf(asset.assetId)))
    }

    fun deleteSelectedItems(ids: List<String>) {
        downloadManager.deleteAssets(ids)
    }

    private fun clearSelectedIds() = selectableItemsProvider.setSelectedIds(listOf())

    fun onRefreshAssetMedia(assetId: String) = viewModelScope.launch(Dispatchers.IO) {
        // Runs on the IO dispatcher; a null result from refreshAssetMedia is reported as
        // unavailable content.
        entryRepository.refreshAssetMedia(assetId) ?: sendEvent(Event.ShowContentUnavailable)
    }

    internal fun mapToDownloadableItems(assets: List<DownloadAsset>?): List<DownloadableItem<DownloadAsset>> {
        // A null list maps to an empty list, and each asset gets its own install-status LiveData
        // looked up by id and type.
        return assets?.map {
            DownloadableItem(it, downloadManager.getInstallStatusLiveData(it.assetId, it.assetType))
        } ?: emptyList()
    }
}
