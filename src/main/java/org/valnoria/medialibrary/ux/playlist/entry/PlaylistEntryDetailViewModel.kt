/*
 * Backs a playlist detail screen. It loads the entries of one playlist into the shared media
 * player and keeps the selected entry, the player's current item and the list UI in step. The
 * saved entry id and the playlist's entry rows drive loadPlaylist, which caches the items as
 * MediaPlaylistItem objects and either hands them to the MediaPlaylistManager or jumps to an
 * index. onPageSelected then stores the selected index, which several collectors combine with the
 * player's current item, index and playback state. Scroll, repeat and playlist-visibility events
 * go out through two rendezvous channels, and favourite and download state is derived from the
 * current entry's LiveData.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.Player
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.download.InstallProgress
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.data.indexOfEntryId
import org.valnoria.medialibrary.media.data.playlistEquals
import org.valnoria.medialibrary.media.data.playlistHasSameContent
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.entry.mapToMediaPlaylistItem
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.medialibrary.util.DownloadedMediaUtil
import org.valnoria.mobile.delegate.savedState
import org.valnoria.mobile.livedata.AbsentLiveData
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.cast.CastSessionListener
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import timber.log.Timber

/**
 * Also acts as its own CoroutineScope on Dispatchers.Default tied to job, while most flows here
 * run in viewModelScope instead.
 */
