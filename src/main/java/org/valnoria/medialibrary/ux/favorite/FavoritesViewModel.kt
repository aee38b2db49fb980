/*
 * Shows the user's favorites in the order set by the stored sort preference, and turns user
 * actions into one-shot events for the screen. Calling sort writes that preference, and favorites
 * then reloads from the repository, pairing each favorite with its install status. Clicks,
 * removals, syncs and media refreshes go to the repositories or the sync service, and their
 * results reach the UI as Event values through sendEvent.
 */
package org.valnoria.medialibrary.ux.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.favorite.FavoriteSort
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.favorite.Favorite
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.sync.Sync
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.livedata.AbsentLiveData

class FavoritesViewModel @Inject constructor(
    private val analytics: Analytics,
    private val favoriteRepository: FavoriteRepository,
    private val entryRepository: ListEntryRepository,
    private val prefs: Prefs,
    private val downloadManager: LMLDownloadManager,
    private val sync: Sync
) : BaseViewModel<FavoritesViewModel.Event>(), CoroutineScope {

    /**
     * Parent of the coroutines started with launch in this class; cancelling it in onCleared stops
     * any sync that is still running.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    /**
     * Each new sort value drops the previous query and observes a fresh one, so the list always
     * follows the latest preference.
     */
    val favorites: LiveData<List<DownloadableItem<Favorite>>> = prefs.favoriteSortLiveData.switchMap { favoriteSort ->
        when (favoriteSort) {
            null -> AbsentLiveData.create()
            else -> favoriteRepository.getFavorites(favoriteSort)
                .map { mapToDownloadableItems(it) }
        }
    }

    val syncState = sync.stateLiveData

    /**
     * This only writes the preference; favorites reloads through its switchMap when the preference
     * changes.
     */
    fun sort(sort: FavoriteSort) {
        prefs.favoriteSort = sort
    }

    fun removeFavorite(favorite: Favorite) {
        favoriteRepository.setFavorite(favorite.assetId, false)
    }

    fun onAssetClicked(favorite: Favorite) {
        // An Unknown type with the raw value INCOMPLETE gets its own event carrying the asset id,
        // any other Unknown type gets the generic event, and known types open the asset.
        when (val assetType = favorite.assetType) {
            is MediaType.Unknown -> when (assetType.rawValue) {
                "INCOMPLETE" -> sendEvent(Event.ShowIncompleteMediaType(favorite.assetId))
                else -> sendEvent(Event.ShowUnknownMediaType)
            }
            else -> {
                analytics.postScreen("View Favorite")
                sendEvent(Event.ShowAsset(favorite))
            }
        }
    }

    fun performSync() {
        launch { sync.syncData() }
    }

    // A null result means the asset's media could not be refreshed
    fun onRefreshAssetMedia(assetId: String) = viewModelScope.launch(Dispatchers.IO) {
        // The event is sent only when refreshAssetMedia returns null.
        entryRepository.refreshAssetMedia(assetId) ?: sendEvent(Event.ShowContentUnavailable)
    }

    /**
     * A null list gives an empty list, and each favorite is paired with the install status found
     * by its asset id and type.
     */
    internal fun mapToDownloadableItems(list: List<Favorite>?) = list?.map {
        DownloadableItem(it, downloadManager.getInstallStatusLiveData(it.assetId, it.assetType))
    }.orEmpty()

    sealed class Event {
        data class ShowAsset(val favorite: Favorite) : Event()
        object ShowUnknownMediaType : Event()
        data class ShowIncompleteMediaType(val assetId: String) : Event()
        object ShowContentUnavailable : Event()
    }

}
