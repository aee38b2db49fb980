/*
 * Drives a paged cast presentation screen. Two repository flows, collected on the IO dispatcher,
 * fill state flows with the ordered entry ids and the entry infos, and the infos are loaded into
 * the media playlist manager paused. The page reported through onPageSelected is stored, mapped to
 * an entry id and a slide counter, and passed to the playlist manager. When the playlist's own
 * current index differs from the stored page, a SelectPage event asks the UI to follow. Click
 * handlers only emit events, and a cast session listener stops playback and dismisses the view on
 * disconnect.
 */
package org.valnoria.medialibrary.ux.cast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.analytics.StopPresentationData
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.entry.mapToMediaPlaylistItem
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.medialibrary.util.DownloadedMediaUtil
import org.valnoria.mobile.delegate.requireSavedState
import org.valnoria.mobile.livedata.mutableLiveData
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.cast.CastSessionListener

class CastDashboardPagerViewModel @Inject constructor(
    private val analytics: Analytics,
    private val mediaPlaylistManager: MediaPlaylistManager,
    private val castManager: CastManager,
    savedStateHandle: SavedStateHandle,
    listEntryRepository: ListEntryRepository,
    downloadedMediaUtil: DownloadedMediaUtil,
) : BaseViewModel<CastDashboardPagerViewModel.Event>() {

    private val presentationId: String by savedStateHandle.requireSavedState()

    /**
     * Lets only the first id list emitted carry initial position 0; later lists carry NO_POSITION.
     */
    private val firstLoad = AtomicBoolean(true)

    private val _selectedIdLiveData: MutableLiveData<SelectedId> = MutableLiveData()
    val selectedIdLiveData: LiveData<SelectedId> = _selectedIdLiveData

    /**
     * Last page reported by onPageSelected, or NO_POSITION until then. It is compared with the
     * playlist's current index so that a change made here is not sent back as an event.
     */
    private val _selectedPageIndexStateFlow = MutableStateFlow(NO_POSITION)

    private val _slidePosition = MutableLiveData<SlideMetaData>()
    val slidePosition: LiveData<SlideMetaData> = _slidePosition

    private val _displayOverlay = mutableLiveData(false)
    val displayOverlay: LiveData<Boolean> = _displayOverlay

    private val _entryIdsStateFlow = MutableStateFlow<EntryIds?>(null)
    val entryIdsFlow = _entryIdsStateFlow.filterNotNull()

    private val _entryInfosStateFlow = MutableStateFlow<List<EntryInfo>?>(null)
    val entryInfosFlow = _entryInfosStateFlow.filterNotNull()

    /**
     * Each metadata emission is reduced to its ids, in the same order, before being published.
     */
    private val entryIdsJob = listEntryRepository.getListMetadataFlow(presentationId)
        .onEach { metaList ->
            _entryIdsStateFlow.value = getEntryIds(metaList.map { it.id })
        }
        .flowOn(Dispatchers.IO)
        .launchIn(viewModelScope)

    /**
     * Every emission replaces the whole playlist, and playback starts paused.
     */
    private val entryInfosJob = listEntryRepository.findAllEntryInfo(presentationId)
        .onEach { entryInfos ->
            _entryInfosStateFlow.value = entryInfos

            mediaPlaylistManager.loadPlaylist(
                entryInfos.map { it.mapToMediaPlaylistItem(downloadedMediaUtil = downloadedMediaUtil) },
                startPaused = true,
            )
        }
        .flowOn(Dispatchers.IO)
        .launchIn(viewModelScope)

    private fun getEntryIds(idList: List<String>): EntryIds {
        // getAndSet returns true to exactly one caller. For example, the first list ["a","b"]
        // gives EntryIds(["a","b"], 0), and any later list gets initialPosition -1.
        return if (firstLoad.getAndSet(false)) {
            EntryIds(idList, 0)
        } else {
            EntryIds(idList)
        }
    }

    data class EntryIds(
        val entryIds: List<String>,
        val initialPosition: Int = NO_POSITION,
    )

    sealed class Event {
        object PreviousEntry : Event()
        object NextEntry : Event()
        object DismissView : Event()
        data class ShowSlideList(val expand: Boolean) : Event()
        data class SelectPage(val page: Int) : Event()
    }

    data class SelectedId(
        val entryId: String,
        val mediaPlaylistManager: MediaPlaylistManager
    )

    companion object {
        const val NO_POSITION = -1
    }

    /**
     * If the playlist moves to index 2 while the stored page is 1, SelectPage(2) is sent. After
     * onPageSelected(2) the values match, so nothing is sent.
     */
    private val onCurrentItemChangeJob = mediaPlaylistManager.currentIndexFlow
        .onEach { currentIndex ->
            if (currentIndex != _selectedPageIndexStateFlow.value) {
                // page changed
                sendEvent(Event.SelectPage(currentIndex))
            }
        }
        .launchIn(viewModelScope)

    private val castSessionListener = object : CastSessionListener {
        override fun onCastDeviceDisconnected() {
            mediaPlaylistManager.invokeStop()
            sendEvent(Event.DismissView)
        }
    }

    /**
     * Placed after castSessionListener because properties and init blocks run in textual order, so
     * the listener already exists when it is registered.
     */
    init {
        castManager.registerCastSessionListener(castSessionListener)
    }

    override fun onCleared() {
        castManager.unregisterCastSessionListener(castSessionListener)
        super.onCleared()
    }

    fun forceRefreshMedia(displayOverlay: Boolean, playbackPosition: Long) {
        mediaPlaylistManager.forceRefreshMedia(displayOverlay, playbackPosition)
    }

    data class SlideMetaData(
        val slidePosition: Int,
        val slideSize: Int,
    )

    fun onCountClick() {
        sendEvent(Event.ShowSlideList(expand = true))
    }

    fun onPreviousClick() {
        sendEvent(Event.PreviousEntry)
    }

    fun onNextClick() {
        sendEvent(Event.NextEntry)
    }

    fun onPageSelected(position: Int) {
        (analytics.analyticData as? StopPresentationData)?.indexViewed = position
        // Stored before the NO_POSITION check, so the comparison in onCurrentItemChangeJob also
        // sees NO_POSITION.
        _selectedPageIndexStateFlow.value = position

        if (position == NO_POSITION) {
            return
        }

        // If the ids are not loaded yet or the position is out of range, the selected id and slide
        // counter stay unchanged, but the playlist index is still set below.
        _entryIdsStateFlow.value?.entryIds?.let { entryIds ->
            entryIds.getOrNull(position)?.let { entryId ->
                _selectedIdLiveData.value = SelectedId(entryId, mediaPlaylistManager)
                // The counter is one-based: position 0 of five ids gives SlideMetaData(1, 5).
                _slidePosition.value = SlideMetaData(position + 1, entryIds.size)
            }
        }

        mediaPlaylistManager.setPlaylistIndex(position)
    }

    fun endPresentation() {
        mediaPlaylistManager.invokeStop()
    }

    fun hideSlidingPane() {
        sendEvent(Event.ShowSlideList(expand = false))
    }

    fun onEntrySelected(entryId: String) {
        // Returns without hiding the pane when no ids are loaded. An unknown id gives index -1,
        // which sends no event, but the pane is still hidden.
        val index = _entryIdsStateFlow.value?.entryIds?.indexOf(entryId) ?: return

        if (index >= 0) {
            sendEvent(Event.SelectPage(index))
        }

        hideSlidingPane()
    }

    fun toggleOverlay() {
        // A null value counts as false, so the first toggle shows the overlay.
        _displayOverlay.value = !(_displayOverlay.value ?: false)
    }
}
