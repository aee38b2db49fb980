/*
 * Drives a featured-media screen: a refresh trigger feeds a discovery load, whose result is
 * mirrored into loading and emptiness flags, and taps on media become navigation events or
 * additions to a presentation or playlist. The addition target depends on presentationId and
 * playlistId, which callers set before taps arrive, with presentationId checked first. Before
 * adding, the code checks whether the asset is already in the list and reports a duplicate
 * instead. On creation, the media cache is cleared if its local source reports it invalid.
 */
package org.valnoria.medialibrary.ux.featured

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.download.DownloadableCollection
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.livedata.mutableLiveData
import org.valnoria.mobile.network.Resource

class FeaturedViewModel @Inject constructor(
    private val presentationRepository: PresentationRepository,
    private val playlistRepository: PlaylistRepository,
    private val entryRepository: ListEntryRepository,
    private val mediaRepository: MediaRepository,
    downloadManager: LMLDownloadManager,
) : BaseViewModel<FeaturedViewModel.Event>() {

    init {
        viewModelScope.launch {

            if (!mediaRepository.mediaLocalDataSource.isCacheValid()) {
                mediaRepository.clearCache()
            }

        }
    }

    sealed class Event {
        data class NavigateToCollection(val media: Media) : Event()
        data class ShowAsset(val media: Media) : Event()
        data class AddDuplicateAsset(val mediaId: String, val isPlaylist: Boolean) : Event()
        object ShowIncorrrectMedia : Event()
        object DismissView : Event()
    }

    var presentationId = ""
    var playlistId = ""
    /**
     * Each assignment, even of the same value, makes switchMap call loadDiscovery again and follow
     * the newly returned LiveData.
     */
    private val refresh = mutableLiveData(false)
    val discoveryLiveData =
        refresh.switchMap { mediaRepository.loadDiscovery(downloadManager, false) }

    /**
     * True only while the latest discovery resource is Loading, and false once a Success or Error
     * arrives.
     */
    val refreshingLiveData = MediatorLiveData<Boolean>().apply {
        addSource(discoveryLiveData) {
            value = discoveryLiveData.value is Resource.Loading
        }
    }
    val isEmptyLiveData = MediatorLiveData<Boolean>().apply {
        addSource(discoveryLiveData) {
            value = isDiscoveryEmpty(it)
        }
    }

    /**
     * Loading and any other state count as not empty, so emptiness is reported only for a finished
     * result; an Error that still carries non-empty data counts as not empty.
     */
    private fun isDiscoveryEmpty(resource: Resource<List<DownloadableCollection<DownloadableItem<Media>>>>): Boolean =
        when (resource) {
            is Resource.Success -> resource.data.isNullOrEmpty()
            is Resource.Error -> resource.data.isNullOrEmpty()
            else -> false
        }

    /**
     * The cache is cleared before the trigger fires, and assigning true again still reloads
     * because switchMap reacts to every assignment.
     */
    fun refresh() {
        mediaRepository.clearCache()
        refresh.value = true
    }

    fun onMediaClicked(media: Media) {
        if (media.type is MediaType.Collection) {
            sendEvent(Event.NavigateToCollection(media))
        } else {
            handleAssetClicked(media)
        }
    }

    /**
     * Runs on IO because it queries the entry repository. A non-blank presentationId wins;
     * otherwise a non-blank playlistId is used; with both blank the asset is just shown. For
     * example, with presentationId "" and playlistId "p1", a video not yet in p1 is added to the
     * playlist.
     */
    private fun handleAssetClicked(media: Media) {
        CoroutineScope(Dispatchers.IO).launch {
            if (presentationId.isBlank()) {
                if (playlistId.isBlank()) {
                    sendEvent(Event.ShowAsset(media))
                } else {
                    val assetInList = entryRepository.isAssetAddedToList(playlistId, media.id)
                    if (!assetInList) {
                        if (isValidMediaForPlaylist(media)) {
                            addToPlaylist(media.id)
                        } else {
                            sendEvent(Event.ShowIncorrrectMedia)
                        }
                    } else {
                        sendEvent(Event.AddDuplicateAsset(media.id, true))
                    }
                }
            } else {
                val assetInPres = entryRepository.isAssetAddedToList(presentationId, media.id)
                if (!assetInPres) {
                    addToPresentation(media.id)
                } else {
                    sendEvent(Event.AddDuplicateAsset(media.id, false))
                }
            }
        }
    }

    /**
     * Only audio and video qualify; collections are already routed away in onMediaClicked, and any
     * other type yields ShowIncorrrectMedia.
     */
    private fun isValidMediaForPlaylist(media: Media) =
        media.type is MediaType.Audio || media.type is MediaType.Video


    /**
     * Launched in its own Main scope rather than viewModelScope, and DismissView is sent only
     * after the repository call returns; the returned Job lets callers wait or cancel.
     */
    fun addToPresentation(assetId: String): Job = CoroutineScope(Dispatchers.Main).launch {
        presentationRepository.addToPresentation(presentationId, assetId)
        sendEvent(Event.DismissView)
    }

    fun addToPlaylist(assetId: String): Job = CoroutineScope(Dispatchers.Main).launch {
        playlistRepository.addToPlaylist(playlistId, assetId)
        sendEvent(Event.DismissView)
    }
}