class PlaylistEntryDetailViewModel @Inject constructor(
    private val listEntryRepository: ListEntryRepository,
    private val mediaRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository,
    private val mediaPlaylistManager: MediaPlaylistManager,
    private val downloadManager: LMLDownloadManager,
    private val downloadedMediaUtil: DownloadedMediaUtil,
    private val castManager: CastManager,
    private val analytics: Analytics,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<PlaylistEntryDetailViewModel.Event>(), CoroutineScope {

    private val playlistId by savedStateHandle.savedState("")

    /**
     * The current entry id is kept under the "entryId" key of the SavedStateHandle, so it survives
     * process recreation and can be set by the screen's arguments.
     */
    private val currentEntryIdLiveData: MutableLiveData<String?> = savedStateHandle.getLiveData("entryId")
    /**
     * Null ids are dropped and repeated ids are ignored, so posting the same id twice does not
     * reload the playlist or re-query the entry.
     */
    private val currentEntryIdFlow: Flow<String> =
        currentEntryIdLiveData.asFlow().filterNotNull().distinctUntilChanged()

    /**
     * Cancelled in onCleared, which ends any coroutine launched through this class's own
     * CoroutineScope.
     */
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * A rendezvous channel: send suspends until the screen receives, which is why
     * sendActivityEvent and sendListEvent launch a coroutine for each event.
     */
    private val _activityEventChannel = Channel<ActivityEvent>()
    val activityEventChannel: ReceiveChannel<ActivityEvent> = _activityEventChannel

    private val _listEventChannel = Channel<ListEvent>()
    val listEventChannel: ReceiveChannel<ListEvent> = _listEventChannel

    /**
     * Cached copy of the items last built by loadPlaylist; indexes into it are the indexes handed
     * to the playlist manager.
     */
    private val mediaPlaylistItemsStateFlow = MutableStateFlow<List<MediaPlaylistItem>>(emptyList())
    private val mediaPlaylistItems: List<MediaPlaylistItem>
        get() = mediaPlaylistItemsStateFlow.value

    /**
     * While true, loading a playlist starts playback right away; it turns false once one of this
     * screen's playlists is seen playing at the selected index, and later loads start paused.
     */
    private val firstLoad: AtomicBoolean = AtomicBoolean(true)
    /**
     * Set to false when the user taps an entry and to true once the player reaches the selected
     * entry; it decides whether the player follows the selection or the selection follows the
     * player.
     */
    private var hasSelectedEntryLoaded: Boolean = false
    /**
     * Player position and progress recorded while playing; haltProgress passes them to the manager
     * as the last good parameters.
     */
    private var savedPosition = -1
    /**
     * Once haltProgress sets this to false, nothing in this class sets it back, so progress stops
     * being recorded.
     */
    private var canSaveProgress = true
    private var savedProgress: MediaProgress? = null
    /**
     * When useMiniPlayerPosition is true, play() starts from the later of this and the saved
     * progress position.
     */
    private var miniPlayerPosition = 0L
    private var useMiniPlayerPosition = false

    /**
     * Re-runs whenever the playlist rows or the current entry id change: it stores the raw rows
     * for getOriginalPosition and then rebuilds and loads the player items.
     */
    private val _entryListJob = listEntryRepository.findAllEntryInfo(playlistId)
        .combine(currentEntryIdFlow) { playlist, startEntryId ->
            entryListStateFlow.value = playlist
            // flowOn(Dispatchers.Main) makes this transform run on the main thread, so the
            // playlist manager is called from there.
            loadPlaylist(playlist, startEntryId)
        }
        .flowOn(Dispatchers.Main)
        .launchIn(viewModelScope)

    private val entryListStateFlow = MutableStateFlow<List<EntryInfo>>(emptyList())

    /**
     * flatMapLatest drops the query for the previous entry as soon as a new entry id arrives.
     */
    val entryInfoLiveData = currentEntryIdFlow
        .flatMapLatest { listEntryRepository.findEntryInfo(it) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * Follows the asset of the current entry; it stays empty until entryInfoLiveData has a
     * non-null value.
     */
    val favoriteLiveData = entryInfoLiveData.asFlow()
        .filterNotNull()
        .flatMapLatest { favoriteRepository.getFavoriteStatusFlow(it.asset.assetId) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    val playlistListIsExposed = ObservableBoolean(false)

    /**
     * Index of the selected item in mediaPlaylistItems, or -1 when nothing is selected or the
     * entry was not found.
     */
    private val _selectedItemIndexStateFlow = MutableStateFlow(-1)
    /**
     * getOrNull yields null for -1 or an index past the end, for example after a shorter playlist
     * replaces the cache.
     */
    private val selectedItemFlow = _selectedItemIndexStateFlow
        .combine(mediaPlaylistItemsStateFlow) { index, items -> items.getOrNull(index) }

    /**
     * Reacts to a new player item or a new selection. With the selected entry already loaded, a
     * different asset in the player (for example after an auto-advance) moves the selection to it.
     * Before the entry has loaded, only reaching the selected asset counts, so the old item still
     * playing just after a tap does not pull the selection back.
     */
    private val _onPlaylistItemChangedJob = combine(
        mediaPlaylistManager.currentItemFlow.filterNotNull(),
        selectedItemFlow
    ) { playlistItem, selectedItem ->

        if (
            (hasSelectedEntryLoaded && playlistItem.isNotSameAsset(selectedItem))
            || (!hasSelectedEntryLoaded && playlistItem.isSameAsset(selectedItem))
        ) {
            // Its result is ignored here; if the item's entry is not in the cache, the selection
            // becomes -1.
            onPageSelected(playlistItem.entry?.entryId)
            // as soon as we start playing from a specific entry, disable repeat
            disableRepeatOne()
            // if this flow updated because the entryId changed, then do not
            // continue attempting to set the currently loaded playlistItem to
            // the corresponding one from the new entryId's list.
            hasSelectedEntryLoaded = true
        }
    }
        .launchIn(viewModelScope)

    /**
     * Records progress only for positive positions while actually playing, so paused or
     * just-started items do not overwrite the last good values.
     */
    private val _onProgressUpdatedJob = mediaPlaylistManager.mediaProgressFlow
        .filterNotNull()
        .onEach { mediaProgress ->
            if (mediaProgress.position > 0 && mediaPlaylistManager.currentPlaybackState == PlaybackState.PLAYING) {
                if (canSaveProgress) {
                    savedProgress = mediaProgress
                    savedPosition = mediaPlaylistManager.currentPosition
                }
            }
        }
        .launchIn(viewModelScope)

    /**
     * All three conditions must hold together, for example the manager reports PLAYING, its list
     * matches the cache item for item, and its current index 3 equals the selected index 3.
     */
    private val _onPlaybackStateChangedJob = combine(
        mediaPlaylistManager.playbackStateFlow,
        mediaPlaylistManager.currentIndexFlow,
        _selectedItemIndexStateFlow
    ) { playbackState, playlistIndex, selectedIndex ->
        if (playbackState == PlaybackState.PLAYING && isCachedPlaylistEqualToManagerPlaylist() && playlistIndex == selectedIndex) {
            //we've started one of our playlists so disable first load
            firstLoad.set(false)
        }
    }
        .launchIn(viewModelScope)


    /**
     * Destroys all resources.
     */
    override fun onCleared() {
        // Closing the channels ends the screen's receive loops; events still queued in
        // sendActivityEvent or sendListEvent coroutines cannot be delivered afterwards.
        _activityEventChannel.close()
        _listEventChannel.close()

        // cancel any potential work
        job.cancel()

        // Each flow collector is cancelled explicitly, so none keeps reacting to the shared
        // playlist manager once this ViewModel is cleared.
        _entryListJob.cancel()
        _onPlaylistItemChangedJob.cancel()
        _onProgressUpdatedJob.cancel()
        _onPlaybackStateChangedJob.cancel()

        // Matches the registration in the init block below.
        castManager.unregisterCastSessionListener(analyticsCastSessionListener)

        super.onCleared()
    }

    /**
     * Shows and hides the playlist UI
     */
    fun dropDownClicked() {
        // Sends the new value, so the screen receives true after the first click and false after
        // the second.
        playlistListIsExposed.set(!playlistListIsExposed.get())
        sendActivityEvent(ActivityEvent.ShowHidePlaylist(playlistListIsExposed.get()))
    }

    /**
     * User tapped on an entry in the list, so switch to that entry (which will also fire
     * [onPageSelected]).
     */
    fun onEntryClicked(playlistEntry: ListEntry) {
        // Reset before the page change, so the collector on the player's current item waits for
        // the tapped entry instead of following the item still playing.
        hasSelectedEntryLoaded = false
        onPageChange(playlistEntry.id)
        //when the page loads it scrolls to the newly updated page automatically
        //fired by onPageSelected
        disableRepeatOne()
    }

    /**
     * A [ListEntry] was just changed (probably by the user scrolling through pages).
     */
    private fun onPageChange(entryId: String) {
        //Temporarily push the selected position into the LiveData while it loads
        //This faster updating of the UI happens only if the user actively changed pages
        val position = onPageSelected(entryId)

        // The entry is not in the cached playlist, so the player is left where it is.
        if (position < 0) {
            return
        }

        mediaPlaylistManager.setPlaylistIndex(position, false, false, true)
    }

    /**
     * The current user-selected item has been updated, so refresh.
     */
    private fun onPageSelected(entryId: String?): Int {
        // Looks the id up in the cached player items, not in the raw entry list.
        val position = mediaPlaylistItems.indexOfEntryId(entryId)

        // An unchanged index skips the id update, scroll event and analytics, which keeps repeated
        // calls from the collectors from scrolling the list again.
        if (position == _selectedItemIndexStateFlow.value) {
            // the selected item is unchanged, so return
            return position
        } else {
            _selectedItemIndexStateFlow.value = position
        }

        // The -1 has already been stored above, so the selection is cleared even though nothing
        // else happens.
        if (position < 0) {
            Timber.e("Could not find entryId ($entryId) in current playlist")
            return position
        }

        // Changing the id feeds back into the entry list collector and entryInfoLiveData;
        // setEntryId posts only when the id differs, so this does not loop.
        setEntryId(entryId)

        val originalPosition = getOriginalPosition(entryId)

        // The list scrolls to the entry's index in the raw entry list, which falls back to 0 when
        // the id is missing there.
        sendListEvent(ListEvent.ScrollEvent(originalPosition))

        presentationAnalytics.logNavigationDirection(position)
        presentationAnalytics.lastPosition = position

        return position
    }

    /**
     * Convert the [playlist] into [MediaPlaylistItem] objects, load them into the player
     * and select [startEntryId].
     */
    private fun loadPlaylist(playlist: List<EntryInfo>, startEntryId: String) {
        // One item per entry in the same order, so an index here matches the index in the entry
        // list.
        val playlistItems = playlist.map { entryInfo ->
            entryInfo.mapToMediaPlaylistItem(downloadedMediaUtil = downloadedMediaUtil)
        }

        // update our cached copy
        mediaPlaylistItemsStateFlow.value = playlistItems

        // -1 when startEntryId is not in the new list.
        val index = playlistItems.indexOfEntryId(startEntryId)

        //if our playlist hasn't been set, set it!
        if (mediaPlaylistManager.itemCount == 0 || !playlistItems.playlistHasSameContent(
                mediaPlaylistManager.itemList
            )
        ) {
            // Replaces the player's list when it is empty or holds different content; startPaused
            // falls back to the firstLoad default.
            setMediaPlaylistManagerItems(playlistItems, startPosition = index)
        } else {
            // With the same content already loaded, it only jumps when the start entry exists and
            // is not the current item, so playback is not restarted needlessly.
            if (index >= 0 && index != mediaPlaylistManager.currentPosition) {
                mediaPlaylistManager.play(index)
            }
        }

        // Runs after the player update, so the selected index refers to the list just cached.
        onPageSelected(startEntryId)
    }

    /**
     * startPaused defaults to the opposite of firstLoad: true on the first load gives startPaused
     * false and playback begins at once.
     */
    private fun setMediaPlaylistManagerItems(
        items: List<MediaPlaylistItem>,
        startPosition: Int,
        startPaused: Boolean = !firstLoad.get()
    ) {
        if (items.isEmpty()) {
            // TODO: show empty state?
        }


        mediaPlaylistManager.loadPlaylist(
            playlist = items,
            startItemIndex = startPosition,
            startPaused = startPaused
        )
    }

    /**
     * Reset the repeat mode.  If video is set to repeat one video,
     * when user clicks on new entry, we want to disable single repeat.
     */
    private fun disableRepeatOne() {
        // Does nothing unless repeat-one is on; otherwise it turns all repeating off and tells the
        // list to show Player.REPEAT_MODE_OFF.
        if (mediaPlaylistManager.repeatOne) {
            mediaPlaylistManager.repeatOne = false
            mediaPlaylistManager.setRepeat(false)
            sendListEvent(ListEvent.RepeatEvent(Player.REPEAT_MODE_OFF))
        }
    }

    /**
     * Send an activity event.
     */
    private fun sendActivityEvent(event: ActivityEvent) = viewModelScope.launch {
        // Launched in viewModelScope so the caller never waits for the rendezvous send.
        _activityEventChannel.send(event)
    }

    /**
     * Send a list event.
     */
    private fun sendListEvent(event: ListEvent) = viewModelScope.launch {
        _listEventChannel.send(event)
    }

    /**
     * The play button was just clicked, so handle the request.
     */
    fun onPlayClick(fromPlayButton: Boolean) {
        // Null until the entry query has emitted, so taps before the data loads are ignored.
        val playData = entryInfoLiveData.value
        if (playData == null) {
            Timber.w("No play data available so could not play")
            return
        }

        // Audio is matched by type and Video by equality; any other asset type throws.
        when (playData.asset.assetType) {
            is MediaType.Audio,
            MediaType.Video -> {
                // Nothing happens when the call is not from the play button.
                if (fromPlayButton) {
                    play(startPaused = false)
                }
            }

            else -> throw IllegalStateException("Invalid AssetType: [${playData.asset.assetType}]")
        }
    }

    /**
     * Updates the repeat settings based on [mode].
     */
    fun setRepeatMode(mode: Int?) {
        // The values match Player.REPEAT_MODE_OFF (0), REPEAT_MODE_ONE (1) and REPEAT_MODE_ALL
        // (2); repeat-one is kept as a manager flag with list repeat off, and null or any other
        // value changes nothing.
        when (mode) {
            1 -> {
                mediaPlaylistManager.setRepeat(false)
                mediaPlaylistManager.repeatOne = true
            }

            0 -> {
                mediaPlaylistManager.setRepeat(false)
                mediaPlaylistManager.repeatOne = false
            }

            2 -> {
                mediaPlaylistManager.setRepeat(true)
                mediaPlaylistManager.repeatOne = false
            }
        }
    }

    /**
     * Returns the position of [entryId] in the entry list, or 0 if it is not found.
     */
    private fun getOriginalPosition(entryId: String?): Int {
        // The return inside the inline forEachIndexed leaves the function with the found index; if
        // the loop ends, forEachIndexed yields Unit and let turns that into 0.
        return entryListStateFlow.value.forEachIndexed { index, entryInfo ->
            if (entryInfo.entry.entryId == entryId) {
                return index
            }
        }.let { 0 }
    }

    /**
     * Plays the currently selected item in the playlist.
     */
    fun play(startPaused: Boolean = true, ignoreMetered: Boolean = false) {
        // -1 means nothing is selected, for example when the entry was not found in the playlist.
        val itemIndex = _selectedItemIndexStateFlow.value
        if (itemIndex < 0) {
            Timber.e("Attempted to play with no items in the playlist")
            return
        }

        when {
            // if last position of mini-player is set, use that position
            useMiniPlayerPosition -> {
                val playerPosition = savedProgress?.position ?: 0L
                // Takes the later of the two, for example saved 12000 ms and mini-player 15000 ms
                // starts at 15000 ms.
                val startPosition = playerPosition.coerceAtLeast(miniPlayerPosition)
                mediaPlaylistManager.play(seekPosition = startPosition, startPaused = false, ignoreMetered = true)
                // Cleared so the next play call uses the normal branches.
                savedProgress = null
                savedPosition = -1
                useMiniPlayerPosition = false
            }
            // if the selected item is not currently playing
            mediaPlaylistManager.currentPosition != _selectedItemIndexStateFlow.value -> {
                // Switches the player to the selected item and starts it from the beginning.
                mediaPlaylistManager.play(
                    position = itemIndex,
                    seekStartPosition = 0L,
                    ignoreMetered = ignoreMetered,
                    startPaused = startPaused
                )
            }
            // if the selected item is already playing
            else -> {
                // The selected item is already current, so it restarts from 0 without changing the
                // item.
                mediaPlaylistManager.play(seekPosition = 0L, ignoreMetered = ignoreMetered, startPaused = startPaused)
            }
        }
    }

    fun addThisAssetToAnotherCollection(collectionType: CollectionType) {
        // Does nothing until the entry has loaded.
        entryInfoLiveData.value?.asset?.let { asset ->
            sendEvent(Event.ShowAddToCollection(asset, collectionType))
        }
    }

    /**
     * Toggles the favorite state of the currently playing [asset]
     */

    fun toggleFavorite() {
        // Both the entry and its favourite status must have loaded; otherwise the toggle is
        // skipped.
        val asset = entryInfoLiveData.value?.asset ?: return
        val favoriteStatus = favoriteLiveData.value ?: return

        favoriteRepository.setFavorite(assetId = asset.assetId, !favoriteStatus)
    }

    /**
     * Toggles the presence of the download of the currently playing [asset]
     */
    fun toggleDownload() {
        val asset = entryInfoLiveData.value?.asset ?: return
        // An unknown download status skips the toggle.
        val isDownloaded = downloaded.value ?: return

        // Removal goes through a confirmation dialog whose confirmation calls removeDownload;
        // download starts at once.
        if (isDownloaded) {
            sendEvent(Event.ShowRemoveDialog)
        } else {
            downloadManager.downloadAsset(asset.assetId)
        }
    }

    /**
     * Allows the user to share the current asset.
     */
    fun share() {
        val asset = entryInfoLiveData.value?.asset ?: return
        sendEvent(Event.ShowShare(asset))
    }

    /**
     * User confirmed that they wish to remove the download.
     */
    fun removeDownload() {
        val asset = entryInfoLiveData.value?.asset ?: return
        // Checks the status again, so a download that has meanwhile gone is not deleted a second
        // time.
        if (downloaded.value == true) {
            downloadManager.deleteAsset(asset.assetId)
        }
    }

    /**
     * Sets the active [entryId] for the LiveData.
     */
    private fun setEntryId(entryId: String?) {
        // postValue delivers the value later on the main thread, so a read right after this call
        // can still see the old id.
        if (entryId != currentEntryIdLiveData.value) {
            currentEntryIdLiveData.postValue(entryId)
        }
    }

    /**
     * Halt the saved progress from updating.
     */
    fun haltProgress() {
        canSaveProgress = false
        // Without saved progress the manager receives position 0 and index -1.
        mediaPlaylistManager.setLastGoodParameters(savedProgress?.position ?: 0L, savedPosition)
    }

    /**
     * Compares the full item lists, which is stricter than the content check loadPlaylist uses.
     */
    private fun isCachedPlaylistEqualToManagerPlaylist(): Boolean =
        mediaPlaylistItems.playlistEquals(mediaPlaylistManager.itemList)


    /**
     * Switches to the new asset's download status each time the entry changes, and to an empty
     * LiveData when the entry is null.
     */
    val downloaded: LiveData<Boolean> = entryInfoLiveData.switchMap {
        return@switchMap if (it == null) {
            AbsentLiveData.create()
        } else {
            mediaRepository.getDownloadedStatus(it.asset.assetId)
        }
    }
    /**
     * Same switching as downloaded, but for the asset's install progress.
     */
    val downloadProgress: LiveData<InstallProgress> = entryInfoLiveData.switchMap {
        return@switchMap if (it == null) {
            AbsentLiveData.create()
        } else {
            downloadManager.getInstallStatusLiveData(it.asset.assetId)
        }
    }


    /**
     * Handler to capture analytics
     */
    private val presentationAnalytics = PresentationAnalytics(
        startTime = System.currentTimeMillis()
    )
    /**
     * Its init runs when this property is initialised, so a session already connected when the
     * screen opens is counted as a cast use.
     */
    private val analyticsCastSessionListener = object : CastSessionListener {

        init {
            if (castManager.isConnected) {
                presentationAnalytics.chromecastUtilized = true
            }
        }

        // Only new connections count; resumed sessions do not set the flag.
        override fun onCastDeviceConnected(resumed: Boolean) {
            if (!presentationAnalytics.chromecastUtilized && !resumed) {
                presentationAnalytics.chromecastUtilized = true
            }
        }

    }

    /**
     * Declared after the listener so that it is already initialised when registered.
     */
    init {
        castManager.registerCastSessionListener(analyticsCastSessionListener)
    }

    /**
     * Screen actions sent through BaseViewModel's sendEvent.
     */
    sealed class Event {
        data class ShowAddToCollection(val asset: Asset, val collectionType: CollectionType) : Event()
        object ShowRemoveDialog : Event()
        data class ShowShare(val asset: Asset) : Event()
    }

    /**
     * Delivered to the list through listEventChannel.
     */
    sealed class ListEvent {
        data class ScrollEvent(val position: Int) : ListEvent()
        data class RepeatEvent(val repeatMode: Int?) : ListEvent()
    }

    /**
     * Delivered to the hosting screen through activityEventChannel.
     */
    sealed class ActivityEvent {
        data class ShowHidePlaylist(val show: Boolean) : ActivityEvent()
        object DismissView : ActivityEvent()
    }
}
