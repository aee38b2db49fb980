/*
 * Singleton playlist manager built on the shared DefaultPlaylistManager. It copies the playlist,
 * current item, playback state, progress and shuffle order into StateFlows, and checks download
 * and network state before playback starts. The public play overloads turn entries or assets into
 * MediaPlaylistItem values. A request then passes a list-level availability check, then
 * loadPlaylist, then a per-item check, and only then reaches the base play; a refused request is
 * sent as an Event on eventChannel instead. Both checks share ignoreMeteredForCurrentPlaylist, so
 * once a playlist is accepted on metered data its later items skip the warning. The class also
 * holds one mini and one full video API slot and switches which one is attached, under a lock,
 * then asks the media service to refresh.
 */
package org.valnoria.medialibrary.media.manager

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.data.indexOfEntry
import org.valnoria.medialibrary.media.data.playlistEquals
import org.valnoria.medialibrary.media.service.MediaPlaylistService
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.data.entry.mapToMediaPlaylistItem
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.asset.mapToMediaPlaylistItem
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.util.DownloadedMediaUtil
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.player.BaseMediaApi
import org.valnoria.mobile.media.playlistcore.api.player.VideoApi
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager
import org.valnoria.mobile.network.NetworkUtil
import timber.log.Timber

/**
 * Injected as one app-wide instance. The application and castManager arguments go only to the base
 * constructor; the other dependencies back the download, preference and network checks.
 */
