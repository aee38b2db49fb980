/*
 * Adds a text slide as a new entry at the end of a presentation and reports through success
 * whether the insert gave a nonzero id. It then stamps the presentation's last-modified time.
 */
package org.valnoria.medialibrary.model.data.presentation

import java.time.LocalDateTime
import kotlin.jvm.internal.Ref
import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset

internal suspend fun PresentationRepository.addTextSlideToPresentationInternalBlock(
    presentationId: String?,
    isNewAsset: Boolean,
    textSlide: OfflineAsset,
    database: MainDatabase,
    lastModified: LocalDateTime,
    success: Ref.BooleanRef,
) {
    // A null presentation id returns early, so success is left unchanged and last-modified is not
    // updated.
    if (presentationId == null) return

    if (isNewAsset) {
        val entryId = Entry.genEntryId()

        val name = textSlide.title
        // Text slides keep their HTML and style in the entry's textSlideHtml and textSlideStyle.
        val localFilePath = textSlide.textSlideHtml
        val tags = textSlide.textSlideStyle
        val assetId = textSlide.assetId
        val assetTypeId = textSlide.assetType

        // The DAO supplies the next display order; when it returns null, the entry gets order 0.
        val nextDisplayOrder = database.entryDao.getNextDisplayOrder(presentationId)

        val newEntry = Entry(
            entryId = entryId,
            playlistId = presentationId,
            title = name,
            textSlideHtml = localFilePath,
            textSlideStyle = tags,
            assetId = assetId,
            assetType = assetTypeId,
            displayOrder = nextDisplayOrder ?: 0,
            lastModified = lastModified
        )

        val idEntity = database.entryDao.insert(newEntry)
        // An insert id of 0 counts as failure, and the analytics event is posted only on success.
        success.element = idEntity != 0L

        if (success.element) {
            analytics.postEvent("Add", mapOf("add type" to "text slide"))
        }
    }
    // This runs for existing assets too, and also after a failed insert.
    database.presentationlistDao.updateLastModified(presentationId, lastModified)
}
