/*
 * Streams the languages from the repository, filtered of nulls and collected upstream on the IO
 * dispatcher. A SelectableItemsProvider keyed by ISO code tracks which language is selected and
 * exposes the result as LiveData. The selection is seeded from the saved preference. A click
 * replaces the selection, saves it and posts an analytics event.
 */
package org.valnoria.medialibrary.ux.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.db.main.language.Language
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.mobile.ui.selection.SelectableItems
import org.valnoria.mobile.ui.selection.SelectableItemsProvider

class LanguageViewModel @Inject constructor(
    private val analytics: Analytics,
    private val mediaRepository: MediaRepository,
    private val prefs: Prefs
) : ViewModel() {

    private val firstLoad = AtomicBoolean(true)

    private val languagesFlow = mediaRepository.findLanguagesForPreferencesFlow()
        .filterNotNull()
        .flowOn(Dispatchers.IO)

    private val selectableItemsProvider = SelectableItemsProvider(
        items = languagesFlow,
        itemKeySelector = { it.iso6393 }
    )

    val languagesLiveData: LiveData<SelectableItems<Language>> = selectableItemsProvider
        .asFlow()
        .asLiveData()

    /**
     * The first emission always reports false, even when it is empty. Later emissions report real
     * emptiness. For example, emitting [] then [] yields false, then true.
     */
    val showEmptyState: LiveData<Boolean> = languagesLiveData.map { items ->
        if (!firstLoad.getAndSet(false)) {
            items.items.isEmpty()
        } else false
    }

    init {
        // init runs after the property initializers above, so the provider exists here.
        selectableItemsProvider.setSelectedIds(listOf(prefs.languageId))
    }

    fun onLanguageClick(language: Language) {
        // The list holds a single id, which replaces the previous selection.
        selectableItemsProvider.setSelectedIds(listOf(language.iso6393))
        prefs.languageId = language.iso6393
        analytics.postEvent("Change content language", mapOf("language" to language.name))
    }

    fun retry() {
        // The list changes only if the repository's flow then emits.
        mediaRepository.refreshLanguages()
    }

}
