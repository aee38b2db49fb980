/*
 * Backs a detail screen for a single list entry. The entry id is read from the saved state and
 * loaded into a state flow of EntryInfo. Download status, install progress and favorite status
 * streams are all derived from that flow. User actions read the current EntryInfo, return early
 * while it is still null, and then call the repositories, the playlist manager or the download
 * manager. Screen-level requests go out as EntryEvent values on entryEventChannel, while
 * ExitMediaPlayer goes through the base class event path. Playback and trim-asset loading run only
 * once selectedId matches the loaded entry.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.download.InstallProgress
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.medialibrary.util.DownloadedMediaUtil
import org.valnoria.mobile.coroutine.channel.ViewModelChannel
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.network.NetworkUtil

/**
 * Also acts as its own CoroutineScope, built from Dispatchers.Default plus job, so launch calls
 * made directly on it (as in seek) are separate from viewModelScope.
 */
class EntryDetailViewModel @Inject constructor(
    private val presentationRepository: PresentationRepository,
    internal val listEntryRepository: ListEntryRepository,
    internal val mediaRepository: MediaRepository,
    internal val favoriteRepository: FavoriteRepository,
    private val mediaPlaylistManager: MediaPlaylistManager,
    internal val downloadManager: LMLDownloadManager,
    private val downloadedMediaUtil: DownloadedMediaUtil,
    private val networkUtil: NetworkUtil,
    private val prefs: Prefs,
    private val castManager: CastManager,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<EntryDetailViewModel.Event>(), CoroutineScope {


    /**
     * Carries one-off requests for the screen; sendEntryEvent sends on viewModelScope so callers
     * never suspend.
     */
    private val _entryEventChannel =  ViewModelChannel<EntryEvent>(this)
    val entryEventChannel: ReceiveChannel<EntryEvent> = _entryEventChannel

    /**
     * Saved-state value under ARG_ENTRY_ID; it can be null until the id is set, and the loader
     * drops nulls.
     */
    private val entryIdLiveData = savedStateHandle.getLiveData<String>(ARG_ENTRY_ID)

    /**
     * Gates play, loadFramesFromVideo and loadTrimAssets: they act only when this equals the
     * loaded entry's id.
     */
    private var selectedId: String = ""

    /**
     * Stays null until the first EntryInfo arrives, so entryInfoFlow emits nothing before then and
     * entryInfo makes every action return early.
     */
    internal val _entryInfoStateFlow = MutableStateFlow<EntryInfo?>(null)
    val entryInfoFlow: Flow<EntryInfo> = _entryInfoStateFlow.filterNotNull()
    val entryInfo: EntryInfo? get() = _entryInfoStateFlow.value

    /**
     * The pending seek and the custom scope's job are cancelled before the channel is closed, so
     * no delayed seek fires after teardown.
     */
    override fun onCleared() {
        trimSeekJob?.cancel()
        job.cancel()
        _entryEventChannel.close()

        super.onCleared()
    }

    private fun sendEntryEvent(event: EntryEvent) = viewModelScope.launch {
        _entryEventChannel.send(event)
    }

    /**
     * If the matching entry is already loaded, trim assets are requested right away; otherwise
     * only the id is stored.
     */
    fun setSelectedId(entryId: String) {
        selectedId = entryId

        val entryInfo = _entryInfoStateFlow.value ?: return
        if (selectedId == entryInfo.entry.entryId) {
            loadTrimAssets()
        }
    }

    // Keeps the entry info state in sync with the entry id held in the saved state
    val findEntryInfoJob: Job = entryIdLiveData.asFlow()
        .filterNotNull()
        .transformLatest { emitAll(listEntryRepository.findEntryInfo(it)) }
        .map { _entryInfoStateFlow.value = it }
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    /**
     * Starts false and changes only while downloadedFlow is being collected, because the update
     * happens in its onEach; toggleDownload and removeDownload read this cached value.
     */
    private val _downloadedStateFlow = MutableStateFlow(false)

    /**
     * transformLatest drops the previous asset's status stream whenever a new EntryInfo arrives,
     * so only the current asset is reported.
     */
    val downloadedFlow: Flow<Boolean> = entryInfoFlow.transformLatest { emitAll(mediaRepository.getDownloadedStatus(it.asset.assetId).asFlow()) }
        .onEach { _downloadedStateFlow.value = it }
    val downloadProgressFlow: Flow<InstallProgress> = entryInfoFlow.transformLatest { emitAll(downloadManager.getInstallStatusLiveData(it.asset.assetId).asFlow()) }

    /**
     * Holds null until it has an active observer and a first emission, which makes toggleFavorite
     * do nothing in that window.
     */
    val favoriteLiveData = entryInfoFlow.filterNotNull()
        .transformLatest { emitAll(favoriteRepository.getFavoriteStatusFlow(it.asset.assetId)) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * Audio and video play only from the play button, while images and text play only from other
     * taps; any other asset type throws.
     */
    fun onPlayClick(fromPlayButton: Boolean) {
        val entryInfo = entryInfo ?: return
        when (entryInfo.asset.assetType) {
            is MediaType.Audio, MediaType.Video -> {
                if (fromPlayButton) {
                    // Equal start and end means the trim leaves nothing to play, so the user is
                    // told instead of starting playback. An end of 0 or less means not trimmed.
                    if (entryInfo.entry.endPosition > 0L && entryInfo.entry.startPosition == entryInfo.entry.endPosition) {
                        sendEntryEvent(EntryEvent.ShowZeroTrim)
                    } else {
                        mediaPlaylistManager.setPlayerType(PlayerType.FULL)
                        play()
                    }
                }
            }
            is MediaType.Image, MediaType.Text -> {
                if (!fromPlayButton) {
                    play()
                }
            }
            else -> throw IllegalStateException("Invalid AssetType: [${entryInfo.asset.assetType}]")
        }
    }

    /**
     * Does nothing until setSelectedId has chosen this entry.
     */
    fun play(startPaused: Boolean = false, ignoreMetered: Boolean = false) {
        val entryInfo = entryInfo ?: return
        if (selectedId == entryInfo.entry.entryId) {
            mediaPlaylistManager.play(entryInfo, startPaused = startPaused, ignoreMetered = ignoreMetered)
        }
    }

    fun toggleFavorite() {
        val asset = entryInfo?.asset ?: return
        // The new value is the inverse of the last observed status, so toggling needs a status
        // that has already been observed.
        val isFavorite = favoriteLiveData.value ?: return
        favoriteRepository.setFavorite(asset.assetId, !isFavorite)
    }

    /**
     * Removal is not done here: ShowRemoveDialog asks the screen to confirm, and the confirmation
     * then calls removeDownload.
     */
    fun toggleDownload() {
        val asset = entryInfo?.asset ?: return
        val downloaded = _downloadedStateFlow.value
        when (downloaded) {
            true -> {
                sendEntryEvent(EntryEvent.ShowRemoveDialog)
            }
            false -> {
                downloadManager.downloadAsset(asset.assetId)
            }
        }
    }

    fun share() {
        val asset = entryInfo?.asset ?: return
        sendEntryEvent(EntryEvent.ShowShare(asset))
    }

    fun removeDownload() {
        val asset = entryInfo?.asset ?: return
        // Rechecks the cached flag, so a confirmation that arrives after the download state has
        // changed deletes nothing.
        if (_downloadedStateFlow.value == true) {
            downloadManager.deleteAsset(asset.assetId)
        }
    }

    fun setNotes(notes: String) {
        val entry = entryInfo?.entry ?: return
        // Skips the repository write when the text is unchanged.
        if (entry.notes != notes) {
            presentationRepository.updateNotes(entry.entryId, notes)
        }
    }

    fun setTrimPositions(start: Long, end: Long) {
        val entry = entryInfo?.entry ?: return
        when (entry.assetType) {
            is MediaType.Audio, MediaType.Video -> {
                // The loaded entry is updated in place, so entryInfo reflects the new trim before
                // the repository stores it.
                entry.startPosition = start
                entry.endPosition = end
                presentationRepository.updateTrimPositions(entry, start, end)

                // Equal positions leave no playable range, so the player is asked to close.
                if (start == end) {
                    sendEvent(Event.ExitMediaPlayer)
                }
            }
            else -> {}
        }
    }

    fun loadFramesFromVideo() {
        val entryInfo = entryInfo ?: return
        val asset = entryInfo.asset

        if (asset.assetType !is MediaType.Video) {
            return
        }

        if (selectedId != entryInfo.entry.entryId) {
            return
        }

        sendEntryEvent(EntryEvent.LoadVideoFrames(asset))
    }

    private var trimSeekJob: Job? = null
    /**
     * Any playing media is paused first. Slider 0 also seeks to the time and updates the trim with
     * true, and slider 1 updates it with false. Any other slider value only pauses.
     */
    fun trimSeek(slider: Int, time: Long, delay: Boolean) {
        if (mediaPlaylistManager.currentPlaybackState == PlaybackState.PLAYING) {
            mediaPlaylistManager.invokePausePlay()
        }

        if (slider == 0) {
            seek(time, delay)
        }

        val entryId = entryInfo?.entry?.entryId
        when (slider) {
            0 -> {
                entryId?.let { mediaPlaylistManager.updateTrim(it, time, true) }
            }
            1 -> {
                entryId?.let { mediaPlaylistManager.updateTrim(it, time, false) }
            }
        }
    }

    /**
     * Each call cancels any seek that is still pending. With delaySeek, calls at 0 ms, 400 ms and
     * 900 ms produce a single seek at 1900 ms using the last time.
     */
    private fun seek(time: Long, delaySeek: Boolean) {
        trimSeekJob?.cancel()
        if (delaySeek) {
            trimSeekJob = launch(Dispatchers.Main) {
                delay(TRIM_SEEK_DELAY)
                mediaPlaylistManager.invokeSeekEnded(time, true)
            }
        } else {
            mediaPlaylistManager.invokeSeekEnded(time, true)
        }
    }

    /**
     * Asks the screen for video frames or the sound file depending on the asset type; other types
     * and non-selected entries get nothing.
     */
    fun loadTrimAssets() {
        val entryInfo = entryInfo ?: return

        if (entryInfo.entry.entryId == selectedId) {
            when (entryInfo.asset.assetType) {
                is MediaType.Video -> sendEntryEvent(EntryEvent.LoadVideoFrames(entryInfo.asset))
                is MediaType.Audio -> sendEntryEvent(EntryEvent.LoadSoundFile(entryInfo.asset))
                else -> { }
            }
        }
    }

    fun addToCollection(collectionType: CollectionType) {
        val asset = entryInfo?.asset ?: return
        sendEntryEvent(EntryEvent.ShowAddToCollection(asset, collectionType))
    }

    /**
     * Requests the screen handles itself, such as loading trim previews or showing share,
     * collection and confirmation UI.
     */
    sealed class EntryEvent {
        data class LoadVideoFrames(val asset: Asset) : EntryEvent()
        data class LoadSoundFile(val asset: Asset) : EntryEvent()
        data class ShowShare(val asset: Asset) : EntryEvent()
        data class ShowAddToCollection(val asset: Asset, val collectionType: CollectionType) : EntryEvent()
        object ShowRemoveDialog : EntryEvent()
        object ShowZeroTrim : EntryEvent()
    }

    sealed class Event {
        object ExitMediaPlayer : Event()
    }

    /**
     * Parent of coroutines launched through this scope; once onCleared cancels it, new launches on
     * the scope no longer run.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job


    companion object {
        private const val ARG_ENTRY_ID = "entryId"

        /**
         * Debounce window in milliseconds for delayed trim seeks.
         */
        private const val TRIM_SEEK_DELAY = 1000L
    }
}
