/*
 * Browses a paged media list for one collection id or SEO path and, when a presentation or
 * playlist id is set, turns asset taps into adding that asset to the list. setIds pushes the key
 * into browseData, a map builds a PagedListing from the media repository, and switchMap exposes
 * that listing's paged list, loading state and last-load-empty flag. The nested mediator combines
 * these into an empty-state mode. Clicks become events sent through the base class. presentationId
 * and playlistId are plain fields read by the click paths, and presentationId is checked first.
 */
package org.valnoria.medialibrary.ux.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.model.data.EmptyStateMode
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.model.datasource.paging.PagedListing
import org.valnoria.medialibrary.model.datasource.paging.PagingLoadingState
import org.valnoria.medialibrary.model.datasource.paging.boundarycallback.getEmptyStateMode
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.livedata.mutableLiveData
import org.valnoria.mobile.network.NetworkUtil

class BrowseViewModel
@Inject constructor(
    private val mediaRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository,
    private val presentationRepository: PresentationRepository,
    private val playlistRepository: PlaylistRepository,
    private val entryRepository: ListEntryRepository,
    private val downloadManager: LMLDownloadManager,
    private val networkUtil: NetworkUtil
) : BaseViewModel<BrowseViewModel.Event>() {

        // Read inside the browseData map, so it must hold the right mode before browseData gets a
        // new value.
        private var browseBySeoPath: Boolean = false

        // A blank id means browse-and-open mode. setIds only overwrites these when given a
        // non-empty id, so a null or empty argument keeps the earlier value.
        private var presentationId: String = ""
        private var playlistId: String = ""

        private val browseData = MutableLiveData<String>()
        private val initialLoadComplete = AtomicBoolean(false)

        // Holds a string resource id for the subtitle, or 0 for none, which is also its start
        // value.
        private val _subtitleLiveData = mutableLiveData(0)

        // Each new browseData value builds a fresh listing while the map is observed. The
        // switchMaps below then drop the previous listing's LiveData and follow the new one.
        private val mediaPagedListingLiveData: LiveData<PagedListing<DownloadableItem<Media>>> =
                browseData.map { collectionIdOrSeoPath ->
                    mediaRepository.loadMedia(
                            collectionIdOrSeoPath,
                            downloadManager,
                            browseBySeoPath
                    )
                }

        val mediaListLiveData: LiveData<PagedList<DownloadableItem<Media>>> =
                mediaPagedListingLiveData.switchMap { it.pagedListLiveData }
        val mediaLoadingLiveData: LiveData<PagingLoadingState> =
                mediaPagedListingLiveData.switchMap { it.loadingStateLiveData }
        private val lastLoadEmptyLiveData: LiveData<Boolean> =
                mediaPagedListingLiveData.switchMap { it.lastNetworkLoadEmptyLiveData }
        // Emits DISABLED unless the last network load came back empty. The mode then comes from
        // the current paged list.
        val emptyStateModeLiveData =
                EmptyStateModeMediatorLiveData(
                        mediaListLiveData,
                        lastLoadEmptyLiveData,
                        networkUtil
                )

        // Uses postValue, so it can be called from any thread. When setIds sets both ids, the
        // playlist call runs later, so the subtitle ends as add_to_playlist.
        private fun setPresentationId(value: String) {
                presentationId = value
                _subtitleLiveData.postValue(
                        if (value.isNotBlank()) R.string.add_to_presentation else 0
                )
        }

        private fun setPlaylistId(value: String) {
                playlistId = value
                _subtitleLiveData.postValue(
                        if (value.isNotBlank()) R.string.add_to_playlist else 0
                )
        }

        val subtitleLiveData: LiveData<Int>
                get() = _subtitleLiveData

        // Calls the current listing's retry lambda. Nothing happens while no listing has been
        // built, for example before setIds or with no observer.
        fun retry() {
                mediaPagedListingLiveData.value?.retry?.invoke()
        }

        // The repository cache is cleared before the listing's refresh is invoked. The clear
        // happens even when no listing exists yet.
        fun refresh() {
                mediaRepository.clearCache()
                mediaPagedListingLiveData.value?.refresh?.invoke()
        }

        // Presentation and playlist ids are applied before the browse key, so any reload started
        // by the key change already sees the new add mode.
        fun setIds(collectionId: String?, presentationId: String?, playlistId: String?, seoPath: String?) {
                presentationId.also {
                        if (!it.isNullOrEmpty()) {
                                setPresentationId(it)
                        }
                }
                playlistId.also {
                        if (!it.isNullOrEmpty()) {
                                setPlaylistId(it)
                        }
                }
                // A collection id takes precedence over the SEO path. When it is null, seoPath
                // must be non-null or the `!!` throws. The flag is set before the value, which an
                // active observer's map reads at once. Setting the same value again does nothing,
                // so no reload is started and initialLoadComplete keeps its state.
                if (collectionId != null) {
                        if (browseData.value != collectionId) {
                                initialLoadComplete.set(false)
                                browseBySeoPath = false
                                browseData.value = collectionId
                        }
                } else {
                        if (browseData.value != seoPath) {
                                initialLoadComplete.set(false)
                                browseBySeoPath = true
                                browseData.value = seoPath!!
                        }
                }
        }

        // The favorite argument is the current state, and the stored value is its inverse:
        // favorite = true calls setFavorite(id, false).
        fun toggleFavorite(media: Media, favorite: Boolean) {
                favoriteRepository.setFavorite(media.id, !favorite)
        }

        // Does nothing until setIds has set a browse key. That key, which may be an SEO path, is
        // passed on as the collectionId of the events.
        fun onMediaClicked(media: Media) {
                browseData.value?.let {
                        if (media.type is MediaType.Collection) {
                                sendEvent(Event.ShowCollection(MediaEvent(media, it, presentationId, playlistId)))
                        } else {
                                handleAssetClicked(media, it)
                        }
                }
        }

        // Runs on the IO dispatcher because the duplicate checks query the entry repository. A
        // non-blank presentationId takes this path first. A non-blank playlistId only applies when
        // presentationId is blank. With both blank, the asset is opened.
        private fun handleAssetClicked(media: Media, collectionId: String): Job =
                viewModelScope.launch(Dispatchers.IO) {
                        if (presentationId.isBlank()) {
                                if (playlistId.isNotBlank()) {
                                        if (entryRepository.isAssetAddedToList(playlistId, media.id)) {
                                                sendEvent(Event.AddDuplicateAsset(media.id, true))
                                        } else {
                                                // Only audio and video pass, so tapping, say, an
                                                // image in playlist mode sends ShowIncorrrectMedia
                                                // and adds nothing.
                                                if (isValidMediaForPlaylist(media)) {
                                                        addToPlaylist(media.id)
                                                } else {
                                                        sendEvent(Event.ShowIncorrrectMedia)
                                                }
                                        }
                                } else {
                                        // Unknown types never open. A raw value of exactly
                                        // "INCOMPLETE" reports that asset's id, and any other raw
                                        // value gives the generic unknown event.
                                        when (val type = media.type) {
                                                is MediaType.Unknown -> {
                                                        when (type.rawValue) {
                                                                "INCOMPLETE" -> {
                                                                        sendEvent(Event.ShowIncompleteMediaType(media.id))
                                                                }
                                                                else -> {
                                                                        sendEvent(Event.ShowUnknownMediaType)
                                                                }
                                                        }
                                                }
                                                else -> {
                                                        sendEvent(Event.ShowAsset(MediaEvent(media, collectionId, presentationId, playlistId)))
                                                }
                                        }
                                }
                        } else {
                                // In presentation mode there is no media-type check: any
                                // non-duplicate asset is added. A duplicate is reported with
                                // isPlaylist = false.
                                if (entryRepository.isAssetAddedToList(presentationId, media.id)) {
                                        sendEvent(Event.AddDuplicateAsset(media.id, false))
                                } else {
                                        addToPresentation(media.id)
                                }
                        }
                }

        // Public, and used by the playlist path in handleAssetClicked.
        fun isValidMediaForPlaylist(media: Media): Boolean {
                return when (media.type) {
                        is MediaType.Audio -> true
                        is MediaType.Video -> true
                        else -> false
                }
        }

        // Launched on Main. DismissView is sent only after addToPresentation returns, so an
        // exception from the repository leaves the view open.
        fun addToPresentation(assetId: String) =
                viewModelScope.launch(Dispatchers.Main) {
                        presentationRepository.addToPresentation(presentationId, assetId)
                        sendEvent(Event.DismissView)
                }

        // Same shape as addToPresentation, but for the playlist id. DismissView follows a
        // successful add.
        fun addToPlaylist(assetId: String) =
                viewModelScope.launch(Dispatchers.Main) {
                        playlistRepository.addToPlaylist(playlistId, assetId)
                        sendEvent(Event.DismissView)
                }

        // A null result from refreshAssetMedia sends ShowContentUnavailable. Any non-null result
        // sends no event.
        fun onRefreshAssetMedia(assetId: String) = viewModelScope.launch(Dispatchers.IO) {
                if (entryRepository.refreshAssetMedia(assetId) == null) {
                        sendEvent(Event.ShowContentUnavailable)
                }
        }

        // Carries the current browse key and both add-mode ids, so the screen being opened can
        // keep the same browse context.
        data class MediaEvent(
                val media: Media,
                val collectionId: String,
                val presentationId: String,
                val playlistId: String
        )

        // One-shot events sent through BaseViewModel.sendEvent from the click and add paths above.
        sealed class Event {
                object DismissView : Event()
                data class ShowAsset(val mediaEvent: MediaEvent) : Event()
                data class ShowCollection(val mediaEvent: MediaEvent) : Event()
                data class ShowIncompleteMediaType(val assetId: String) : Event()
                /**
                 * isPlaylist tells which list held the duplicate: true from the playlist path,
                 * false from the presentation path.
                 */
                data class AddDuplicateAsset(val mediaId: String, val isPlaylist: Boolean) : Event()
                object ShowIncorrrectMedia : Event()
                object ShowContentUnavailable : Event()
                object ShowUnknownMediaType : Event()
        }

        // Recomputes from scratch whenever either source emits, reading both sources' current
        // values rather than the emitted one.
        class EmptyStateModeMediatorLiveData(
                private val mediaListLiveData: LiveData<PagedList<DownloadableItem<Media>>>,
                private val lastNetworkLoadEmptyLiveData: LiveData<Boolean>,
                private val networkUtil: NetworkUtil
        ) : MediatorLiveData<EmptyStateMode>() {

                init {
                        addSource(mediaListLiveData) { updateEmptyState() }
                        addSource(lastNetworkLoadEmptyLiveData) { updateEmptyState() }
                }

                /**
                 * DISABLED is the default. Only lastNetworkLoadEmpty == true lets the paged list
                 * decide, through getEmptyStateMode with the network helper. If that flag is true
                 * but no list has arrived yet, the result is still DISABLED. A null or false flag
                 * also gives DISABLED.
                 */
                private fun updateEmptyState() {
                        value = if (lastNetworkLoadEmptyLiveData.value == true) {
                                mediaListLiveData.value?.let { it.getEmptyStateMode(networkUtil) }
                                        ?: EmptyStateMode.DISABLED
                        } else {
                                EmptyStateMode.DISABLED
                        }
                }
        }
}
