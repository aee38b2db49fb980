/*
 * Turns one shared entry into local data for the given playlist, returning true on success and
 * false on any missing field or thrown error. Text entries become a new text-slide asset that is
 * passed to addTextSlideToPresentationInternal. Every other type becomes a dirty Entry with a new
 * id, gets its offline asset ensured, and is inserted through entryDao. Missing fields throw
 * IllegalArgumentException, which the outer catch logs and turns into false.
 */
package org.valnoria.medialibrary.model.data.presentation

import java.time.LocalDateTime
import org.valnoria.medialibrary.ext.decodeBase64String
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.share.ShareEntryDto
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist
import timber.log.Timber

internal suspend fun PresentationRepository.processEntry(shareEntryDto: ShareEntryDto, playlist: Presentationlist): Boolean {
    try {
        val assetId = shareEntryDto.assetId ?: throw IllegalArgumentException("assetId required")
        val assetType = shareEntryDto.assetType ?: throw IllegalArgumentException("assetType required")
        val title = shareEntryDto.title ?: throw IllegalArgumentException("title required")
        // Every type needs title, notes and displayOrder, even text slides, whose branch never
        // uses them.
        val notes = shareEntryDto.notes ?: throw IllegalArgumentException("notes required")
        val displayOrder = shareEntryDto.displayOrder ?: throw IllegalArgumentException("displayOrder required")

        if (assetType == MediaType.Text) {
            val typeData = shareEntryDto.typeData ?: throw IllegalArgumentException("typeData required")
            val textSlideHtml = typeData.textSlideHtml ?: throw IllegalArgumentException("textSlideHtml required")
            val textSlideStyle = typeData.textSlideStyle ?: throw IllegalArgumentException("textSlideStyle required")

            // A bad Base64 value does not fail the import; the slide is saved with empty HTML and
            // the raw value is logged.
            val textSlideHtmlDecoded = try {
                textSlideHtml.decodeBase64String()
            } catch (e: Exception) {
                Timber.e(e, "Failed to decode textSlideHtml from Base64. Raw value ($textSlideHtml)")
                ""
            }

            val asset = Asset(
                assetId = assetId,
                assetType = MediaType.Text,
                textSlideHtml = textSlideHtmlDecoded,
                textSlideStyle = textSlideStyle
            )

            return addTextSlideToPresentationInternal(playlist.playlistId, asset, isNewAsset = true)

        } else {
            val entry = Entry(
                entryId = Entry.genEntryId(),
                title = title,
                notes = notes,
                assetId = assetId,
                assetType = assetType,
                displayOrder = displayOrder,
                dirty = true,
                lastModified = LocalDateTime.now()
            )

            // Only Audio and Video entries require and copy start and end positions; other types
            // keep the Entry defaults.
            if (assetType == MediaType.Audio || assetType == MediaType.Video) {
                val typeData = shareEntryDto.typeData ?: throw IllegalArgumentException("typeData required")
                val startPosition = typeData.startPosition ?: throw IllegalArgumentException("startPosition required")
                val endPosition = typeData.endPosition ?: throw IllegalArgumentException("endPosition required")

                entry.startPosition = startPosition
                entry.endPosition = endPosition
            }

            // The entry is tied to the target playlist passed in, not to any playlist named in the
            // share.
            entry.playlistId = playlist.playlistId

            // Make sure an offline asset exists for the entry
            mediaRepository.getOrCreateOfflineAsset(entry.assetId)

            // Attempt to save the entry
            val mainDatabase = mainDatabaseWrapper.database
            val id = mainDatabase.entryDao.insert(entry)
            // A returned row id of 0 counts as a failed insert.
            return id != 0L
        }
    } catch (e: Exception) {
        Timber.e(e, "Failed to process playlist entry")
        return false
    }
}
