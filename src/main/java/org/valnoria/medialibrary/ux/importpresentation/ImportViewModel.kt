/*
 * Imports a playlist or presentation from a content URI that was stored earlier, and reports the
 * outcome as one ImportResult event. setPendingFileUri must run before importFile. If it has not,
 * importFile emits a failure with a null collection type and calls no repository. Otherwise the
 * URI is opened through the application context's ContentResolver inside viewModelScope, and the
 * stream goes to the repository that matches the CollectionType. Any exception becomes
 * Failure.Other. Analytics are posted only on success.
 */
package org.valnoria.medialibrary.ux.importpresentation

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.data.playlist.ImportPlaylistResult
import org.valnoria.medialibrary.model.data.playlist.ImportPlaylistResult.Failure
import org.valnoria.medialibrary.model.data.playlist.ImportPlaylistResult.Success
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel

class ImportViewModel @Inject constructor(
    private val analytics: Analytics,
    @ApplicationContext private val context: Context,
    private val presentationRepository: PresentationRepository,
    private val playlistRepository: PlaylistRepository,
) : BaseViewModel<ImportViewModel.Event>() {

    /**
     * Can be changed only through setPendingFileUri and is not cleared after an import, so a
     * second importFile call reads the same URI again.
     */
    var pendingImportUri: Uri? = null
        private set

    fun importFile(collectionType: CollectionType, filterIncompatibleContent: Boolean = false) {
        // Copying the property into a local lets the null check smart-cast it. It also fixes which
        // URI the coroutine reads, even if setPendingFileUri runs while the import is in progress.
        val pendingImportUri = this@ImportViewModel.pendingImportUri
        if (pendingImportUri == null) sendFinishEvent()
        else {
            viewModelScope.launch {
                val importPlaylistResult = try {
                    // use closes the stream once the repository call returns or throws.
                    context.contentResolver.openInputStream(pendingImportUri).use { inputStream ->
                        when (collectionType) {
                            CollectionType.PRESENTATION -> {
                                // The presentation repository reports only true or false, so a
                                // failure carries a fixed message and no cause.
                                when (presentationRepository.importPresentation(inputStream)) {
                                    true -> {
                                        analytics.postEvent("Presentation import")
                                        Success
                                    }

                                    false -> Failure.Other("Failed to import presentation")
                                }
                            }

                            CollectionType.PLAYLIST -> {
                                // The playlist result is passed on as it is.
                                // filterIncompatibleContent has an effect only on this branch.
                                val importPlaylistResult = playlistRepository.importPlaylist(inputStream, filterIncompatibleContent)
                                if (importPlaylistResult is Success) analytics.postEvent("Playlist import")  // Only sending an analytic on success
                                importPlaylistResult
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Covers both branches and also a failure to open the URI, so the message
                    // names both kinds.
                    Failure.Other("Failed to import playlist/presentation", e)
                }

                // Sent on success and on failure alike. Here collectionType is never null, which
                // distinguishes this event from the missing-URI case.
                sendEvent(Event.ImportResult(importPlaylistResult, collectionType))
            }
        }
    }

    private fun sendFinishEvent() {
        sendEvent(Event.ImportResult(Failure.Other("pendingImportUri is null"), null))
    }

    fun setPendingFileUri(fileUri: Uri?) {
        pendingImportUri = fileUri
    }

    sealed class Event {
        /**
         * collectionType is null only when the import was never attempted.
         */
        data class ImportResult(val result: ImportPlaylistResult, val collectionType: CollectionType?) : Event()
    }
}
