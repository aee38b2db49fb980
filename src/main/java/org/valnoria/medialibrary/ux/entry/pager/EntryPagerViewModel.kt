/*
 * Backs a pager of list entries: it loads the entry ids for the presentation held in saved state,
 * publishes them and the selected id as flows, and gathers swipe and casting statistics. During
 * construction it registers a cast listener and starts collecting repository metadata on the IO
 * dispatcher. Each metadata emission becomes an EntryIds value, but only the first one carries a
 * start position. The pager reports page changes through onPageSelected, and onCleared unregisters
 * the listener.
 */
package org.valnoria.medialibrary.ux.entry.pager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.delegate.requireSavedState
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.cast.CastSessionListener
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

class EntryPagerViewModel @Inject constructor(
    private val listEntryRepository: ListEntryRepository,
    private val analytics: Analytics,
    private val mediaPlaylistManager: MediaPlaylistManager,
    private val castManager: CastManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<EntryPagerViewModel.Event>() {

    companion object {
        /**
         * Marks an EntryIds value with no start position; onPageSelected also ignores this value.
         */
        const val NO_POSITION = -1
    }

    sealed class Event {
        object DismissView : Event()
    }

    /**
     * Only the first emission gets a real initialPosition; later ones keep NO_POSITION.
     */
    data class EntryIds(
        val entryIds: List<String>,
        val initialPosition: Int = NO_POSITION,
    )

    private val presentationId by savedStateHandle.requireSavedState<String>()
    private val entryId by savedStateHandle.requireSavedState<String>()

    /**
     * The first getIdList call clears this, so only the first metadata emission sets the start
     * position and analytics details.
     */
    private val firstLoad = AtomicBoolean(true)

    private data class PresentationAnalytics(
        var presentationId: String = "",
        var startTime: Long = System.currentTimeMillis(),
        var chromecastUtilized: Boolean = false,
        var slidesInPresentation: Int = 0,
        var textSlidesInPresentation: Int = 0,
        var presentationStartPosition: Int = 0,
        var swipesBackward: Int = 0,
        var swipesForward: Int = 0,
    ) {
        /**
         * Holds the previously selected page. It is null until onPageSelected first runs, so the
         * first selection counts as no swipe.
         */
        var lastPosition: Int? = null

        fun setPresentationDetails(presentationId: String, slidesInPresentation: Int, presentationStartPosition: Int, textSlidesInPresentation: Int) {
            this.presentationId = presentationId
            this.slidesInPresentation = slidesInPresentation
            // Stored one-based: a start index of 0 is recorded as 1.
            this.presentationStartPosition = presentationStartPosition + 1
            this.textSlidesInPresentation = textSlidesInPresentation
        }

        /**
         * Compares only against lastPosition, so the caller must update lastPosition afterwards,
         * as onPageSelected does. With a last position of 2, moving to 3 adds a forward swipe,
         * moving to 1 adds a backward one, and staying at 2 adds nothing.
         */
        fun logNavigationDirection(currentPosition: Int) {
            lastPosition?.let {
                if (it == currentPosition) return
                if (it < currentPosition) swipesForward++
                else swipesBackward++
            }
        }
    }

    private val _selectedEntryIdStateFlow = MutableStateFlow<String?>(null)
    val selectedEntryIdFlow = _selectedEntryIdStateFlow.filterNotNull()

    private val scrollLockStateFlow = MutableStateFlow(false)
    val scrollLockFlow: Flow<Boolean> = scrollLockStateFlow

    private val _entryIdsStateFlow = MutableStateFlow<EntryIds?>(null)
    val entryIdsFlow = _entryIdsStateFlow.filterNotNull()

    /**
     * Must be declared before the listener below, because that listener's init block writes to it
     * during construction.
     */
    private val presentationAnalytics = PresentationAnalytics(startTime = System.currentTimeMillis())

    /**
     * Casting counts as used if a device is already connected at construction or a new,
     * non-resumed connection starts later. Nothing here ever resets the flag.
     */
    private val analyticsCastSessionListener = object : CastSessionListener {
        init {
            if (castManager.isConnected()) {
                presentationAnalytics.chromecastUtilized = true
            }
        }

        override fun onCastDeviceConnected(resumed: Boolean) {
            if (!presentationAnalytics.chromecastUtilized && !resumed) {
                presentationAnalytics.chromecastUtilized = true
            }
        }
    }

    init {
        castManager.registerCastSessionListener(analyticsCastSessionListener)
    }

    /**
     * Runs in viewModelScope for the view model's lifetime. mapLatest drops the work for a
     * superseded emission.
     */
    private val entryIdsJob = listEntryRepository.getListMetadataFlow(presentationId.orEmpty())
        .mapLatest { metadataList ->
            val numberOfTextSlides = metadataList
                .map { it.assetType }
                .filter { it is MediaType.Text }
                .size
            val idList = metadataList.map { it.id }
            // For ids [a, b, c] and entryId b, the first emission yields position 1. Every later
            // emission republishes the ids without a position.
            _entryIdsStateFlow.value = getIdList(entryId = entryId, presentationId = presentationId, idList = idList, numberOfTextSlides = numberOfTextSlides)
        }
        .flowOn(Dispatchers.IO).launchIn(viewModelScope)

    override fun onCleared() {
        castManager.unregisterCastSessionListener(analyticsCastSessionListener)
        super.onCleared()
    }

    private fun getIdList(entryId: String?, presentationId: String, idList: List<String>, numberOfTextSlides: Int): EntryIds {
        return if (firstLoad.getAndSet(false)) {
            // If the entry is not in the list, the pager starts at index 0.
            val startingPosition = idList.indexOf(entryId).takeIf { it != -1 } ?: 0
            presentationAnalytics.setPresentationDetails(presentationId, idList.size, startingPosition, numberOfTextSlides)
            EntryIds(idList, startingPosition)
        } else {
            EntryIds(idList)
        }
    }

    fun onPageSelected(position: Int) {
        if (position == NO_POSITION) return

        // Local playback stops on any page change, but only when no cast session is connected.
        if (castManager.isDisconnected() && mediaPlaylistManager.getCurrentPlaybackState() == PlaybackState.PLAYING) {
            mediaPlaylistManager.invokeStop()
        }

        // If the position is out of range or the ids are not loaded yet, the selected id stays
        // unchanged.
        _entryIdsStateFlow.value?.entryIds?.getOrNull(position)?.let { id ->
            _selectedEntryIdStateFlow.value = id
        }
        // This must run before lastPosition is overwritten, or every move would compare equal and
        // count nothing.
        presentationAnalytics.logNavigationDirection(position)
        presentationAnalytics.lastPosition = position
    }

    fun lockScrolling(lock: Boolean) {
        scrollLockStateFlow.value = lock
    }
}
