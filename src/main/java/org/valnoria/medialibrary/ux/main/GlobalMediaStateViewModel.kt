/*
 * Holds the app-wide media player UI state: fullscreen, mini player visibility, the selected mini
 * player page and the asset shown on screen. It also turns playback changes into analytics events.
 * Private MutableStateFlows take UI input, and jobs launched in viewModelScope combine them with
 * the playlist manager's flows to decide mini player visibility and to load the track for a
 * selected page. setupAnalytics starts in init and watches playback transitions to post play, stop
 * and image-view events. exitPlayer ends a session by reporting it, resetting analytics data,
 * raising the stop request and stopping local playback when not casting.
 */
package org.valnoria.medialibrary.ux.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import org.valnoria.medialibrary.analytics.AnalyticData
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.analytics.AssetsData
import org.valnoria.medialibrary.analytics.StopPresentationData
import org.valnoria.medialibrary.ext.isMiniPlayerSupported
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

class GlobalMediaStateViewModel @Inject constructor(
    private val analytics: Analytics,
    private val mediaPlaylistManager: MediaPlaylistManager,
    private val castManager: CastManager,
) : ViewModel() {

    private val fullscreenStateFlow = MutableStateFlow(false)
    private val _currentlyVisibleAssetIdStateFlow = MutableStateFlow<String?>(null)
    private val _miniPlayerVisibleStateFlow = MutableStateFlow(false)
    val miniPlayerVisibleFlow: Flow<Boolean> = _miniPlayerVisibleStateFlow
    /**
     * Set by exitPlayer to keep the mini player hidden. The visibility job clears it once playback
     * reaches a state without mini player support, so a later playback can show the mini player
     * again.
     */
    private val _stopMediaPlaybackRequestedStateFlow = MutableStateFlow(false)

    /**
     * Example: visible asset "a", current item asset "b", player type MINI, a supported state and
     * no stop request gives true. If the user then opens "b" on screen, the ids match and the mini
     * player hides. A null current asset id always hides it.
     */
    val miniPlayerVisibleJob = mediaPlaylistManager.mediaPlayerTypeFlow
        .combine(mediaPlaylistManager.playbackStateFlow) { playerType, playbackState ->
            Pair(playerType, playbackState)
        }
        .combine(currentlyVisibleAssetIdFlow) { (playerType, playbackState), currentlyVisibleAssetId ->
            Triple(playerType, playbackState, currentlyVisibleAssetId)
        }
        .combine(mediaPlaylistManager.currentItemFlow) { (playerType, playbackState, currentlyVisibleAssetId), currentItem ->
            Triple(playerType, playbackState, currentlyVisibleAssetId to currentItem?.asset?.assetId)
        }
        .combine(_stopMediaPlaybackRequestedStateFlow) { (playerType, playbackState, currentlyVisibleAssetId), stopMediaPlaybackRequested ->
            if (!playbackState.isMiniPlayerSupported() && stopMediaPlaybackRequested)
                // Writing false re-emits into this combine. The rerun still computes hidden,
                // because the current state lacks mini player support.
                _stopMediaPlaybackRequestedStateFlow.value = false

            _miniPlayerVisibleStateFlow.value =
                playbackState.isMiniPlayerSupported() &&
                        playerType == PlayerType.MINI &&
                        currentlyVisibleAssetId.second != null &&
                        currentlyVisibleAssetId.first != currentlyVisibleAssetId.second &&
                        !stopMediaPlaybackRequested
        }
        .launchIn(viewModelScope)

    /**
     * Starts at 0. StateFlow drops equal values, so selecting the same page twice does not rerun
     * the job below.
     */
    private val _miniPlayerPageSelectedStateFlow = MutableStateFlow(0)
    /**
     * True only for PLAYING; paused, seeking and every other state give false.
     */
    val wakeLockFlow: Flow<Boolean> = playbackStateFlow.map { it == PlaybackState.PLAYING }
    val itemListFlow: Flow<List<MediaPlaylistItem>> = mediaPlaylistManager.itemListFlow
    val playlistPositionFlow: Flow<Int> = mediaPlaylistManager.playlistPositionFlow
    /**
     * Reruns on any page or visibility change. A page chosen while the mini player is hidden is
     * loaded once it becomes visible, if it still differs from the manager's position.
     */
    val miniPlayerPageSelectJob =
        _miniPlayerPageSelectedStateFlow.combine(miniPlayerVisibleFlow) { mediaIndex, visible ->
            if (visible && mediaIndex != mediaPlaylistManager.currentPosition) {
                loadTrack(mediaIndex)
            }
        }.launchIn(viewModelScope)

    val fullscreenFlow: Flow<Boolean> get() = fullscreenStateFlow
    val currentlyVisibleAssetIdFlow: Flow<String?> get() = _currentlyVisibleAssetIdStateFlow
    fun getMiniPlayerPageSelectedFlow(): Flow<Int> = _miniPlayerPageSelectedStateFlow
    val playbackStateFlow: Flow<PlaybackState> get() = mediaPlaylistManager.playbackStateFlow
    val currentItemFlow: Flow<MediaPlaylistItem?> get() = mediaPlaylistManager.currentItemFlow

    init {
        setupAnalytics()
    }

    private fun setupAnalytics() = viewModelScope.launch {
        val playingPlaybackStates = listOf(PlaybackState.PLAYING, PlaybackState.PAUSED, PlaybackState.SEEKING)
        // Holds every state except PLAYING, so any move into PLAYING counts as a play. A null
        // lastPlaybackState matches neither list, so the first emission posts nothing.
        val stoppedPlaybackStates = PlaybackState.values().toMutableList().apply { remove(PlaybackState.PLAYING) }
        val playableAssets = listOf(MediaType.Video, MediaType.Audio)

        var lastPlaybackState: PlaybackState? = null

        // This fires on progress ticks too. Comparing against lastPlaybackState keeps repeated
        // PLAYING or STOPPED emissions from posting twice.
        combine(
            playbackStateFlow,
            currentItemFlow,
            mediaPlaylistManager.mediaProgressFlow,
        ) { playbackState, currentItem, mediaProgress ->
            val asset = currentItem?.asset ?: return@combine
            // Emissions without an asset return early and skip the lastPlaybackState update, so
            // transitions are measured from the last state seen with an asset.
            if (playableAssets.contains(asset.assetType)) {
                // Report "content play" and "content stop" for video and audio playback.
                val action = when {
                    stoppedPlaybackStates.contains(lastPlaybackState) && playbackState == PlaybackState.PLAYING -> "Content play"
                    playingPlaybackStates.contains(lastPlaybackState) && playbackState == PlaybackState.STOPPED -> "Content stop"
                    else -> null
                }

                action?.let {
                    val eventData = mutableMapOf<String, String>(
                        "asset id" to asset.assetId,
                        "title" to asset.title,
                        "type" to asset.assetType.filter,
                        "content type" to "asset",
                    )

                    // Post an additional play event with content type "presentation play media"
                    // when the media is played from within a presentation.
                    if (action == "Content play") {
                        val analyticData = analytics.analyticData
                        // This extra event is posted before the main "Content play" event.
                        if (analyticData is StopPresentationData) {
                            analytics.postEvent(
                                "Content play",
                                mapOf("content type" to "presentation play media")
                            )
                        }
                    }

                    // Example: position 30000 and duration 120000 gives 3000000 / 120000 = 25,
                    // stored as "25".
                    if (action == "Content stop" && mediaProgress != null) {
                        eventData.put(
                            "percent complete",
                            ((mediaProgress.position * 100).toFloat() / mediaProgress.duration.toFloat()).toInt()
                                .toString()
                        )
                    }

                    analytics.postEvent(it, eventData)
                }
            } else if (lastPlaybackState == PlaybackState.PREPARING && playbackState == PlaybackState.PAUSED) {
                // Report an image view when image display is skipped from loading to paused.

                val eventData = mapOf(
                    "asset id" to asset.assetId,
                    "title" to asset.title,
                )

                // Reached only by types other than video and audio that go straight from PREPARING
                // to PAUSED.
                analytics.postScreen("View image", eventData)
            }

            // Save this playback state for next time.
            lastPlaybackState = playbackState
        }.collect()
    }

    override fun onCleared() {
        super.onCleared()
        // exitPlayer also posts "Minimize player" through setFullscreen.
        exitPlayer()
        miniPlayerPageSelectJob.cancel()
    }

    fun onFullscreenClick() {
        setFullscreen(!fullscreenStateFlow.value)
    }

    val isFullscreen: Boolean
        get() = fullscreenStateFlow.value

    fun setFullscreen(fullscreen: Boolean) {
        // Posts even when the value does not change.
        analytics.postEvent(if (fullscreen) "Enlarge player" else "Minimize player")
        fullscreenStateFlow.value = fullscreen
    }

    fun loadTrack(position: Int) {
        mediaPlaylistManager.setPlaylistIndex(position)
    }

    /**
     * invokePausePlay serves both pause and resume, so the state check picks the direction. Only
     * local playback in PLAYING is paused; the return value tells whether anything was done.
     */
    fun pausePlayback(): Boolean {
        if (castManager.isDisconnected() &&
            mediaPlaylistManager.getCurrentPlaybackState() == PlaybackState.PLAYING
        ) {
            mediaPlaylistManager.invokePausePlay()
            return true
        }
        return false
    }

    fun resumePlayback(): Boolean {
        // Unlike pausePlayback, this does not check the cast connection.
        if (mediaPlaylistManager.getCurrentPlaybackState() == PlaybackState.PAUSED) {
            mediaPlaylistManager.invokePausePlay()
            return true
        }
        return false
    }

    fun setMiniPlayerPageSelected(position: Int) {
        val analyticData = analytics.analyticData
        // Only AssetsData records the index. After exitPlayer swaps in a plain AnalyticData, the
        // index is no longer recorded.
        if (analyticData is AssetsData) {
            analyticData.indexViewed = position
        }
        _miniPlayerPageSelectedStateFlow.value = position
    }

    /**
     * This feeds the visibility job. When it equals the current item's asset id, the mini player
     * hides; null never matches a non-null current id.
     */
    fun setCurrentlyVisibleAssetId(assetId: String?) {
        _currentlyVisibleAssetIdStateFlow.value = assetId
    }

    fun exitPlayer() {
        (analytics.analyticData as? AssetsData)?.toMap()?.let {
            analytics.postEvent("Content stop", it)
        }
        // Reset after posting, so the stop event still carries the session's data and later events
        // start fresh.
        analytics.analyticData = AnalyticData()
        setFullscreen(false)
        // Keeps the mini player hidden until playback reaches a state without mini player support.
        _stopMediaPlaybackRequestedStateFlow.value = true

        // While casting, remote playback keeps running and only local state is reset.
        if (castManager.isDisconnected()) {
            mediaPlaylistManager.invokeStop()
        }
    }
}
