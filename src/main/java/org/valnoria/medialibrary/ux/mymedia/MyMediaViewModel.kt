/*
 * Tracks which My Media page is selected, starting from Prefs and saving each change back, and
 * which pages should show a floating action button. Scroll-state callbacks use that per-page map
 * to send ShowFab or HideFab through the base class. FAB clicks are routed by the selected page to
 * one of two one-shot channels, for presentations or playlists. setFabPage must be called for a
 * page before its FAB can appear, and both channels are closed in onCleared.
 */
package org.valnoria.medialibrary.ux.mymedia

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.livedata.mutableLiveData

class MyMediaViewModel @Inject constructor(
    private val analytics: Analytics,
    private val prefs: Prefs,
    private val mediaPlaylistManager: MediaPlaylistManager
) : BaseViewModel<MyMediaViewModel.Event>() {

    /**
     * Lazy because _selectedPage is declared below; an eager initializer would run first and
     * capture null.
     */
    val selectedPage: LiveData<MyMediaFragment.Page> by lazy { _selectedPage }
    private val _selectedPage = mutableLiveData(prefs.myMediaPage)

    /**
     * Pages with no entry count as false, so the FAB stays hidden on them.
     */
    private val tabsWithFabButton = mutableMapOf<MyMediaFragment.Page, Boolean>()

    sealed class Event {
        object ShowFab : Event()
        object HideFab : Event()
    }

    sealed class PresentationEvent {
        object AddPresentation : PresentationEvent()
    }
    /**
     * A default Channel has no buffer, so each send suspends until the UI receives it, and nothing
     * is replayed to a later receiver.
     */
    private val _presentationEventChannel = Channel<PresentationEvent>()
    val presentationEventChannel: ReceiveChannel<PresentationEvent>
        get() = _presentationEventChannel

    sealed class PlaylistEvent {
        object AddPlaylist : PlaylistEvent()
    }
    private val _playlistEventChannel = Channel<PlaylistEvent>()
    val playlistEventChannel: ReceiveChannel<PlaylistEvent>
        get() = _playlistEventChannel

    override fun onCleared() {
        _presentationEventChannel.close()
        _playlistEventChannel.close()

        super.onCleared()
    }

    /**
     * Launched in viewModelScope so the suspending send neither blocks the caller nor outlives the
     * ViewModel.
     */
    private fun sendPresentationEvent(event: PresentationEvent) = viewModelScope.launch {
        _presentationEventChannel.send(event)
    }

    private fun sendPlaylistEvent(event: PlaylistEvent) = viewModelScope.launch {
        _playlistEventChannel.send(event)
    }

    fun getMediaPlaylistManager(): MediaPlaylistManager {
        return mediaPlaylistManager
    }

    fun setFabPage(page: MyMediaFragment.Page, show: Boolean) {
        tabsWithFabButton[page] = show
    }

    fun onPageScrolled(state: Int) {
        // 0 is the idle scroll state
        if (state == 0) {
            // A null selected page or a page never passed to setFabPage gives null here, which is
            // not true, so no event is sent.
            if (tabsWithFabButton[selectedPage.value] == true)
                sendEvent(Event.ShowFab)
        } else {
            sendEvent(Event.HideFab)
        }
    }

    fun onPageSelected(position: Int) {
        when (position) {
            0 -> analytics.postScreen("View presentations list")
            1 -> analytics.postScreen("View playlists list")
            2 -> analytics.postScreen("View downloads list")
            3 -> analytics.postScreen("View favorites list")
        }

        // Analytics above is posted before this check; only a position that getPage maps to a page
        // is stored and persisted.
        val page = MyMediaFragment.Page.getPage(position) ?: return

        _selectedPage.value = page
        prefs.myMediaPage = page
    }

    fun onFabClicked() {
        val page = selectedPage.value ?: return

        when (page) {
            MyMediaFragment.Page.PRESENTATIONS -> {
                analytics.postEvent("Add", mapOf("add type" to "presentation"))
                sendPresentationEvent(PresentationEvent.AddPresentation)
            }
            MyMediaFragment.Page.PLAYLISTS -> {
                sendPlaylistEvent(PlaylistEvent.AddPlaylist)
            }
            else -> {
            }
        }
    }
}