@Singleton
class MediaPlaylistManager @Inject constructor(
    application: Application,
    castManager: CastManager,
    private val downloadedMediaUtil: DownloadedMediaUtil,
    private val prefs: Prefs,
    private val networkUtil: NetworkUtil,
) : DefaultPlaylistManager<MediaPlaylistItem>(application, castManager, MediaPlaylistService::class.java) {

    /**
     * Signals for the UI. The two warnings are sent instead of playing, and MediaPlaybackRequested
     * is sent after a playlist loads unpaused.
     */
    sealed class Event {
        object ShowMeteredWarning : Event()
        object ShowNoNetwork : Event()
        object MediaPlaybackRequested : Event()
    }

    /**
     * Slot for the mini player API. addMediaApi fills it only when it is empty, and clearMiniApi
     * empties it. Detaching the API from the base player with removeMiniApi leaves the slot set,
     * so setPlayerType can attach it again.
     */
    var miniVideoApi: BaseMediaApi<MediaPlaylistItem>? = null
        private set
    /**
     * Full-screen counterpart of miniVideoApi with the same slot rules; clearFullVideoApi empties
     * it and replaceFullVideoApi swaps it.
     */
    var fullVideoApi: BaseMediaApi<MediaPlaylistItem>? = null
        private set
    /**
     * Written in this class only by setLastGoodParameters and clearLastGoodParameters. Clearing
     * sets 0 and NO_POSITION (-1), which matches the list position's initial value.
     */
    var lastGoodPlaybackPosition: Long = 0L
    var lastGoodListPostiion: Int = -1

    var playingActivityIntent: Intent? = null
    /**
     * Built in constructControlIntents; until then refreshMediaPlayer does nothing.
     */
    private var refreshMediaPlayerIntent: Intent? = null

    /**
     * Created with the default rendezvous capacity, so each send waits until a collector receives
     * it; sendEvent runs every send in its own coroutine so callers do not block.
     */
    private val _eventChannel: Channel<Event> = Channel()
    val eventChannel: ReceiveChannel<Event> = _eventChannel

    /**
     * The current PlayerType for the player
     */
    private val _mediaPlayerTypeStateFlow: MutableStateFlow<PlayerType> = MutableStateFlow(PlayerType.NONE)

    /**
     * A one-time read returns a snapshot and misses later switches made by setPlayerType.
     */
    @Deprecated("Use mediaPlayerTypeFlow instead to react to mediaPlayerType changes")
    val mediaPlayerType: PlayerType
        get() = _mediaPlayerTypeStateFlow.value

    val mediaPlayerTypeFlow: Flow<PlayerType> = _mediaPlayerTypeStateFlow

    /**
     * A list of all of the items to play
     */
    private val _itemListStateFlow: MutableStateFlow<List<MediaPlaylistItem>> = MutableStateFlow(emptyList())

    /**
     * A one-time read returns a snapshot and misses later loads or resets of the list.
     */
    @Deprecated("Use itemListFlow instead to react to itemList Changes")
    val itemList: List<MediaPlaylistItem>
        get() = _itemListStateFlow.value

    val itemListFlow: Flow<List<MediaPlaylistItem>> = _itemListStateFlow

    /**
     * Set by setParameters from the start index and by onPlaylistItemChanged. It is null when the
     * list is empty or the start index is out of range.
     */
    private val _currentItemStateFlow: MutableStateFlow<MediaPlaylistItem?> = MutableStateFlow(null)

    val currentItemFlow: Flow<MediaPlaylistItem?> = _currentItemStateFlow

    /**
     * Pairs the current item with its position in the current list.
     */
    data class CurrentItemAndIndex(val currentItem: MediaPlaylistItem?, val index: Int)

    /**
     * Recomputed whenever either the list or the current item changes. The index comes from
     * indexOfEntry on the latest list, so a new list with the same current item can give a
     * different index.
     */
    val currentItemAndIndexFlow: Flow<CurrentItemAndIndex> = combine(itemListFlow, _currentItemStateFlow) { itemList, currentItem ->
        CurrentItemAndIndex(currentItem, itemList.indexOfEntry(currentItem))
    }

    /**
     * The same index as currentItemAndIndexFlow, without the item.
     */
    val currentIndexFlow: Flow<Int> = combine(itemListFlow, _currentItemStateFlow) { itemList, currentItem ->
        itemList.indexOfEntry(currentItem)
    }

    /**
     * When shuffled, moves to the position stored one slot earlier in shuffleOrder rather than the
     * previous list index; the base class handles the unshuffled case.
     */
    override fun previous(): MediaPlaylistItem? {
        if (!isShuffled) {
            return super.previous()
        } else {
            setCurrentPosition(getPreviousShufflePosition())
            return currentItem
        }
    }

    /**
     * Finds the current list position inside shuffleOrder and returns the position stored one slot
     * earlier. With order [2, 0, 3, 1] and position 3 (slot 2) it returns 0. At slot 0 it returns
     * list[0], the current position itself, so it does not wrap to the end. It returns NO_POSITION
     * when there is no order or the current position is not in it.
     */
    private fun getPreviousShufflePosition(): Int {
        val list = shuffleOrder
        if (list == null) {
            return RecyclerView.NO_POSITION
        } else {
            val currentItemIndex = list.indexOf(getCurrentPosition())
            val newIndex = when {
                currentItemIndex == -1 -> RecyclerView.NO_POSITION
                currentItemIndex - 1 >= 0 && currentItemIndex - 1 <= list.lastIndex -> list[currentItemIndex - 1]
                else -> list[0]
            }
            return newIndex
        }
    }

    /**
     * Set true only by setupShuffledPlaylist with a non-empty list; reset() leaves it and
     * shuffleOrder unchanged.
     */
    private val _isShuffledStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isShuffled: Boolean
        get() = _isShuffledStateFlow.value

    val isShuffledFlow: Flow<Boolean> = _isShuffledStateFlow

    /**
     * A permutation of list positions that gives the play order while shuffled; null when not
     * shuffled.
     */
    private val _shuffleOrderStateFlow: MutableStateFlow<List<Int>?> = MutableStateFlow(null)
    val shuffleOrder: List<Int>?
        get() = _shuffleOrderStateFlow.value

    val shuffleOrderFlow: Flow<List<Int>?> = _shuffleOrderStateFlow

    /**
     * Mirrors every state reported to onPlaybackStateChanged, and reset() sets it to STOPPED.
     * setPlayerType and the clear methods read it to decide whether playback should resume.
     */
    private val _playbackStateFlow: MutableStateFlow<PlaybackState> = MutableStateFlow(PlaybackState.STOPPED)

    val playbackStateFlow: Flow<PlaybackState> = _playbackStateFlow

    /**
     * Derived from currentItemAndIndexFlow, so it carries the same index as currentIndexFlow.
     */
    val playlistPositionFlow: Flow<Int> = currentItemAndIndexFlow.map { it.index }

    /**
     * Last progress from onProgressUpdated. It is cleared to null when a new playlist loads or the
     * index changes, so refreshMediaPlayer and forcePlay then start from 0.
     */
    private val _mediaProgressStateFlow: MutableStateFlow<MediaProgress?> = MutableStateFlow(null)

    val mediaProgressFlow: Flow<MediaProgress?> = _mediaProgressStateFlow

    /**
     * Written by onPlaylistItemChanged and set back to false on reset.
     */
    private val _hasNextStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val hasNextFlow: Flow<Boolean> = _hasNextStateFlow

    private val _hasPreviousStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * When true, onPlaylistItemChanged replays the same position instead of advancing.
     */
    var repeatOne: Boolean = false

    /**
     * Makes player-type switches run one at a time.
     */
    private val setVideoPlayerTypeLock: Any = Any()
    /**
     * Once true, metered warnings are skipped for the loaded playlist. The list play overload
     * overwrites it with its argument, and both availability checks can only set it to true.
     * loadPlaylist sets it again on reload, and performPlay always passes true there, so a
     * playlist that got past the checks keeps it true.
     */
    private val ignoreMeteredForCurrentPlaylist: AtomicBoolean = AtomicBoolean(false)

    /**
     * Checks in order: no current position means no next; repeat means there is always a next;
     * shuffle asks for the next shuffled position; otherwise the next index must be below
     * itemCount. For example, position 2 of 3 items without repeat gives false.
     */
    override fun isNextAvailable(): Boolean {
        return when {
            currentPosition == RecyclerView.NO_POSITION -> false
            repeat -> true
            isShuffled -> getNextShufflePosition() != RecyclerView.NO_POSITION
            else -> currentPosition + 1 < itemCount
        }
    }

    /**
     * While shuffled, any current position found in shuffleOrder counts as having a previous,
     * since getPreviousShufflePosition falls back to the first slot.
     */
    override fun isPreviousAvailable(): Boolean {
        return if (isShuffled) {
            return getPreviousShufflePosition() != RecyclerView.NO_POSITION
        } else {
            super.isPreviousAvailable()
        }
    }

    /**
     * Seeks that end through the base class always go through trim clamping.
     */
    override fun invokeSeekEnded(seekPosition: Long) {
        invokeSeekEnded(seekPosition, false)
    }

    /**
     * Adds the refresh-player intent after the base class has built its control intents for the
     * same service class.
     */
    override fun constructControlIntents(mediaServiceClass: Class<*>, application: Application) {
        super.constructControlIntents(mediaServiceClass, application)
        refreshMediaPlayerIntent = Intent(application, mediaServiceClass).apply {
            action = "org.valnoria.medialibrary.media.refresh_media_player"
        }
    }

    /**
     * Checks to see if this is playable given its current network state. If it is,
     * then the playlist is loaded and played. If not, it does not load the playlist and
     * instead triggers the metered or no network dialog
     */
    fun play(
        items: List<MediaPlaylistItem>?,
        startPosition: Int,
        playbackPosition: Int,
        startPaused: Boolean,
        repeat: Boolean = false,
        autoAdvance: Boolean = true,
        ignoreMetered: Boolean = false,
    ) {
        // Resets the flag to this call's choice before checking, so a "continue" given for an
        // earlier playlist does not carry over.
        ignoreMeteredForCurrentPlaylist.set(ignoreMetered)
        checkAvailabilityAndPlay(items, startPosition, playbackPosition, startPaused, repeat, ignoreMetered)
    }

    /**
     * Base-class entry point; it goes through the overload above so the flag is reset and the
     * checks run.
     */
    override fun play(
        items: List<MediaPlaylistItem>?,
        startPosition: Int,
        playbackPosition: Int,
        startPaused: Boolean,
        repeat: Boolean,
        ignoreMetered: Boolean,
    ) {
        play(items, startPosition, playbackPosition, startPaused, repeat, autoAdvance = true, ignoreMetered)
    }

    /**
     * Maps each entry using the download helper and the overlay choice, then enters the list play
     * path. A mapped list plus six positional arguments match the override exactly, so that
     * overload is chosen.
     */
    fun play(
        items: List<EntryInfo>?,
        startPosition: Int = 0,
        playbackPosition: Int = 0,
        startPaused: Boolean = true,
        repeat: Boolean = false,
        ignoreMetered: Boolean = false,
        displayOverlay: Boolean = false,
        autoAdvance: Boolean = true,
    ) {
        val playListItems = items?.map {
            it.mapToMediaPlaylistItem(downloadedMediaUtil, displayOverlay)
        }
        play(playListItems, startPosition, playbackPosition, startPaused, repeat, ignoreMetered)
    }

    /**
     * Wraps the single mapped entry in a one-item list; a null entry reaches
     * checkAvailabilityAndPlay as a null list.
     */
    fun play(
        item: EntryInfo?,
        startPosition: Int = 0,
        playbackPosition: Int = 0,
        startPaused: Boolean = true,
        repeat: Boolean = false,
        ignoreMetered: Boolean = false,
        displayOverlay: Boolean = false,
    ) {
        val playListItem = item?.mapToMediaPlaylistItem(downloadedMediaUtil, displayOverlay)
        play(playListItem?.let { listOf(it) }, startPosition, playbackPosition, startPaused, repeat, ignoreMetered)
    }

    /**
     * Same as the entry overload, but maps an Asset; a null asset becomes a null list.
     */
    fun play(
        asset: Asset?,
        startPosition: Int = 0,
        playbackPosition: Int = 0,
        startPaused: Boolean = true,
        repeat: Boolean = false,
        ignoreMetered: Boolean = false,
        displayOverlay: Boolean = false,
    ) {
        val playListItem = asset?.mapToMediaPlaylistItem(downloadedMediaUtil, displayOverlay)
        play(playListItem?.let { listOf(it) }, startPosition, playbackPosition, startPaused, repeat, ignoreMetered)
    }

    /**
     * List-level gate. It plays without any network check when every item is downloaded, or when a
     * single item matches the loaded asset. Otherwise the checks run in order: no connection
     * warns; the prefs warning turned off plays; a set ignore flag plays; an unmetered network
     * plays; on a metered network it warns unless every item is available for metered use. For
     * example: connected, prefs warning on, flag off, metered, one item unavailable means
     * ShowMeteredWarning is sent and nothing loads.
     */
    private fun checkAvailabilityAndPlay(
        items: List<MediaPlaylistItem>?,
        startPosition: Int,
        playbackPosition: Int,
        startPaused: Boolean,
        repeat: Boolean,
        ignoreMetered: Boolean,
    ) {
        if (items == null) {
            // A null list skips every check and goes straight to the base play with ignoreMetered
            // true.
            return super.play(items, startPosition, playbackPosition, startPaused, repeat, true)
        }

        // An empty list gives true here, because all on an empty list is true, so it plays at
        // once.
        val isPlaylistDownloaded = items.all { downloadedMediaUtil.isMediaDownloaded(it.asset) }
        val currentItem = currentItem
        when {
            isPlaylistDownloaded || (items.size == 1 && items[0].isSameAsset(currentItem)) -> {
                // All downloaded or same asset already loaded, play
                performPlay(items, startPosition, playbackPosition, startPaused, repeat)
                return
            }

            else -> {
                val isConnected = networkUtil.isConnected()
                val isActiveNetworkMetered = networkUtil.isActiveNetworkMetered
                // Sets the flag before the checks so the flag branch below sees it.
                if (ignoreMetered) {
                    ignoreMeteredForCurrentPlaylist.set(true)
                }

                when {
                    !isConnected -> {
                        // No network, warn
                        sendEvent(Event.ShowNoNetwork)
                        return
                    }

                    !prefs.warnStreamingCellData -> {
                        // Not warning, play
                        performPlay(items, startPosition, playbackPosition, startPaused, repeat)
                        return
                    }

                    ignoreMeteredForCurrentPlaylist.get() -> {
                        // User pressed continue, play
                        performPlay(items, startPosition, playbackPosition, startPaused, repeat)
                    }

                    !isActiveNetworkMetered -> {
                        // Not metered network, play
                        performPlay(items, startPosition, playbackPosition, startPaused, repeat)
                        return
                    }

                    !items.all { downloadedMediaUtil.isAssetAvailableForMetered(it.asset) } -> {
                        // Not all fully downloaded, warn
                        sendEvent(Event.ShowMeteredWarning)
                        return
                    }

                    else -> {
                        // All fully downloaded, play
                        performPlay(items, startPosition, playbackPosition, startPaused, repeat)
                    }
                }
            }
        }
    }

    /**
     * Always forces a reload, so even an equal playlist restarts at the requested position. It
     * passes ignoreMetered true because the caller has already cleared the checks.
     */
    private fun performPlay(
        items: List<MediaPlaylistItem>?,
        startPosition: Int,
        playbackPosition: Int,
        startPaused: Boolean,
        repeat: Boolean,
    ) {
        loadPlaylist(items, startPosition, playbackPosition, startPaused, repeat, forceReload = true, ignoreMetered = true)
        // Only an unpaused start asks the UI to show playback.
        if (!startPaused) {
            sendEvent(Event.MediaPlaybackRequested)
        }
    }

    /**
     * Reloads when forced or when the list differs by playlistEquals. A reload clears old
     * progress, stores the flag, sets the items and current item, rebuilds or clears the shuffle
     * order, then starts at seekPosition through the per-item check. An equal list only moves to
     * startItemIndex when that differs from the current position; otherwise nothing happens.
     */
    fun loadPlaylist(
        playlist: List<MediaPlaylistItem>?,
        startItemIndex: Int = 0,
        seekPosition: Int = 0,
        startPaused: Boolean = true,
        repeat: Boolean = false,
        forceReload: Boolean = false,
        ignoreMetered: Boolean = false,
        shuffle: Boolean = false,
    ) {
        val activePlaylist = _itemListStateFlow.value
        if (forceReload || !activePlaylist.playlistEquals(playlist)) {
            Timber.d("Loading new playlist with ${playlist?.size ?: 0} items. startItemIndex = $startItemIndex. startPaused = $startPaused")
            _mediaProgressStateFlow.value = null
            ignoreMeteredForCurrentPlaylist.set(ignoreMetered)
            setParameters(playlist, startItemIndex, repeat)
            // Runs after setParameters so the shuffle order is built from the new list's size.
            setShuffled(shuffle, startItemIndex)
            play(seekPosition.toLong(), startPaused, ignoreMetered)
        } else if (startItemIndex != currentPosition) {
            play(startItemIndex, startPaused = startPaused, ignoreMetered = true)
        }
    }

    /**
     * Turning shuffle off clears the order. Turning it on shuffles all positions and puts
     * startItemIndex first. If none is given, it puts the current position first when playing;
     * otherwise the first slot is random.
     */
    fun setShuffled(shuffle: Boolean, startItemIndex: Int? = null) {
        if (!shuffle) {
            setupShuffledPlaylist(0)
        } else {
            setupShuffledPlaylist(
                _itemListStateFlow.value.size,
                startItemIndex ?: if (isPlaying) {
                    currentPosition
                } else {
                    null
                }
            )
        }
    }

    /**
     * A size of 0 or less turns shuffling off. Otherwise it builds a random permutation of 0 until
     * listSize and moves a valid start index to the front. For example, size 4 with start 2 gives
     * [2, then 0, 1, 3 in random order]. An out-of-range start leaves the permutation as shuffled.
     */
    private fun setupShuffledPlaylist(listSize: Int, startItemIndex: Int? = null) {
        if (listSize <= 0) {
            _isShuffledStateFlow.value = false
            _shuffleOrderStateFlow.value = null
            return
        }

        val shuffleOrder = (0 until listSize).shuffled().let { list ->
            if (startItemIndex != null && startItemIndex >= 0 && startItemIndex < listSize) {
                listOf(startItemIndex).plus(list.minus(startItemIndex))
            } else {
                list
            }
        }
        _shuffleOrderStateFlow.value = shuffleOrder
        _isShuffledStateFlow.value = true
    }

    /**
     * Asks the media service to reload the player at the last known position (0 when there is
     * none), paused unless isPlaying is true. setPlayerType calls it after switching the video
     * API.
     */
    fun refreshMediaPlayer(isPlaying: Boolean = false) {
        refreshMediaPlayerIntent?.apply {
            putExtra("org.valnoria.mobile.media.playlistcore.seek_position", _mediaProgressStateFlow.value?.position ?: 0L)
            putExtra("org.valnoria.mobile.media.playlistcore.start_paused", !isPlaying)
            application.startService(this)
        }
    }

    /**
     * Adds the API to the base class's player list only; the mini and full slots are not touched.
     */
    fun addMediaApi(mediaApi: BaseMediaApi<MediaPlaylistItem>) {
        mediaPlayers.add(mediaApi)
    }

    /**
     * Copies the base parameters into the list and current-item flows. getOrNull turns an
     * out-of-range start, such as 5 on a 3-item list, into a null current item instead of an
     * exception.
     */
    override fun setParameters(items: List<MediaPlaylistItem>?, startPosition: Int, repeat: Boolean, autoAdvance: Boolean) {
        super.setParameters(items, startPosition, repeat, autoAdvance)
        if (items == null) {
            _itemListStateFlow.value = emptyList()
            _currentItemStateFlow.value = null
        } else {
            _itemListStateFlow.value = items
            _currentItemStateFlow.value = items.getOrNull(startPosition)
        }
    }

    /**
     * Fills the slot for apiType only when it is empty, and logs an error otherwise. When
     * setAsCurrentApi is true, setPlayerType runs whether or not the slot took this API, and it
     * changes nothing if apiType is already current.
     */
    fun addMediaApi(
        mediaApi: BaseMediaApi<MediaPlaylistItem>,
        apiType: PlayerType,
        setAsCurrentApi: Boolean = true,
    ) {
        when (apiType) {
            PlayerType.MINI -> if (miniVideoApi == null) {
                miniVideoApi = mediaApi
            } else {
                Timber.e("Attempted to add another miniVideoApi. Use setVideoPlayerType instead or clear the current miniVideoApi first.")
            }

            PlayerType.FULL -> if (fullVideoApi == null) {
                fullVideoApi = mediaApi
            } else {
                Timber.e("Attempted to add another fullVideoApi. Use setVideoPlayerType instead or clear the current fullVideoApi first.")
            }

            else -> Timber.e("Unable to add a mediaApi of type VideoPlayerType.NONE")
        }
        if (setAsCurrentApi) {
            setPlayerType(apiType)
        }
    }

    /**
     * Sets the current VideoPlayerType. This will change the media player and UI accordingly
     */
    fun setPlayerType(
        apiType: PlayerType,
        isPlaying: Boolean = _playbackStateFlow.value == PlaybackState.PLAYING,
    ): Boolean {
        // The lock keeps two switches from interleaving their removals and additions. Returns true
        // only when the type changed. MINI and FULL need their slot filled and return false
        // without changes if it is empty. Otherwise they detach both video APIs, attach the chosen
        // one and refresh the service with isPlaying. NONE detaches both and does not refresh. The
        // cast requires the stored API to be a VideoApi.
        synchronized(setVideoPlayerTypeLock) {
            if (apiType != _mediaPlayerTypeStateFlow.value) {
                Timber.d("Setting media player type to $apiType")
                when (apiType) {
                    PlayerType.MINI -> {
                        val mediaApi = miniVideoApi ?: run {
                            Timber.e("Requested to open VideoPlayerType.MINI but no miniVideoApi is set")
                            return false
                        }
                        Timber.d("Using mediaPlayer $mediaApi\n\twith VideoView ${(mediaApi as? VideoApi<MediaPlaylistItem>)?.videoView}")
                        // Both are detached first, so only the chosen video API stays attached to
                        // the base player.
                        removeFullVideoApi()
                        removeMiniApi()
                        addVideoApi(mediaApi as VideoApi<MediaPlaylistItem>)
                        _mediaPlayerTypeStateFlow.value = apiType
                        // The refresh runs only after the new API is attached and the type
                        // recorded, and it resumes at the last progress position.
                        refreshMediaPlayer(isPlaying)
                    }

                    PlayerType.FULL -> {
                        val mediaApi = fullVideoApi ?: run {
                            Timber.e("Requested to open VideoPlayerType.FULL but no fullVideoApi is set")
                            return false
                        }
                        Timber.d("Using mediaPlayer $mediaApi\n\twith VideoView ${(mediaApi as? VideoApi<MediaPlaylistItem>)?.videoView}")
                        removeMiniApi()
                        removeFullVideoApi()
                        addVideoApi(mediaApi as VideoApi<MediaPlaylistItem>)
                        _mediaPlayerTypeStateFlow.value = apiType
                        refreshMediaPlayer(isPlaying)
                    }

                    PlayerType.NONE -> {
                        removeMiniApi()
                        removeFullVideoApi()
                        _mediaPlayerTypeStateFlow.value = apiType
                    }
                }
                return true
            }
            Timber.d("Player type is already $apiType")
            return false
        }
    }

    /**
     * Detaches the API from the base player but keeps miniVideoApi set.
     */
    fun removeMiniApi() {
        miniVideoApi?.apply {
            removeVideoApi(this as VideoApi<MediaPlaylistItem>)
        }
    }

    /**
     * Stops the mini player only when it is the active one and playing. It then releases or resets
     * it, detaches it and empties the slot. Both checks are read first, so if mini was active the
     * type falls back to NONE afterwards.
     */
    fun clearMiniApi(release: Boolean = true) {
        val isPlaying = _playbackStateFlow.value == PlaybackState.PLAYING
        val isMiniType = _mediaPlayerTypeStateFlow.value == PlayerType.MINI
        if (isPlaying && isMiniType) {
            miniVideoApi?.stop()
        }
        if (release) {
            miniVideoApi?.release()
        } else {
            miniVideoApi?.reset()
        }
        removeMiniApi()
        miniVideoApi = null
        if (isMiniType) {
            setPlayerType(PlayerType.NONE)
        }
    }

    /**
     * Clears the old full API and adds the new one. When the new API becomes current, resetToMini
     * is forced off, so clearing drops to NONE and setPlayerType(FULL) then sees a real change.
     * For example, with FULL active and setAsCurrentApi true: the clear sets NONE, then the add
     * switches back to FULL with the new API.
     */
    fun replaceFullVideoApi(
        mediaApi: BaseMediaApi<MediaPlaylistItem>,
        releaseOldVideoApi: Boolean = true,
        setAsCurrentApi: Boolean = true,
        resetToMini: Boolean = true,
    ) {
        clearFullVideoApi(resetToMini && !setAsCurrentApi, releaseOldVideoApi)
        addMediaApi(mediaApi, PlayerType.FULL, setAsCurrentApi)
    }

    /**
     * Pauses rather than stops when the full player is active and playing, optionally releases it,
     * then detaches it and empties the slot. If full was active, it falls back to MINI when a mini
     * API is stored, passing the earlier isPlaying so the mini player resumes. Otherwise it falls
     * back to NONE.
     */
    fun clearFullVideoApi(
        resetToMini: Boolean = true,
        release: Boolean = true,
    ) {
        val isPlaying = _playbackStateFlow.value == PlaybackState.PLAYING
        val isFullType = _mediaPlayerTypeStateFlow.value == PlayerType.FULL
        if (isPlaying && isFullType) {
            fullVideoApi?.pause()
        }
        if (release) {
            fullVideoApi?.release()
        }
        removeFullVideoApi()
        fullVideoApi = null
        if (isFullType) {
            if (resetToMini) {
                setPlayerType(if (miniVideoApi != null) PlayerType.MINI else PlayerType.NONE, isPlaying)
            } else {
                setPlayerType(PlayerType.NONE)
            }
        }
    }

    /**
     * Clears the base state, the items and the mirrored flows. Shuffle state, player type, API
     * slots and the ignore flag are kept.
     */
    override fun reset() {
        super.reset()
        items = null
        resetStateFlows()
    }

    private fun resetStateFlows() {
        _itemListStateFlow.value = emptyList()
        _playbackStateFlow.value = PlaybackState.STOPPED
        _currentItemStateFlow.value = null
        _mediaProgressStateFlow.value = null
        _hasPreviousStateFlow.value = false
        _hasNextStateFlow.value = false
    }

    private fun removeFullVideoApi() {
        fullVideoApi?.apply {
            removeVideoApi(this as VideoApi<MediaPlaylistItem>)
        }
    }

    fun removeMediaApi(mediaApi: BaseMediaApi<MediaPlaylistItem>) {
        mediaPlayers.remove(mediaApi)
    }

    /**
     * Casting is always allowed for this manager.
     */
    override fun getCastEnabled(): Boolean {
        return true
    }

    /**
     * With trimming on, the seek is clamped into the current entry's startPosition..endPosition
     * window when endPosition is above 0. For example, with a window of 5000..20000: 25000 becomes
     * 20000, 3000 becomes 5000 and 12000 stays. With no current entry, or an endPosition of 0 or
     * less, the seek passes through unchanged.
     */
    fun invokeSeekEnded(seekPosition: Long, ignoreTrimPositions: Boolean) {
        var newSeekPosition = seekPosition
        if (!ignoreTrimPositions) {
            val entry = currentItem?.entry ?: return super.invokeSeekEnded(seekPosition)
            if (entry.endPosition > 0L) {
                newSeekPosition = when {
                    newSeekPosition < entry.startPosition -> entry.startPosition
                    newSeekPosition > entry.endPosition -> entry.endPosition
                    else -> newSeekPosition
                }
            } else {
                return super.invokeSeekEnded(seekPosition)
            }
        }
        super.invokeSeekEnded(newSeekPosition)
    }

    /**
     * Edits the trim window in place on the current item's entry, and only when entryId matches;
     * other ids are ignored. The next seek clamps to the new bound.
     */
    fun updateTrim(entryId: String, time: Long, start: Boolean) {
        currentItem?.entry?.also { entry ->
            if (entryId == entry.entryId) {
                if (start) {
                    entry.startPosition = time
                } else {
                    entry.endPosition = time
                }
            }
        }
    }

    fun setLastGoodParameters(playbackPosition: Long, listPostion: Int) {
        lastGoodListPostiion = listPostion
        lastGoodPlaybackPosition = playbackPosition
    }

    fun clearLastGoodParameters() {
        lastGoodPlaybackPosition = 0L
        lastGoodListPostiion = RecyclerView.NO_POSITION
    }

    /**
     * Mirrors every reported state, whatever the base class returns.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        _playbackStateFlow.value = playbackState
        return super.onPlaybackStateChanged(playbackState)
    }

    /**
     * Detects the player reporting the same item again while paused, when a next item, repeat or
     * repeat-one is available, and in that case starts the following item itself. The check runs
     * before the flows are updated because it compares against the item stored earlier. Returns
     * true if it advanced or if the base class handled the change.
     */
    override fun onPlaylistItemChanged(currentItem: MediaPlaylistItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        val isStoppedAtEndOfPlaylist = run {
            if (!repeatOne && !repeat && !hasNext) {
                return@run false
            }
            if (_currentItemStateFlow.value != currentItem) {
                return@run false
            }
            if (_playbackStateFlow.value != PlaybackState.PAUSED) {
                return@run false
            }
            true
        }
        _currentItemStateFlow.value = currentItem
        _hasNextStateFlow.value = hasNext
        _hasPreviousStateFlow.value = hasPrevious
        val superResult = super.onPlaylistItemChanged(currentItem, hasNext, hasPrevious)
        if (isStoppedAtEndOfPlaylist) {
            // Same item reported while paused: move on to the following item
            val newPos = when {
                repeatOne -> currentPosition
                repeat -> when (currentPosition) {
                    (items?.size ?: 0) - 1 -> 0
                    else -> currentPosition + 1
                }

                else -> currentPosition + 1
            }
            // Shuffle replaces the computed index with the next shuffled position, unless
            // repeatOne is set.
            val newShufflePos = when {
                repeatOne -> newPos
                isShuffled -> getNextShufflePosition()
                else -> newPos
            }
            // Reloads the whole list unpaused from position 0 with the metered check bypassed.
            play(items, newShufflePos, 0, false, repeat, true)
        }
        return isStoppedAtEndOfPlaylist || superResult
    }

    /**
     * Kept for refreshMediaPlayer and for resuming in setPlaylistIndex.
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        this._mediaProgressStateFlow.value = mediaProgress
        return super.onProgressUpdated(mediaProgress)
    }

    /**
     * Updates the playlist to the new position. This set up the new current stream for next and previous,
     * but does not play immediately unless [startLoadingItem] is true.
     */
    fun setPlaylistIndex(
        position: Int,
        startLoadingItem: Boolean = true,
        pausePlayback: Boolean = false,
        forcePlay: Boolean = false,
        ignoreMetered: Boolean = false,
    ) {
        // Moving to a new index pauses a playing item, moves the current position, drops old
        // progress and, if asked, starts the new item from 0. It starts unpaused when it was
        // playing and no pause was requested, or when forcePlay is set. For example, playing with
        // pausePlayback false gives startPaused false. The same index with forcePlay resumes a
        // non-playing item at the last progress.
        if (position != currentPosition) {
            val wasPlaying = currentPlaybackState == PlaybackState.PLAYING
            if (wasPlaying) {
                playlistHandler?.pause(false)
            }
            setParameters(items, position, repeat)
            _mediaProgressStateFlow.value = null
            if (startLoadingItem) {
                play(
                    seekPosition = 0L,
                    startPaused = (pausePlayback || !wasPlaying) && !forcePlay,
                    ignoreMetered = ignoreMetered,
                )
            }
        } else if (forcePlay && currentPlaybackState != PlaybackState.PLAYING) {
            play(_mediaProgressStateFlow.value?.position ?: 0L, startPaused = false, ignoreMetered = ignoreMetered)
        }
    }

    /**
     * Performs setPlaylistIndex and then starts the media stream from seek position
     */
    fun play(
        position: Int,
        seekStartPosition: Long = 0L,
        startPaused: Boolean = false,
        ignoreMetered: Boolean = false,
    ) {
        // Moves without loading, then plays through the per-item check. setPlaylistIndex pauses a
        // playing item first when the index changes.
        Timber.d("Playing item $position. startPaused = $startPaused")
        setPlaylistIndex(position, false)
        play(seekStartPosition, startPaused, ignoreMetered)
    }

    /**
     * Calls made through the base type still dispatch here and count as already cleared for
     * metered data.
     */
    @Deprecated(message = "Only use play with ignoreMetered parameter", replaceWith = ReplaceWith("play(seekPosition, startPaused, ignoreMetered)"), level = DeprecationLevel.ERROR)
    override fun play(seekPosition: Long, startPaused: Boolean) {
        play(seekPosition, startPaused, true)
    }

    /**
     * Begins playing the current asset at the given seekPosition, if the network state allows it.
     */
    fun play(
        seekPosition: Long,
        startPaused: Boolean,
        ignoreMetered: Boolean = false,
    ) {
        checkAvailabilityAndPlay(seekPosition, startPaused, ignoreMetered)
    }

    /**
     * Does nothing unless the state is PLAYING.
     */
    fun pause() {
        if (currentPlaybackState == PlaybackState.PLAYING) {
            invokePausePlay()
        }
    }

    /**
     * Needs both the shuffle flag and an order; without an order the base next is used.
     */
    override fun next(): MediaPlaylistItem? {
        val shuffleOrder = shuffleOrder
        if (isShuffled && shuffleOrder != null) {
            setCurrentPosition(getNextShufflePosition())
            return currentItem
        } else {
            return super.next()
        }
    }

    /**
     * Returns the position stored in the slot after the current one. At the last slot, repeat
     * wraps to slot 0; without repeat it gives NO_POSITION. For example, order [2, 0, 3, 1] at
     * position 1 gives 2 with repeat and NO_POSITION without. It also gives NO_POSITION when there
     * is no order or the current position is not in it.
     */
    private fun getNextShufflePosition(currentShuffleOrder: List<Int>? = shuffleOrder): Int {
        if (currentShuffleOrder == null) {
            return RecyclerView.NO_POSITION
        }
        val currentItemIndex = currentShuffleOrder.indexOf(getCurrentPosition())
        if (currentItemIndex == -1) {
            return RecyclerView.NO_POSITION
        }
        val newItemIndex = (currentItemIndex + 1).let { nextIndex ->
            if (nextIndex < currentShuffleOrder.size || !repeat) {
                nextIndex
            } else {
                0
            }
        }
        return when (newItemIndex) {
            in 0..currentShuffleOrder.lastIndex -> currentShuffleOrder[newItemIndex]
            else -> RecyclerView.NO_POSITION
        }
    }

    /**
     * Per-item gate for the current item. Downloaded assets play at once. Otherwise, no connection
     * warns. On a metered network it warns only when the prefs warning is on, the ignore flag is
     * off and the asset is not available for metered use. Every other case reaches the base play.
     */
    private fun checkAvailabilityAndPlay(
        seekPosition: Long,
        startPaused: Boolean,
        ignoreMetered: Boolean,
    ) {
        val asset = currentItem?.asset
        if (asset == null) {
            Timber.w("Trying to play with no item loaded")
            return
        }

        if (downloadedMediaUtil.isMediaDownloaded(asset)) {
            // Asset already downloaded
            super.play(seekPosition, startPaused)
            return
        }

        val isConnected = networkUtil.isConnected()
        val isActiveNetworkMetered = networkUtil.isActiveNetworkMetered
        // Set before the metered branch reads it.
        if (ignoreMetered) {
            ignoreMeteredForCurrentPlaylist.set(true)
        }

        when {
            !isConnected -> {
                // No network, warn
                sendEvent(Event.ShowNoNetwork)
                return
            }

            isActiveNetworkMetered -> {
                // We're metered and asset not downloaded
                when {
                    prefs.warnStreamingCellData && !ignoreMeteredForCurrentPlaylist.get() -> {
                        // Check to see if this asset is available for metered data
                        if (downloadedMediaUtil.isAssetAvailableForMetered(asset)) {
                            // It is available, play
                        } else {
                            // Not completely downloaded, warn
                            sendEvent(Event.ShowMeteredWarning)
                            return
                        }
                    }

                    else -> {
                        // Not warning (user preference) or we pressed continue, play
                        // Nothing to do here
                    }
                }
            }

            else -> {
                // Using unmetered network
                // Nothing to do here
            }
        }

        super.play(seekPosition, startPaused)
    }

    /**
     * Force refresh the media to update [displayOverlay] while keeping the current position
     */
    fun forceRefreshMedia(
        displayOverlay: Boolean,
        playbackPosition: Long,
    ) {
        // re-issue the play command at the same position with updated [displayOverlay]
        val lastGoodPlaylist = items?.map { item ->
            item.copy(displayOverlay = displayOverlay)
        }
        // Replays a copy of the list, each item carrying the new displayOverlay, at the current
        // index and the given position. It starts paused when the overlay is shown and keeps the
        // current ignore flag. playbackPosition must fit in an Int.
        val forceRefreshPosition = currentPosition
        play(
            items = lastGoodPlaylist,
            startPosition = forceRefreshPosition,
            playbackPosition = playbackPosition.toInt(),
            startPaused = displayOverlay,
            ignoreMetered = ignoreMeteredForCurrentPlaylist.get()
        )
    }

    /**
     * Launches a separate coroutine per event, so callers return at once; the event waits,
     * suspended, until something receives from eventChannel.
     */
    private fun sendEvent(event: Event): Job = GlobalScope.launch {
        _eventChannel.send(event)
    }

    companion object {
        const val VIDEO = 2
        const val IMAGE = 4
        const val TEXT = 8
    }
}
