/*
 * Backs the add-to-collection screen. It reads the collection type from saved state, turns a
 * request for a new list into the show-create event for that type, and creates a presentation or a
 * playlist with a given title through the matching repository.
 */
package org.valnoria.medialibrary.ux.add

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.delegate.requireSavedState

class AddToCollectionViewModel @Inject constructor(
    private val presentationRepository: PresentationRepository,
    private val playlistRepository: PlaylistRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<AddToCollectionViewModel.Event>() {

    sealed class Event {
        object ShowCreatePresentation : Event()
        object ShowCreatePlaylist : Event()
    }

    /**
     * Delegated to requireSavedState over the injected handle, so the value is read from the
     * SavedStateHandle rather than stored in this class.
     */
    val collectionType by requireSavedState<CollectionType>(savedStateHandle)

    /**
     * Only PRESENTATION and PLAYLIST send an event; the event goes out through sendEvent to
     * whatever observes this view model.
     */
    fun createNewList() {
        when (collectionType) {
            CollectionType.PRESENTATION -> onNewPresentationClicked()
            CollectionType.PLAYLIST -> onNewPlaylistClicked()
            else -> {}
        }
    }

    fun createPresentation(title: String) {
        // A presentation is created here by calling newPlaylist on the presentation repository.
        presentationRepository.newPlaylist(title)
    }

    fun createPlaylist(title: String) {
        playlistRepository.newPlaylist(title)
    }

    fun onNewPresentationClicked() {
        sendEvent(Event.ShowCreatePresentation)
    }

    fun onNewPlaylistClicked() {
        sendEvent(Event.ShowCreatePlaylist)
    }
}
