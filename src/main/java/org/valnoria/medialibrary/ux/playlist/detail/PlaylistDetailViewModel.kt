/*
 * Backs a playlist detail screen: it watches the playlist's entries, entry info and title in
 * repositories keyed by a saved-state playlist id. It turns user actions into one-shot Event
 * values via sendEvent or PlaylistEntryEvent values on a channel. Entry lists pass through
 * mapForDownloads into playlistEntriesStateFlow, which feeds the subtitle totals, the selectable
 * list and the download summary. A second query fills entryList and asset ids for playback and
 * copying. The instance registers as a playlist listener at construction, and onCleared undoes
 * that, closes the channel and cancels its own job.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlin.coroutines.CoroutineContext
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.analytics.StopPlaylistData
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.sync.Sync
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.medialibrary.util.DownloadedMediaUtil
import org.valnoria.mobile.delegate.savedState
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.ui.selection.SelectableItem
import org.valnoria.mobile.ui.selection.SelectableItemsProvider

/**
 * Implementing CoroutineScope makes bare launch calls use coroutineContext below, while
 * PlaylistListener lets the playlist manager call the two listener overrides; entryRepository
 * backs entry lists and edits, listEntryRepository only the entry-info query.
 */
class PlaylistDetailViewModel @Inject constructor(
    private val analytics: Analytics,
    private val playlistRepository: PlaylistRepository,
    private val entryRepository: ListEntryRepository,
    val downloadManager: LMLDownloadManager,
    private val mediaPlaylistManager: MediaPlaylistManager,
    private val downloadedMediaUtil: DownloadedMediaUtil,
    listEntryRepository: ListEntryRepository,
    sync: Sync,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PlaylistDetailViewModel.Event>(), CoroutineScope, PlaylistListener<MediaPlaylistItem> {

    /**
     * Flows built in the initializers below read this once, at construction.
     */
    private val playlistId: String by savedStateHandle.savedState("")

    /**
     * Set to true by updateEntryOrder and deleteSelectedItems; nothing here resets it.
     */
    var listModified = false

    /**
     * Parent of coroutines started with bare launch (the share exports); cancelling it in
     * onCleared stops any export still running.
     */
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * The cache is filled only while this flow is collected, so copyToCollection and
     * saveTitleIfChanged see an empty title until a collector has received one.
     */
    val playlistTitleFlow = playlistRepository.getPlaylistTitleFlow(playlistId)
        .filterNotNull()
        .onEach { playlistTitleCache = it }

    /**
     * One-shot request slot: toggleMediaAction writes an asset id and isAssetOnQueueLiveData
     * consumes it and writes null back.
     */
    private val verifyAssetOnQueueEventStateFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    var playlistTitleCache = ""

    /**
     * Mapped entries; source for subtitle totals, the selection provider, getIndexOfEntry and the
     * play analytics.
     */
    private val playlistEntriesStateFlow = MutableStateFlow<List<DownloadableItem<ListEntry>>>(emptyList())

    /**
     * Selection is keyed by each entry's id, so selections are looked up by that id when the list
     * is re-emitted.
     */
    private val selectableItemsProvider = SelectableItemsProvider(
        playlistEntriesStateFlow
    ) { it.item.id }

    /**
     * Asset ids in entry-info order, read by copyToCollection.
     */
    private val entryIdsStateFlow = MutableStateFlow<List<String>>(emptyList())

    /**
     * Null durations count as zero, so entries with durations 1000, null and 2500 give
     * SubtitleData(3, 3500).
     */
    val subtitleLiveData = playlistEntriesStateFlow
        .map { entries ->
            SubtitleData(entries.size, entries.map { it.item.duration ?: 0L }.sum())
        }
        .asLiveData()

    /**
     * asLiveData collects only while observed, so value stays null until the first emission; play
     * then treats the playlist as empty and getAssetIdArray returns an empty array.
     */
    val entriesLiveData = selectableItemsProvider
        .asFlow()
        .asLiveData()

    private val downloadDataStateFlow = MutableStateFlow<DownloadData?>(null)
    /**
     * Null until mapForDownloads first runs; filterNotNull keeps observers from ever receiving
     * null, and downloadOptions does nothing while no value is present.
     */
    val downloadDataLiveData = downloadDataStateFlow.filterNotNull().asLiveData()

    val syncStateLiveData = sync.stateLiveData

    /**
     * flatMapLatest drops the queue check for a previous asset id as soon as a new one arrives.
     */
    val isAssetOnQueueLiveData = verifyAssetOnQueueEventStateFlow
        .filterNotNull()
        .onEach { verifyAssetOnQueueEventStateFlow.update { null } }
        .flatMapLatest { assetId -> downloadManager.isAlreadyOnQueue(assetId) }
        .asLiveData()

    private val _actionModeStateFlow = MutableStateFlow(false)
    /**
     * Exposed as read-only Flow so only enterActionMode and exitActionMode change the mode.
     */
    val actionModeFlow: Flow<Boolean> = _actionModeStateFlow

    @Deprecated(message = "Prefer to use _actionModeStateFlow/actionModeFlow over this property")
    val isActionMode: Boolean
        get() = _actionModeStateFlow.value

    /**
     * Written only from onPlaylistItemChanged, and only for the mini player.
     */
    private var _currentlyPlayingEntry = MutableStateFlow("")
    var currentlyPlayingEntry: LiveData<String> = _currentlyPlayingEntry.filterNotNull().asLiveData()

    /**
     * Filled by entryJob and handed whole to the playlist manager when playback starts.
     */
    var entryList: List<EntryInfo> = emptyList()
        private set

    /**
     * Holds repeat mode 0, 1 or 2, advanced only by repeatClicked.
     */
    private var _repeatModeLiveData = MutableStateFlow(0)

    /**
     * Each emission recomputes download data and replaces the entry list; mapping and the update
     * run on Default because both sit upstream of flowOn, and viewModelScope cancels collection
     * when the model is cleared.
     */
    private val idJob = entryRepository.getListEntriesFlow(playlistId)
        .map { mapForDownloads(it) }
        .onEach { entries -> playlistEntriesStateFlow.update { entries } }
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    private val entryJob = listEntryRepository.findAllEntryInfo(playlistId)
        .onEach { entryInfoList ->
            entryList = entryInfoList
            // Replacing the list wholesale keeps the ids in the same order as entryList.
            entryIdsStateFlow.update { entryInfoList.map { it.asset.assetId } }
        }
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    /**
     * No capacity is given, so each send suspends until a receiver takes the event, and each event
     * goes to a single receiver.
     */
    private val _playlistEventChannel = Channel<PlaylistEntryEvent>()
    val playlistEventChannel: ReceiveChannel<PlaylistEntryEvent> = _playlistEventChannel

    init {
        // Paired with unRegisterPlaylistListener in onCleared; without it the manager would keep
        // calling a cleared model.
        mediaPlaylistManager.registerPlaylistListener(this)
    }

    override fun onCleared() {
        // Closing ends any receiver loop over playlistEventChannel.
        _playlistEventChannel.close()
        job.cancel()
        mediaPlaylistManager.unRegisterPlaylistListener(this)
        super.onCleared()
    }

    /**
     * An empty id list gives ShowNoContentToCopy instead of navigating with nothing to copy.
     */
    fun copyToCollection(collectionType: CollectionType) {
        val assetIdList = entryIdsStateFlow.value
        if (assetIdList.isEmpty()) {
            sendEvent(Event.ShowNoContentToCopy)
        } else {
            sendEvent(Event.NavigateToAddAllToCollection(assetIdList, playlistTitleCache, collectionType))
        }
    }

    /**
     * Launching per event keeps callers from suspending while no receiver is ready.
     */
    private fun sendPlaylistEvent(entryEvent: PlaylistEntryEvent) = viewModelScope.launch {
        _playlistEventChannel.send(entryEvent)
    }

    /**
     * Null durations count as zero, so durations 2000 and null sum to 2000; a null list gives 0.
     */
    fun getTotalTime(list: List<DownloadableItem<ListEntry>>?): Long =
        list?.sumOf { it.item.duration ?: 0L } ?: 0L

    /**
     * Text entries are left out of the download summary but stay in the returned list. Example: A
     * downloaded, B not (size 300), C not (size 200), D Text gives downloadedIds [A],
     * notDownloadedIds [B, C], notDownloadedSize 500, and four returned items.
     */
    fun mapForDownloads(entries: List<ListEntry>?): List<DownloadableItem<ListEntry>> {
        val groupBy = entries?.filterNot { it.assetType is MediaType.Text }?.groupBy { it.downloaded } ?: emptyMap()
        val downloaded = groupBy[true]?.map { it.assetId } ?: emptyList()
        val notDownloaded = groupBy[false] ?: emptyList()
        val notDownloadedSize = notDownloaded.sumOf { it.size }
        downloadDataStateFlow.update {
            DownloadData(
                downloadedIds = downloaded,
                notDownloadedIds = notDownloaded.map { it.assetId },
                notDownloadedSize = notDownloadedSize
            )
        }
        // Each item pairs an entry with its install-status LiveData from the download manager.
        val filtered = entries?.map { DownloadableItem(it, downloadManager.getInstallStatusLiveData(it.assetId, it.assetType)) } ?: emptyList()
        return filtered
    }

    /**
     * The emptiness check uses the displayed list without unknown media types, but playback starts
     * from entryList; the analytics record the total duration divided by 1000 and the entry count.
     */
    fun play(ignoreMetered: Boolean = false) {
        val playlist = entriesLiveData.value?.items?.filter { item -> !item.item.item.isUnknownMediaType }

        if (!playlist.isNullOrEmpty()) {
            playFirstEntry(ignoreMetered)
            analytics.postEvent("Content play", mapOf("content type" to "playlist"))
            playlistEntriesStateFlow.value.also { entries ->
                analytics.analyticData = StopPlaylistData(getTotalTime(entries) / 1000, entries.size)
            }
        } else {
            sendEvent(Event.ShowPlaylistEmptyMessage)
        }
    }

    private fun playFirstEntry(ignoreMetered: Boolean) {
        mediaPlaylistManager.play(entryList, 0, 0, false, ignoreMetered = ignoreMetered)
    }

    /**
     * In action mode a tap only toggles selection; otherwise unknown types with raw value
     * "INCOMPLETE" and other unknown types get different messages, and all other types open the
     * entry.
     */
    fun onEntryClicked(playlistEntry: ListEntry) {
        if (_actionModeStateFlow.value)
            selectableItemsProvider.toggleSelectionById(playlistEntry.id)
        else
            when (val mediaType = playlistEntry.assetType) {
                is MediaType.Unknown ->
                    if (mediaType.rawValue == "INCOMPLETE")
                        sendEvent(Event.ShowIncompleteMediaType(playlistEntry.assetId))
                    else
                        sendEvent(Event.ShowUnknownMediaType)

                else -> {
                    analytics.postScreen("View playlist asset detail")
                    sendEvent(Event.ShowEntry(playlistEntry))
                }
            }
    }

    fun toggleMediaAction(entry: ListEntry) {
        // Text entries have no download action. The lookup clears the StateFlow once it takes an
        // asset id, so tapping the same undownloaded asset twice in a row re-triggers the queue check.
        if (entry.assetType is MediaType.Text) return
        // A downloaded entry offers removal of just its own asset id.
        if (entry.downloaded)
            sendEvent(Event.ShowRemoveDialog(listOf(entry.assetId)))
        else
            verifyAssetOnQueueEventStateFlow.update { entry.assetId }
    }

    fun sharePlaylist() {
        // Runs on this scope with IO, so cancelling job in onCleared abandons an export in
        // progress.
        launch(Dispatchers.IO) {
            val exportedPlaylist = playlistRepository.exportPlaylistToFile(playlistId)
            sendEvent(Event.ShowSharePlaylist(exportedPlaylist))
        }
    }

    fun sharePlaylistFromEntry() {
        launch(Dispatchers.IO) {
            // Same export as sharePlaylist, but the result goes through the playlist channel.
            val exportedPlaylist = playlistRepository.exportPlaylistToFile(playlistId)
            sendPlaylistEvent(PlaylistEntryEvent.ShowSharePlaylistEntry(exportedPlaylist))
        }
    }

    fun downloadOptions(fromMenu: Boolean = true) {
        // Read from LiveData, so this returns silently until the download LiveData has an observer
        // and a value.
        val downloadData = downloadDataLiveData.value ?: return
        // fromMenu picks the Event path; otherwise the same data goes through the playlist
        // channel.
        if (fromMenu) {
            sendEvent(Event.ShowDownloadOptions(downloadData))
        } else {
            sendPlaylistEvent(PlaylistEntryEvent.ShowDownloadOptions(downloadData))

        }
    }

    fun addAssetToPlaylist() {
        sendEvent(Event.ShowAddToPlaylist(playlistId))
    }

    fun getIndexOfEntry(entryInfo: EntryInfo): Int {
        // Matches by entry id in the mapped list; returns -1 when the entry is not present.
        return playlistEntriesStateFlow.value.indexOfFirst { it.item.id == entryInfo.entry.entryId }
    }

    fun updatePlaylistTitle(title: String) {
        playlistRepository.updatePlaylist(playlistId, title)
    }

    /**
     * The new positions come from the order of the given list, unwrapped to the bare entries.
     */
    fun updateEntryOrder(entries: List<SelectableItem<DownloadableItem<ListEntry>>>) {
        listModified = true
        entryRepository.updateEntryPositions(entries.map { it.item.item })
    }

    private fun clearSelectedIds() {
        selectableItemsProvider.setSelectedIds(emptyList())
    }

    /**
     * Selection and action mode are left as they are; exitActionMode clears the selection.
     */
    fun deleteSelectedItems() {
        listModified = true
        entryRepository.deleteSelectedEntries(selectableItemsProvider.getSelectedIds().toList(), true)
    }

    /**
     * Returns whether the mode changed; selections left over from earlier are cleared on entry.
     */
    fun enterActionMode(): Boolean {
        if (!_actionModeStateFlow.value) {
            _actionModeStateFlow.update { true }
            clearSelectedIds()
            analytics.postEvent("Edit", mapOf("edit type" to "playlist"))
            return true
        }
        return false
    }

    fun exitActionMode(title: String): Boolean {
        if (_actionModeStateFlow.value) {
            _actionModeStateFlow.update { false }
            // Saves before clearing so an edited title is kept when leaving edit mode.
            saveTitleIfChanged(title)
            clearSelectedIds()
            return true
        }
        return false
    }

    private fun saveTitleIfChanged(title: String) = viewModelScope.launch {
        // Compared with the cached title so an unchanged title writes nothing.
        if (title != playlistTitleCache) {
            playlistRepository.updatePlaylist(playlistId, title)
        }
    }

    fun getAssetIdArray(): Array<String> {
        // Asset ids in displayed order, empty while entriesLiveData has no value.
        return entriesLiveData.value?.items?.map { it.item.item.assetId }?.toTypedArray() ?: emptyArray()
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

    fun downloadClicked() {
        downloadOptions(false)
    }

    fun shuffleClicked() {
        // Flips whatever shuffle state the manager holds now.
        mediaPlaylistManager.setShuffled(!mediaPlaylistManager.isShuffled)
    }

    fun repeatClicked() {
        // Cycles the repeat mode 0 -> 1 -> 2 -> 0
        val newRepeatMode = when (_repeatModeLiveData.value) {
            0 -> 1
            1 -> 2
            else -> 0
        }
        _repeatModeLiveData.update { newRepeatMode }
        // Sends the mode just stored, so receivers get the new value.
        sendPlaylistEvent(PlaylistEntryEvent.RepeatEvent(_repeatModeLiveData.value))
    }

    fun onRefreshAssetMedia(assetId: String) = viewModelScope.launch(Dispatchers.IO) {
        // When the refresh returns null, ShowContentUnavailable is sent instead.
        entryRepository
            .refreshAssetMedia(assetId)
            ?: sendEvent(Event.ShowContentUnavailable)
    }

    // region PlaylistListener

    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        // Every playback state change notifies both event paths.
        sendEvent(Event.ShowAnimatedPlayIcon)
        sendPlaylistEvent(PlaylistEntryEvent.ShowAnimatedPlayIcon)
        return false
    }

    override fun onPlaylistItemChanged(currentItem: MediaPlaylistItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        // A null item or entry is ignored, and the currently playing entry changes only under the
        // mini player.
        currentItem?.also { item ->
            item.entry?.also { entry ->
                if (mediaPlaylistManager.mediaPlayerType == PlayerType.MINI)
                    _currentlyPlayingEntry.update { entry.entryId }
            }
        }
        return false
    }
    // endregion

    data class SubtitleData(
        val count: Int,
        val duration: Long
    )

    /**
     * Built by mapForDownloads; notDownloadedSize is the sum of the not-downloaded non-Text
     * entries' sizes.
     */
    data class DownloadData(
        val downloadedIds: List<String>,
        val notDownloadedIds: List<String>,
        val notDownloadedSize: Long
    )

    data class CastDashboardData(
        val playlistId: String,
        val demoMode: Boolean
    )

    /**
     * Delivered through BaseViewModel.sendEvent, unlike PlaylistEntryEvent, which goes through
     * playlistEventChannel.
     */
    sealed class Event {
        data class ShowEntry(val playlistEntry: ListEntry) : Event()
        data class ShowIncompleteMediaType(val assetId: String) : Event()
        data class ShowAddToPlaylist(val playlistId: String) : Event()
        data class ShowSharePlaylist(val file: File?) : Event()
        data class ShowRemoveDialog(val assetIdList: List<String>) : Event()
        data class ShowDownloadOptions(val downloadData: DownloadData) : Event()
        data class ShowCastDashboard(val castDashboardData: CastDashboardData) : Event()
        data class NavigateToAddAllToCollection(val assetIdList: List<String>, val playlistTitle: String?, val collectionType: CollectionType) : Event()
        object ShowAnimatedPlayIcon : Event()
        object ShowPlaylistEmptyMessage : Event()
        object ShowContentUnavailable : Event()
        object ShowUnknownMediaType : Event()
        object ShowNoContentToCopy : Event()
    }

    sealed class PlaylistEntryEvent {
        data class ShowSharePlaylistEntry(val file: File?) : PlaylistEntryEvent()
        data class ShowDownloadOptions(val downloadData: DownloadData) : PlaylistEntryEvent()
        data class RepeatEvent(val repeatMode: Int?) : PlaylistEntryEvent()
        object ShowAnimatedPlayIcon : PlaylistEntryEvent()
    }

}
