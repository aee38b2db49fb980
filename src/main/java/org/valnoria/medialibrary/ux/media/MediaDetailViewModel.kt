/*
 * Backs a detail screen for one media asset whose id comes from saved state. The repository's
 * playback asset is copied into a state flow, and favorite, downloaded and download-progress
 * streams are opened for the same id when the model is built. User actions read the latest asset
 * snapshot and turn into playlist, download, favorite or analytics calls, or into EntryEvents sent
 * through the base class. Most actions quietly do nothing until the first asset has arrived.
 */
package org.valnoria.medialibrary.ux.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.download.InstallProgress
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.medialibrary.util.DownloadedMediaUtil
import org.valnoria.mobile.delegate.savedState
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.network.NetworkUtil

class MediaDetailViewModel @Inject constructor(
    private val mediaRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository,
    private val mediaPlaylistManager: MediaPlaylistManager,
    private val downloadedMediaUtil: DownloadedMediaUtil,
    private val downloadManager: LMLDownloadManager,
    private val networkUtil: NetworkUtil,
    private val prefs: Prefs,
    private val analytics: Analytics,
    private val castManager: CastManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<MediaDetailViewModel.EntryEvent>(), CoroutineScope {
    /**
     * Falls back to an empty id when saved state has no value; every stream below is keyed on this
     * id once, at construction.
     */
    private val assetId by savedStateHandle.savedState("")

    /**
     * Backs coroutineContext and is cancelled in onCleared, so work launched on this scope ends
     * with the ViewModel.
     */
    private val job = Job()

    /**
     * Holds null until the repository first emits; assetFlow skips that null for observers, while
     * asset exposes it to the action methods.
     */
    private val _assetStateFlow: MutableStateFlow<Asset?> = MutableStateFlow(null)
    val assetFlow: Flow<Asset> = _assetStateFlow.filterNotNull()
    val asset: Asset? get() = _assetStateFlow.value
    /**
     * Collected in viewModelScope, so each emission replaces the snapshot until the ViewModel is
     * cleared.
     */
    private val assetJob = mediaRepository.loadAssetForPlayback(assetId)
        .onEach {
            _assetStateFlow.value = it
        }
        .launchIn(viewModelScope)

    val favoriteFlow = favoriteRepository.getFavoriteStatusFlow(assetId)

    val downloadedLiveData: LiveData<Boolean> = mediaRepository.getDownloadedStatus(assetId)
    val downloadProgressLiveData: LiveData<InstallProgress> =
        downloadManager.getInstallStatusLiveData(assetId)

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * Audio and video start only from the play button, with the full player selected first. Image
     * and text start only from a click elsewhere. For example, a video clicked outside the button
     * does nothing, and any other type throws.
     */
    fun onPlayClick(fromPlayButton: Boolean) {
        val currentAsset = asset ?: return
        when (currentAsset.assetType) {
            is MediaType.Audio, MediaType.Video -> {
                if (fromPlayButton) {
                    mediaPlaylistManager.setPlayerType(PlayerType.FULL)
                    play()
                }
            }
            is MediaType.Image, MediaType.Text -> {
                if (!fromPlayButton) {
                    play()
                }
            }
            else -> throw IllegalStateException("Invalid AssetType: [${currentAsset.assetType}]")
        }
    }

    /**
     * Does nothing while no asset is loaded; listed types go to the playlist manager and any other
     * type throws.
     */
    fun play(startPaused: Boolean = false, ignoreMetered: Boolean = false) {
        asset?.let {
            when (it.assetType) {
                MediaType.Audio, is MediaType.Video, MediaType.Image, MediaType.Text -> {
                    mediaPlaylistManager.play(
                        asset = it,
                        startPaused = startPaused,
                        ignoreMetered = ignoreMetered
                    )
                }
                else -> throw IllegalStateException("Invalid AssetType [${it.assetType}]")
            }
        }
    }

    fun addToCollection(collectionType: CollectionType) {
        asset?.let {
            sendEvent(EntryEvent.ShowAddToCollection(it, collectionType))
        }
    }

    /**
     * Runs on the IO dispatcher. It takes the first favorite value and writes its inverse: a true
     * status calls setFavorite(id, false). A flow that ends empty or gives null changes nothing.
     */
    fun toggleFavorite() = viewModelScope.launch(Dispatchers.IO) {
        val currentAsset = asset ?: return@launch
        val isFavorite = favoriteFlow.firstOrNull() ?: return@launch

        favoriteRepository.setFavorite(currentAsset.assetId, !isFavorite)
    }

    fun toggleDownload() {
        val currentAsset = asset ?: return
        // An asset never stored has no OfflineAsset row, which reads as null: not downloaded.
        val downloaded = downloadedLiveData.value ?: false

        // A stored asset is not deleted here; the dialog event leads the screen on, and
        // removeDownload does the deletion.
        if (downloaded) {
            sendEvent(EntryEvent.ShowRemoveDialog)
        } else {
            downloadManager.downloadAsset(currentAsset.assetId)
        }
    }

    fun share() {
        asset?.let {
            sendEvent(EntryEvent.ShowShare(it))
        }
    }

    fun removeDownload() {
        val currentAsset = asset ?: return
        // Deletes only while the LiveData currently reads true; null or false leaves the download
        // alone.
        if (downloadedLiveData.value == true) {
            downloadManager.deleteAsset(currentAsset.assetId)
        }
    }

    fun setSelectedId(selectedId: String) {
        val currentAsset = asset ?: return
        // Posts the screen view only when the selected id is this asset's id, sending its id,
        // title and type filter.
        if (selectedId == currentAsset.assetId) {
            analytics.postScreen(
                "View asset detail",
                mutableMapOf("asset id" to currentAsset.assetId, "title" to currentAsset.title, "type" to currentAsset.assetType.filter)
            )
        }
    }

    /**
     * One-shot instructions for the screen, delivered through sendEvent; the share and collection
     * events carry the asset snapshot taken when they were sent.
     */
    sealed class EntryEvent {
        data class ShowShare(val asset: Asset) : EntryEvent()
        data class ShowAddToCollection(val asset: Asset, val collectionType: CollectionType) :
            EntryEvent()

        object MediaPlaybackExit : EntryEvent()
        object ShowRemoveDialog : EntryEvent()
    }
}
