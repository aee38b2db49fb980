/*
 * Loads a presentation's entries by id and exposes them with selection state, a title and count
 * and duration totals. setPresentationId feeds presentationIdLiveData, and two paths follow it:
 * the entry collection, which switches to the newest id's repository flow, and titleLiveData. Each
 * entry list goes into entriesStateFlow, which SelectableItemsProvider wraps to produce
 * entriesLiveData, and setSelectedId marks one entry as selected in that provider.
 */
package org.valnoria.medialibrary.ux.cast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.mobile.livedata.AbsentLiveData
import org.valnoria.mobile.ui.selection.SelectableItemsProvider

class CastEntryListViewModel @Inject constructor(
    private val presentationRepository: PresentationRepository
) : ViewModel() {

    private val presentationIdLiveData = MutableLiveData<String>()

    private val selectedIdLiveData = MutableLiveData<Set<String>>()
    /**
     * Reused on every call, so selectedIdLiveData is handed this same set instance each time.
     */
    private val selectedId = mutableSetOf<String>()

    private val entriesStateFlow: MutableStateFlow<List<ListEntry>> = MutableStateFlow(emptyList())

    /**
     * Entries are keyed by ListEntry.id, so ids passed to setSelectedIds must be entry ids.
     */
    private val selectableItemsProvider = SelectableItemsProvider(
        entriesStateFlow
    ) { it.id }

    data class PresentationDetails(val count: Int, val duration: Int)

    /**
     * Filled with postValue because the onEach runs on Dispatchers.Default, off the main thread.
     */
    private val _presentationDetails = MutableLiveData<PresentationDetails>()
    val presentationDetails: LiveData<PresentationDetails>
        get() {
            return _presentationDetails
        }

    // Publishes the entry count and total duration alongside each new entry list
    private val entriesFlow = presentationIdLiveData
        .asFlow()
        .filterNotNull()
        .flatMapLatest { setId ->
            presentationRepository.getAvailablePresentationEntriesFlow(setId).onEach { entries ->
                _presentationDetails.postValue(PresentationDetails(entries.size, entries.sumOf { it.duration?.toInt() ?: 0 }))
                // A missing duration counts as 0. For example, durations 30, null and 45 post
                // count 3 and duration 75.
                entriesStateFlow.value = entries
            }
        }
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    /**
     * entriesStateFlow starts as an empty list, so that list is what the provider receives before
     * the first repository result.
     */
    val entriesLiveData = selectableItemsProvider.asFlow().asLiveData()

    /**
     * Falls back to AbsentLiveData when the id is null, and otherwise follows the title flow for
     * the current id.
     */
    val titleLiveData = presentationIdLiveData.switchMap { setId ->
        setId?.let { presentationRepository.getPlaylistTitleFlow(it).asLiveData() } ?: AbsentLiveData.create()
    }

    fun setPresentationId(presentationId: String) {
        // LiveData dispatches even an equal value, so this check keeps a repeated id from
        // restarting the entry and title loads.
        if (presentationIdLiveData.value != presentationId) {
            presentationIdLiveData.value = presentationId
        }
    }

    fun setSelectedId(entryId: String) {
        // Clearing first keeps at most one id selected, so a new id replaces any earlier
        // selection.
        selectedId.clear()
        selectedId += entryId
        selectedIdLiveData.value = selectedId
        selectableItemsProvider.setSelectedIds(selectedId)
    }
}
