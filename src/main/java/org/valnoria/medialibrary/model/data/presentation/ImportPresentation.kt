/*
 * Imports a shared playlist read as UTF-8 JSON from a stream. It checks the required fields,
 * builds a fresh dirty playlist with a newly generated id, and hands that playlist and the parsed
 * data to importPresentationBlock inside one Room transaction. A sync is scheduled only when that
 * block reports a change through the shared flag.
 */
package org.valnoria.medialibrary.model.data.presentation

import androidx.room.withTransaction
import java.io.InputStream
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref
import org.valnoria.medialibrary.model.data.share.SharePlaylistDto
import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist
import org.valnoria.mobile.io.LdsStandardCharset
import timber.log.Timber

internal suspend fun PresentationRepository.importPresentation(inputStream: InputStream?): Boolean {
    // A null stream imports nothing and returns false without touching the database.
    inputStream ?: return false

    // Parse the JSON inputStream to SharePlaylistDto
    val sharePlaylistDto = gson.fromJson(inputStream.reader(LdsStandardCharset.UTF_8), SharePlaylistDto::class.java)

    if (sharePlaylistDto.title == null || sharePlaylistDto.playlistId == null || sharePlaylistDto.entries == null) {
        Timber.e("Failed to import presentation: PlaylistId (${sharePlaylistDto.playlistId}) - Title (${sharePlaylistDto.title} - Entries (${sharePlaylistDto.entries})")
        return false
    }

    // Create a new playlist with a new id
    val presentationlist = Presentationlist()
    // The shared playlistId only has to be present; the new playlist takes a generated id instead.
    presentationlist.playlistId = Presentationlist.genPlaylistId()
    presentationlist.title = sharePlaylistDto.title
    presentationlist.dirty = true
    presentationlist.lastModified = LocalDateTime.now()

    // Save the playlist and copy over the entries
    val changed = Ref.BooleanRef()

    val mainDatabase = mainDatabaseWrapper.database
    mainDatabase.withTransaction {
        importPresentationBlock(changed, mainDatabase, presentationlist, sharePlaylistDto)
    }

    if (changed.element) {
        workScheduler.scheduleSyncNow()
    }

    return changed.element
}
