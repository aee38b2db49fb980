/*
 * Imports a shared presentation by inserting its list row and then processing each shared entry
 * against it, with success carrying the combined result.
 */
package org.valnoria.medialibrary.model.data.presentation

import kotlin.jvm.internal.Ref
import org.valnoria.medialibrary.model.data.share.SharePlaylistDto
import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist

internal suspend fun PresentationRepository.importPresentationBlock(
    success: Ref.BooleanRef,
    database: MainDatabase,
    presentation: Presentationlist,
    sharedPresentation: SharePlaylistDto
) {
    // An insert id of 0 means failure, so no entries are processed.
    success.element = database.presentationlistDao.insert(presentation) != 0L

    if (!success.element) {
        return
    }

    // After the first failed entry the rest are skipped; a null entry list leaves success true.
    sharedPresentation.entries?.forEach { entryDto ->
        success.element = if (success.element) {
            processEntry(entryDto, presentation)
        } else {
            false
        }
    }
}
