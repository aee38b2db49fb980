/*
 * A ViewModel that turns deep-link URIs and tab selections into navigation Events, and listens to
 * MediaPlaylistManager for playback state, progress and item changes. It registers itself as both
 * listeners in init, unregisters in onCleared, and also reacts to player-type changes. Progress
 * callbacks keep the last progress and list position seen while playing. savePlaylist copies the
 * manager's items into mediaPlaylistItems and its LiveData, and reloadPlaylist hands that same
 * list back to the manager, so a save must happen first or the reload sets an empty list.
 */
package org.valnoria.medialibrary.ux.main

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener
import timber.log.Timber

/**
 * Acts as both the playlist and the progress listener; every callback returns false.
 */
class NavViewModel @Inject constructor(
        private val prefs: Prefs,
        private val mediaPlaylistManager: MediaPlaylistManager,
        private val playlistRepository: PlaylistRepository)
    : BaseViewModel<NavViewModel.Event>(), PlaylistListener<MediaPlaylistItem>, ProgressListener {

    // region Constants
    companion object {
        /**
         * Values matched against Uri.pathSegments[SEGMENT] in parseDeepLink.
         */
        const val COLLECTION = "collection"
        /**
         * Compared case-sensitively with the last path segment, not with pathSegments[PATH].
         */
        const val FEATURED = "featured-new"
        const val VIDEO = "video"
        const val AUDIO = "audio"
        const val IMAGE = "image"
        /**
         * Index into Uri.pathSegments; parseDeepLink ignores a path with fewer than three segments.
         */
        const val SEGMENT = 1
        /**
         * Index of the slug; for "/x/collection/rock-classics" the segments are ["x",
         * "collection", "rock-classics"], so SEGMENT gives "collection" and PATH gives
         * "rock-classics".
         */
        const val PATH = 2
    }
    // endregion

    //region Fields
    private var savedProgress : MediaProgress? = null

    /**
     * savePlaylist posts the mediaPlaylistItems list object itself, so observers hold the same
     * list that later saves clear and refill.
     */
    var mediaPlaylistItemsLiveData : MutableLiveData<List<MediaPlaylistItem>> = MutableLiveData()
    private val mediaPlaylistItems : MutableList<MediaPlaylistItem> = mutableListOf()
    /**
     * Stays -1 until a progress update arrives while playing.
     */
    private var savedPosition = -1

    /**
     * Called on PlaybackState.ERROR; does nothing unless a caller replaces it.
     */
    var onErrorListener: () -> Unit = {}

    /**
     * Bound to viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    private val mediaPlayerTypeJob : Job
    //endregion

    //region View Model Lifecycle
    init {
        mediaPlaylistManager.registerPlaylistListener(this)
        mediaPlaylistManager.registerProgressListener(this)
        
        // Each emission of a new player type re-sends the play/pause button event for the current
        // state, so a newly shown player gets the right button.
        mediaPlayerTypeJob = mediaPlaylistManager.mediaPlayerTypeFlow
            .onEach { onPlaybackStateChanged(mediaPlaylistManager.currentPlaybackState) }
            .launchIn(viewModelScope)
    }

    /**
     * Unregisters both listeners so the manager stops calling back into a cleared ViewModel.
     */
    override fun onCleared() {
        mediaPlaylistManager.unRegisterPlaylistListener(this)
        mediaPlaylistManager.unRegisterProgressListener(this)
        super.onCleared()
    }
    //endregion

    fun parseDeepLink(data: Uri?) {
        // A null Uri is ignored without logging.
        data?.let {
            val pathSeg = it.pathSegments
            // With exactly three segments this equals seoPath; with more, e.g.
            // "/a/collection/x/featured-new", it is the final one, so that link opens the main
            // browse screen.
            val path = it.lastPathSegment
            // A path with fewer than three segments is an unknown deep link.
            if (pathSeg.size <= PATH) {
                Timber.d("Unkown deeplink: $it")
                return
            }
            val seoPath = pathSeg[PATH]

            // Types are matched on the second segment; any other value is only logged.
            when (pathSeg[SEGMENT]) {
                COLLECTION -> {
                    if (path.equals(FEATURED, ignoreCase = false)) {
                        Timber.d("Deeplink Featured found")
                        sendEvent(Event.ShowMainBrowseFragment)
                    } else {
                        Timber.d("Deeplink browsable collection found $seoPath")
                        // The title comes from the slug, e.g. "rock-classics" gives "Rock
                        // Classics".
                        sendEvent(Event.ShowCollection(seoPath, prettifySeoPathToTitle(seoPath)))
                    }
                }

                AUDIO, IMAGE, VIDEO -> {
                    Timber.d("Deeplink single asset = ${pathSeg[SEGMENT]} $seoPath")
                    // The matched segment text ("audio", "image" or "video") is passed as the
                    // asset type.
                    sendEvent(Event.StartSingleAssetDetail(seoPath, pathSeg[SEGMENT]))
                }

                else -> Timber.d("Unkown deeplink: $it")
            }
        }
    }

    /**
     * Splits on "-" and upper-cases the first letter of each piece; a double dash leaves an empty
     * piece, which shows up as two spaces.
     */
    private fun prettifySeoPathToTitle(seoPath: String): String =
            seoPath.split("-").joinToString(" ") { s -> s.capitalize() }


    /**
     * Returns null until the first progress update recorded while playing.
     */
    fun getCurrentMediaProgress(): MediaProgress? {
        return savedProgress
    }

    fun playerPlayPauseClicked() {
        sendEvent(Event.PlayPauseEvent)
    }

    /**
     * Save the latest MediaProgress while playing.
     *
     * @param mediaProgress the next progress update event
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress) : Boolean {
        // Updates at position 0 or in any state other than PLAYING are skipped, so a stop or reset
        // does not overwrite the last good progress.
        if (mediaProgress.position > 0
                && mediaPlaylistManager.currentPlaybackState == PlaybackState.PLAYING) {
            savedProgress = mediaProgress
            savedPosition = mediaPlaylistManager.currentPosition
        }
        return false
    }

    private fun savePlaylist() {
        // Null items are skipped, and the list is replaced only when at least one item is found,
        // so an empty manager keeps the previous copy.
        if (mediaPlaylistManager.itemCount > 0) {
            val list = mutableListOf<MediaPlaylistItem>()
            for (i in 0 until mediaPlaylistManager.itemCount) {
                val item = mediaPlaylistManager.getItem(i)
                item?.let {
                    list.add(item)
                }
            }

            if (list.size > 0) {
                mediaPlaylistItems.clear()
                mediaPlaylistItems.addAll(list)
                mediaPlaylistItemsLiveData.postValue(mediaPlaylistItems)
            }
        }
    }

    private fun savedAndReloadMediaItems() {
        // Does nothing when the manager has no current item.
        val currItem = mediaPlaylistManager.currentItem ?: return

        // Runs on the IO dispatcher, which is why LiveData is updated with postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            currItem.entry?.entryId?.let { entryId ->
                if (playlistRepository.isInAValidPlaylist(entryId)) {
                    savePlaylist()
                    mediaPlaylistItemsLiveData.postValue(mediaPlaylistItems)
                    reloadPlaylist()
                    mediaPlaylistManager.setPlayerType(PlayerType.MINI)
                }
            }
        }
    }

    fun reloadPlaylist() {
        // -1 means no remembered list position, so playback starts at the first item.
        val startPosition = if(mediaPlaylistManager.lastGoodListPostiion != -1) {
            mediaPlaylistManager.lastGoodListPostiion
        } else {
            0
        }

        // Keeps the manager's current repeat setting while replacing its items.
        mediaPlaylistManager.setParameters(mediaPlaylistItems, startPosition, mediaPlaylistManager.repeat)

        if (mediaPlaylistManager.getCurrentItem() == null) {
            return
        } else {
            if(mediaPlaylistManager.lastGoodPlaybackPosition > 0) {
                // Resumes from the later of the two positions, e.g. 5000 and a saved 8000 give
                // 8000, and starts paused.
                val startProgress = max(mediaPlaylistManager.lastGoodPlaybackPosition, savedProgress?.position ?: 0L)
                mediaPlaylistManager.play(startProgress, startPaused = true, ignoreMetered = false)
                // Cleared after use, so the next reload starts from position 0 unless new values
                // are stored.
                mediaPlaylistManager.clearLastGoodParameters()
            } else {
                mediaPlaylistManager.setCurrentPosition(0)
                mediaPlaylistManager.play(0L, startPaused = true, ignoreMetered = false)
            }
        }
    }

    /**
     * Manage the button states.
     *
     * @param playbackState current playback state
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState) : Boolean {
        // Every state that is not PLAYING or ERROR, including RETRIEVING and PREPARING, shows the
        // play button; other states send nothing.
        when (playbackState) {
            PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.PAUSED -> {
                sendEvent(Event.ShowPlayButton)
            }
            PlaybackState.PLAYING -> {
                sendEvent(Event.ShowPauseButton)
            }
            PlaybackState.ERROR -> {
                onErrorListener.invoke()
            }
            else -> {}
        }

        when (mediaPlaylistManager.mediaPlayerType) {
            PlayerType.NONE -> {}
            PlayerType.MINI -> {}
            PlayerType.FULL -> {}
        }

        return false
    }

    /**
     * Save the playlist and show the details of the current item while the player is neither full nor hidden.
     *
     * @param currentItem current item in playlist
     * @param hasNext does the playlist have a next item?
     * @param hasPrevious does the playlist have a previous item?
     */
    override fun onPlaylistItemChanged(currentItem: MediaPlaylistItem?, hasNext: Boolean, hasPrevious: Boolean) : Boolean {
        // Returns early when there is no current item.
        if (currentItem == null) return false

        // Only the mini player saves the playlist and shows details; the full and hidden players
        // skip both steps.
        if (mediaPlaylistManager.mediaPlayerType != PlayerType.FULL
                && mediaPlaylistManager.mediaPlayerType != PlayerType.NONE) {
            savePlaylist()
            sendEvent(Event.ShowDetailsEvent(currentItem))
        }

        return false
    }

    /**
     * This method will navigate to the destination of the given tab
     *
     * @param tabId the selected tab
     */
    fun navigateTab(tabId: NavItem) {
        // A tab whose navId has no matching direction returns without sending an event.
        val direction = when (tabId.navId) {
            R.id.mainBrowseFragment -> MainNavGraphDirections.actionGlobalMainBrowseFragment()
            R.id.searchFragment -> MainNavGraphDirections.actionGlobalSearch()
            R.id.myMediaNavGraph -> MainNavGraphDirections.actionGlobalMyMediaFragment()
            else -> return
        }
        sendEvent(Event.NavigateTo(direction))
    }

    /**
     * Sent through sendEvent to the observing UI; objects carry no data, and data classes carry
     * the values needed to act on them.
     */
    sealed class Event {
        data class NavigateTo(val directions: NavDirections): Event()
        data class StartSingleAssetDetail(val seoPath: String, val assetType: String): Event()
        data class ShowCollection(val seoPath: String, val title: String): Event()
        data class ShowDetailsEvent(val item: MediaPlaylistItem): Event()
        object ShowMainBrowseFragment: Event()
        object PlayPauseEvent: Event()
        object ShowPlayButton: Event()
        object ShowPauseButton: Event()
    }
}
