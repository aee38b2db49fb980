/*
 * Drives a pager of media assets whose inputs come from saved state and are packed into Ids once,
 * at construction. assetIds switches on those Ids to one of three sources: the repository flow for
 * a collection, the result of a deep-link lookup, or a one-item list of the given asset. Page
 * selections and deep-link results both write the current asset id into selectedIdFlow. Only the
 * first emitted list carries an initial position.
 */
package org.valnoria.medialibrary.ux.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.mobile.delegate.savedState
import org.valnoria.mobile.livedata.AbsentLiveData
import org.valnoria.mobile.livedata.mutableLiveData
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

class MediaDetailPagerViewModel @Inject constructor(
    private val mediaRepository: MediaRepository,
    private val mediaPlaylistManager: MediaPlaylistManager,
    private val castManager: CastManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<MediaDetailPagerViewModel.Event>() {

    sealed class Event {
        object DismissView : Event()
    }

    /**
     * Equality of this data class lets setIds skip re-emitting identical inputs.
     */
    data class Ids(
        val collectionId: String,
        val assetId: String,
        val seoPath: String,
        val assetType: String
    )

    /**
     * For example, list [a, b, c] with assetId b gives initialPosition 1 on the first emission and
     * NO_POSITION on later ones.
     */
    data class AssetIds(
        val assetIds: List<String>,
        val initialPosition: Int = NO_POSITION
    )

    // Input properties restored from the saved state
    private val collectionId by savedStateHandle.savedState(defaultValue = "")
    private val mediaId by savedStateHandle.savedState(defaultValue = "")
    private val seoPath by savedStateHandle.savedState(defaultValue = "")
    private val assetType by savedStateHandle.savedState(defaultValue = "")

    // Combined state required to query for media items
    private val idsLiveData = MutableLiveData<Ids>()

    private var deepLinkIdLiveData = MutableLiveData<List<String>>()

    /**
     * getAssetIds clears this with getAndSet on the first non-null list, so no later list
     * repositions the pager.
     */
    private val firstLoad = AtomicBoolean(true)

    private val _selectedIdStateFlow = MutableStateFlow("")
    val selectedIdFlow: Flow<String> = _selectedIdStateFlow

    /**
     * Each new Ids value drops the previous source and subscribes to the one getAssetIds returns.
     */
    val assetIds: LiveData<AssetIds?> = idsLiveData.switchMap { ids ->
        if (ids == null) AbsentLiveData.create() else getAssetIds(ids.collectionId, ids.assetId, ids.seoPath, ids.assetType)
    }

    init {

        setIds(collectionId, mediaId, seoPath, assetType)
    }

    private fun setIds(collectionId: String, mediaId: String, seoPath: String?, assetType: String?) {
        // Dismisses only when there is neither a media id nor a deep-link path to load from.
        if (mediaId.isBlank() && (seoPath.isNullOrEmpty())) {
            sendEvent(Event.DismissView)
            return
        }

        if ((!seoPath.isNullOrBlank()) && assetType != null) {
            // The lookup runs in the background, and its result reaches assetIds through
            // deepLinkIdLiveData.
            getAssetIdforDeeplink(seoPath, assetType)
        }

        val ids = Ids(collectionId, mediaId, seoPath ?: "", assetType ?: "")
        // Setting an equal value would restart switchMap and rebuild the source.
        if (idsLiveData.value != ids) {
            idsLiveData.value = ids
        }
    }

    fun onPageSelected(position: Int) {
        if (position == NO_POSITION) return
        // Local playback is paused on every page change while not casting.
        if (castManager.isDisconnected() && mediaPlaylistManager.currentPlaybackState == PlaybackState.PLAYING) {
            mediaPlaylistManager.invokePausePlay()
        }
        // If no list has arrived yet or the position is out of range, the selection stays as it
        // is.
        assetIds.value?.assetIds?.getOrNull(position)?.let {
            _selectedIdStateFlow.value = it
        }
    }

    /**
     * Sources are tried in this order: collection id, then seoPath, then the single asset id.
     */
    private fun getAssetIds(collectionId: String, assetId: String, seoPath: String, assetType: String): LiveData<AssetIds?> =
        (if (collectionId.isNotBlank())
            mediaRepository.getAssetIdsFlow(collectionId).asLiveData()
        else if (seoPath.isNotBlank())
            deepLinkIdLiveData
        else
            mutableLiveData(listOf(assetId))).map { assetIds ->
            if (assetIds == null) null
            else if (firstLoad.getAndSet(false)) AssetIds(assetIds, assetIds.indexOf(assetId))
            else AssetIds(assetIds)
        }

    fun getAssetIdforDeeplink(seoPath: String, assetType: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val asset = mediaRepository.getAsset(seoPath, assetType)
            if (asset != null) {
                deepLinkIdLiveData.postValue(listOf(asset.assetId))
                _selectedIdStateFlow.value = asset.assetId
            }
        }

    companion object {
        const val NO_POSITION = -1
    }
}
