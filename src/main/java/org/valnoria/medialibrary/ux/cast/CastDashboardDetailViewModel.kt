/*
 * Exposes, for the cast dashboard detail screen, a flow of the entry info for the entry id kept in
 * saved state, and hands the playlist manager to its consumer.
 */
package org.valnoria.medialibrary.ux.cast

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.mobile.delegate.requireSavedState

class CastDashboardDetailViewModel @Inject constructor(
    val mediaPlaylistManager: MediaPlaylistManager,
    savedStateHandle: SavedStateHandle,
    listEntryRepository: ListEntryRepository,
) : ViewModel() {

    private val entryId: String by savedStateHandle.requireSavedState()

    /**
     * Null lookups are dropped so collectors only see present entries, and the upstream repository
     * work runs on the IO dispatcher.
     */
    val entryFlow: Flow<EntryInfo> = listEntryRepository.findEntryInfo(entryId).filterNotNull().flowOn(Dispatchers.IO)
}
