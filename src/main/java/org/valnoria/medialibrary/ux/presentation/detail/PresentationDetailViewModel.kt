/*
 * Drives a presentation detail screen: setPresentationId feeds a StateFlow whose id, through
 * flatMapLatest, selects which title and entry flows are collected. Entry lists are cached as
 * asset ids, wrapped with install status and pushed into presentationEntriesStateFlow, which feeds
 * the selection provider, the subtitle and the download summary. User actions read that cached
 * state and answer through sendEvent with an Event subtype. Clicks and play are gated by the
 * action mode flag. Work runs either in viewModelScope or in this class's own scope (Default plus
 * job), and that own scope is cancelled in onCleared.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.analytics.StopPresentationData
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.isCompatibleWithPlaylist
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.model.db.main.asset.QueueAsset
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.sync.Sync
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.ui.selection.SelectableItem
import org.valnoria.mobile.ui.selection.SelectableItems
import org.valnoria.mobile.ui.selection.SelectableItemsProvider

class PresentationDetailViewModel @Inject constructor(
    private val analytics: Analytics,
    val presentationRepository: PresentationRepository,
    val entryRepository: ListEntryRepository,
    private val sync: Sync,
    val downloadManager: LMLDownloadManager,
) : BaseViewModel<PresentationDetailViewModel.Event>(), CoroutineScope {

    /**
     * Parent of everything started through this class's own launch, such as performSync and
     * sharePresentation, so cancelling it in onCleared stops that work.
     */
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * Stays null until setPresentationId, and filterNotNull holds back the title and entry
     * pipelines until then.
     */
    private val presentationIdStateFlow = MutableStateFlow<String?>(null)
    /**
     * Holds an asset id only until isAssetOnQueueLiveData takes it, so it acts as a one-shot
     * trigger rather than lasting state.
     */
    private val verifyAssetOnQueueEventStateFlow = MutableStateFlow<String?>(null)

    /**
     * Starts as "", so copyToCollection sends an empty title if it runs before a title arrives;
     * saveTitleIfChanged compares against this value.
     */
    val _presentationTitleStateFlow = MutableStateFlow("")
    val presentationTitleFlow: Flow<String> = _presentationTitleStateFlow
    /**
     * flatMapLatest drops the previous presentation's title flow when the id changes, and null
     * titles are filtered out, so the last non-null title stays in place.
     */
    @Suppress("unused")
    private val presentationTitleJob = presentationIdStateFlow
        .filterNotNull()
        .flatMapLatest { presentationId ->
            presentationRepository.getPlaylistTitleFlow(presentationId).filterNotNull()
        }
        .onEach {
            _presentationTitleStateFlow.value = it
        }
        .launchIn(viewModelScope)

    /* Entries */

    private val presentationEntriesStateFlow = MutableStateFlow(listOf<DownloadableItem<ListEntry>>())
    /**
     * Items are keyed by entry id, so selected ids and toggleSelectionById refer to ListEntry ids,
     * not asset ids.
     */
    private val selectableItemsProvider = SelectableItemsProvider(
        items = presentationEntriesStateFlow,
        itemKeySelector = { it.item.id }
    )
    /**
     * Keeps every entry's asset id, text slides included, unlike DownloadData, which leaves them
     * out.
     */
    private val assetIdsStateFlow = MutableStateFlow(emptyList<String>())

    /**
     * For example, three entries with durations 30000, null and 15000 give SubtitleData(3, 45000),
     * because getTotalTime counts a null duration as 0.
     */
    val subtitleLiveData: LiveData<SubtitleData> = presentationEntriesStateFlow.map { list ->
        SubtitleData(list.size, getTotalTime(list))
    }.asLiveData()
    val entriesLiveData: LiveData<SelectableItems<DownloadableItem<ListEntry>>> = selectableItemsProvider.asFlow().asLiveData()
    private val downloadDataStateFlow = MutableStateFlow<DownloadData?>(null)
    /**
     * Observers get nothing until mapForDownloads has run at least once.
     */
    val downloadDataLiveData = downloadDataStateFlow.filterNotNull().asLiveData()
    val syncStateLiveData = sync.stateLiveData
    /**
     * flatMapLatest switches to the lookup for the newest id and cancels any earlier lookup still
     * running; like all asLiveData sources here, it collects only while the LiveData is observed.
     */
    val isAssetOnQueueLiveData: LiveData<QueueAsset> = verifyAssetOnQueueEventStateFlow
        .filterNotNull()
        .onEach { verifyAssetOnQueueEventStateFlow.value = null }
        .flatMapLatest { assetId ->
            downloadManager.isAlreadyOnQueue(assetId)
        }
        .asLiveData()

    /* Action mode */
    private val actionModeStateFlow = MutableStateFlow(false)
    val actionModeFlow: Flow<Boolean> = actionModeStateFlow

    /**
     * Asset ids are cached before wrapping so copyToCollection sees the raw entries; because of
     * flowOn, the fetch, caching, mapping and state writes upstream of it run on
     * Dispatchers.Default.
     */
    private val idFlow = presentationIdStateFlow
        .filterNotNull()
        .flatMapLatest { presentationId ->
            entryRepository.getListEntriesFlow(presentationId)
        }
        .onEach { cacheAssetIds(it) }
        .map { mapForDownloads(it) }
        .onEach { presentationEntriesStateFlow.value = it }
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    private fun cacheAssetIds(entries: List<ListEntry>) {
        assetIdsStateFlow.value = entries.map { it.assetId }
    }

    /**
     * Cancels only the custom job; viewModelScope is cancelled by the framework's own clearing.
     */
    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    /**
     * Checks run in order: no cached ids, then, for playlists only, incompatible entries. For
     * example, a playlist copy with one incompatible entry sends ShowIncompatibleAssets when
     * filterIncompatibleAssets is false, and sends only the compatible ids when it is true. Other
     * collection types copy all ids, text slides included.
     */
    fun copyToCollection(collectionType: CollectionType, filterIncompatibleAssets: Boolean = false) {
        var assetIds = assetIdsStateFlow.value
        if (assetIds.isEmpty()) {
            sendEvent(Event.ShowNoContentToCopy)
            return
        }

        if (collectionType == CollectionType.PLAYLIST) {
            val containsIncompatibleAssets = presentationEntriesStateFlow.value.any { !it.item.assetType.isCompatibleWithPlaylist() }
            if (containsIncompatibleAssets) {
                if (filterIncompatibleAssets) {
                    val entries = filterAssetsIncompatibleWithPlaylists()
                    assetIds = entries.map { it.assetId }
                } else {
                    sendEvent(Event.ShowIncompatibleAssets)
                    return
                }
            }
        }

        sendEvent(Event.NavigateToAddAllToCollection(assetIds, _presentationTitleStateFlow.value, collectionType))
    }

    /**
     * For example, display orders 0, 2 and 4 that are compatible, with 1 and 3 incompatible,
     * become 0, 1 and 2, since 0, 1 and 2 incompatible entries come before them.
     */
    private fun filterAssetsIncompatibleWithPlaylists(): List<ListEntry> {
        val entries = presentationEntriesStateFlow.value.map { it.item }
        val (compatible, incompatible) = entries.partition { it.assetType.isCompatibleWithPlaylist() }
        // Close the gaps left in the display order by the removed incompatible entries
        val adjustedEntries = compatible.map { entry ->
            val besideIncompatibleCount = incompatible.count { it.displayOrder < entry.displayOrder }
            // The lower bound keeps a display order from going negative.
            entry.copy(displayOrder = (entry.displayOrder - besideIncompatibleCount).coerceAtLeast(0))
        }

        return adjustedEntries
    }

    /**
     * Returns 0 for a null list, and each null duration adds 0.
     */
    fun getTotalTime(list: List<DownloadableItem<ListEntry>>?): Long {
        return list?.sumOf { it.item.duration ?: 0L } ?: 0L
    }

    /**
     * Besides returning the wrapped list, this writes the download summary as a side effect. Text
     * slides are left out of the summary but stay in the returned list. For example, A downloaded,
     * B not downloaded with size 200, and a text slide T give DownloadData([A], [B], 200) and
     * three items. A null input gives an empty summary and an empty list.
     */
    fun mapForDownloads(entries: List<ListEntry>?): List<DownloadableItem<ListEntry>> {
        val groupedEntries = entries
            ?.filter { it.assetType !is MediaType.Text }
            ?.groupBy { it.downloaded }
            .orEmpty()
        val downloadedAssetIds = groupedEntries[true].orEmpty().map { it.assetId }
        val notDownloaded = groupedEntries[false].orEmpty()
        val notDownloadedSize = notDownloaded.sumOf { it.size }
        val notDownloadedAssetIds = notDownloaded.map { it.assetId }
        downloadDataStateFlow.value = DownloadData(downloadedAssetIds, notDownloadedAssetIds, notDownloadedSize)

        return entries?.map {
            DownloadableItem(it, downloadManager.getInstallStatusLiveData(it.assetId, it.assetType))
        }.orEmpty()
    }

    /**
     * In action mode a click only toggles selection. Otherwise an Unknown type whose raw value is
     * "INCOMPLETE" sends the asset id so it can be handled, any other Unknown type sends a plain
     * message, and every other type opens the entry.
     */
    fun onEntryClicked(listEntry: ListEntry) {
        if (actionModeStateFlow.value) {
            selectableItemsProvider.toggleSelectionById(listEntry.id)
        } else {
            when (val assetType = listEntry.assetType) {
                is MediaType.Unknown -> {
                    if (assetType.rawValue == "INCOMPLETE") {
                        sendEvent(Event.ShowIncompleteMediaType(listEntry.assetId))
                    } else {
                        sendEvent(Event.ShowUnknownMediaType)
                    }
                }

                else -> sendEvent(Event.ShowEntry(listEntry))
            }
        }
    }

    /**
     * Once action mode is on, onEntryClicked takes the toggle branch, so the long-pressed entry
     * becomes the first selection; nothing is toggled if action mode was not entered.
     */
    fun onEntryLongClicked(listEntry: ListEntry): Boolean {
        val enteredActionMode = enterActionMode()
        if (enteredActionMode) onEntryClicked(listEntry)
        return enteredActionMode
    }

    /**
     * Refuses when already active or when entriesLiveData has no items; its value is null until
     * that LiveData has been observed and has emitted, which also counts as empty.
     */
    fun enterActionMode(): Boolean {
        if (actionModeStateFlow.value || entriesLiveData.value?.items.isNullOrEmpty()) {
            return false
        }

        actionModeStateFlow.value = true
        clearSelectedIds()
        analytics.postEvent("Edit", mapOf("edit type" to "presentation"))
        return true
    }

    /**
     * The title is saved only on a real exit; when action mode is already off, newTitle is
     * ignored.
     */
    fun exitActionMode(newTitle: String? = null): Boolean {
        if (!actionModeStateFlow.value) {
            return false
        }

        actionModeStateFlow.value = false
        newTitle?.let { saveTitleIfChanged(it) }
        clearSelectedIds()
        return true
    }

    /**
     * Empty titles and titles equal to the current one are skipped.
     */
    private fun saveTitleIfChanged(title: String) = viewModelScope.launch {
        if (title.isNotEmpty() && _presentationTitleStateFlow.value != title) {
            updatePresentationTitle(title)
        }
    }

    /**
     * Setting the same id again does nothing, so the flows are not resubscribed and the screen
     * analytics are not posted twice.
     */
    fun setPresentationId(presentationId: String) {
        if (presentationIdStateFlow.value != presentationId) {
            presentationIdStateFlow.value = presentationId
            analytics.postScreen("View presentation details")
        }
    }

    /**
     * Does nothing before a presentation id is set.
     */
    fun updatePresentationTitle(title: String) {
        presentationIdStateFlow.value?.let { presentationId ->
            presentationRepository.updatePlaylist(presentationId, title)
        }
    }

    private fun clearSelectedIds() {
        selectableItemsProvider.setSelectedIds(emptyList())
    }

    /**
     * Passes entry ids, since selection is keyed by entry id; unlike duplicateSelectedItems, this
     * leaves action mode on.
     */
    fun deleteSelectedItems() {
        val selectedIds = selectableItemsProvider.getSelectedIds().toList()
        entryRepository.deleteSelectedEntries(selectedIds, false)
    }

    fun deleteTextSlide(assetId: String) {
        presentationRepository.removeTextSlideFromPresentation(assetId)
    }

    fun duplicateSelectedItems() {
        val selectedIds = selectableItemsProvider.getSelectedIds().toList()
        entryRepository.duplicateSelectedEntries(selectedIds)
        exitActionMode()
    }

    /**
     * Unwraps each selection and download wrapper and hands the ListEntry objects over in the
     * given order.
     */
    fun updateEntryOrder(entries: List<SelectableItem<DownloadableItem<ListEntry>>>) {
        entryRepository.updateEntryPositions(entries.map { it.item.item })
    }

    fun addToPresentation() {
        presentationIdStateFlow.value?.let {
            sendEvent(Event.ShowAddToPresentation(it))
        }
    }

    /**
     * Runs in the custom scope on IO, so onCleared cancels an unfinished sync.
     */
    fun performSync() {
        launch(Dispatchers.IO) {
            sync.syncData()
        }
    }

    /**
     * Returns silently without an id; the event's file is typed File? and is sent as returned.
     */
    fun sharePresentation() {
        val presentationId = presentationIdStateFlow.value ?: return
        launch(Dispatchers.IO) { // File work must not run on main
            val file = presentationRepository.exportPresentationToFile(presentationId)
            sendEvent(Event.ShowSharePresentation(file))
        }
    }

    /**
     * Text slides open a delete prompt, downloaded assets open the remove dialog, and undownloaded
     * assets start the queue lookup.
     */
    fun toggleMediaAction(entry: ListEntry) {
        if (entry.assetType is MediaType.Text) {
            sendEvent(Event.ShowDeleteTextSlidePrompt(entry.assetId))
        } else {
            if (entry.downloaded) {
                sendEvent(Event.ShowRemoveDialog(listOf(entry.assetId)))
            } else {
                // The lookup clears the StateFlow once it takes an asset id, so tapping the same
                // undownloaded asset again re-runs the queue lookup.
                verifyAssetOnQueueEventStateFlow.value = entry.assetId
            }
        }
    }

    fun removeDownloads(ids: List<String>) {
        downloadManager.deleteAssets(ids)
    }

    fun downloadAssets(ids: List<String>) {
        downloadManager.downloadAssets(ids)
    }

    fun cancelDownloadAsset(assetId: String) {
        downloadManager.cancelDownloadByAssetId(assetId)
    }

    /**
     * Sends nothing while the LiveData has no value, which is the case before a summary exists or
     * while it is unobserved.
     */
    fun downloadOptions() {
        downloadDataLiveData.value?.let { downloadData ->
            sendEvent(Event.ShowDownloadOptions(downloadData))
        }
    }

    /**
     * Play is ignored in action mode. The presentation counts as playable if any entry is not an
     * unknown media type. With cast connected, the total time is divided by 1000 with integer
     * division, so 125500 gives 125. A missing id returns without any event.
     */
    fun onPlayButtonClicked(castConnected: Boolean, demoMode: Boolean = false) {
        if (actionModeStateFlow.value) {
            return
        }

        val containsPlayableEntries = entriesLiveData.value?.items
            ?.filter { !it.item.item.isUnknownMediaType }
            .orEmpty()
            .isNotEmpty()
        if (containsPlayableEntries) {
            val presentationId = presentationIdStateFlow.value ?: return
            if (castConnected) {
                analytics.postEvent("Content play", mapOf("content type" to "presentation"))
                val entries = presentationEntriesStateFlow.value
                analytics.analyticData = StopPresentationData(getTotalTime(entries) / 1000, entries.size)
                sendEvent(Event.ShowCastDashboard(CastDashboardData(presentationId, demoMode)))
            } else {
                sendEvent(Event.ShowFirstEntry(presentationId))
            }
        } else {
            sendEvent(Event.ShowPresentationEmptyMessage)
        }
    }

    /**
     * Refresh runs on IO in viewModelScope; a null result from refreshAssetMedia sends
     * ShowContentUnavailable, and the returned Job lets callers wait for or cancel the refresh.
     */
    fun onRefreshAssetMedia(assetId: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            entryRepository.refreshAssetMedia(assetId) ?: run {
                sendEvent(Event.ShowContentUnavailable)
            }
        }
    }

    /**
     * Built in mapForDownloads from non-text entries only, split by downloaded flag.
     */
    data class DownloadData(
        val downloadedIds: List<String>,
        val notDownloadedIds: List<String>,
        val notDownloadedSize: Long,
    )

    data class SubtitleData(val count: Int, val duration: Long)

    data class CastDashboardData(val presentationId: String, val demoMode: Boolean)

    /**
     * One-shot instructions sent through sendEvent; data-carrying cases hold the ids, file or
     * settings the screen needs to act.
     */
    sealed class Event {
        data class ShowEntry(val listEntry: ListEntry) : Event()
        data class ShowIncompleteMediaType(val assetId: String) : Event()
        data class ShowAddToPresentation(val presentationId: String) : Event()
        data class ShowSharePresentation(val file: File?) : Event()
        data class ShowRemoveDialog(val assetIdList: List<String>) : Event()
        data class ShowDownloadOptions(val downloadData: DownloadData) : Event()
        data class ShowFirstEntry(val presentationId: String) : Event()
        data class ShowCastDashboard(val castDashboardData: CastDashboardData) : Event()
        data class ShowDeleteTextSlidePrompt(val assetId: String) : Event()
        data class NavigateToAddAllToCollection(
            val assetIdList: List<String>,
            val presentationTitle: String?,
            val collectionType: CollectionType,
        ) : Event()
        object ShowPresentationEmptyMessage : Event()
        object ShowContentUnavailable : Event()
        object ShowUnknownMediaType : Event()
        object ShowNoContentToCopy : Event()
        object ShowIncompatibleAssets : Event()
    }
}
