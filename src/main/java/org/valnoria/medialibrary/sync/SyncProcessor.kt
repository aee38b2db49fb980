/*
 * Moves sync data between the local Room database and JSON files in both directions. Outgoing,
 * databaseChangesToJson streams every dirty playlist, entry and favorite as a SyncItem into one
 * JSON array. Each item's id is its ConceptDefinition key followed by the record id. Incoming,
 * jsonToDatabase reads one JSON object inside a single database transaction: processField routes
 * each top-level field, queued concept instances are stored or removed, and the operation response
 * either marks sent records clean with the server's version or deletes them. One ParseResult
 * gathers the count, sync result, synced tally and logSync flag across these steps and goes back
 * to the caller.
 */
package org.valnoria.medialibrary.sync

import androidx.room.withTransaction
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import dagger.Reusable
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.ext.decodeBase64String
import org.valnoria.medialibrary.ext.mkParentDirs
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.TextSlideStyle
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.db.main.favoriteasset.FavoriteAsset
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset
import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist
import org.valnoria.medialibrary.sync.dto.ConceptDefinition
import org.valnoria.medialibrary.sync.dto.ConceptInstanceDto
import org.valnoria.medialibrary.sync.dto.EntryV1Dto
import org.valnoria.medialibrary.sync.dto.EntryV2Dto
import org.valnoria.medialibrary.sync.dto.FavoriteDto
import org.valnoria.medialibrary.sync.dto.Message
import org.valnoria.medialibrary.sync.dto.OperationResponse
import org.valnoria.medialibrary.sync.dto.PlaylistDto
import org.valnoria.medialibrary.sync.dto.SyncCode
import org.valnoria.medialibrary.sync.dto.SyncCodeType
import org.valnoria.medialibrary.sync.dto.SyncItem
import org.valnoria.medialibrary.sync.dto.SyncResult
import org.valnoria.medialibrary.ui.notification.SyncNotification
import timber.log.Timber

/**
 * Injected with the Gson instance, repositories, database wrapper and notification used by both
 * directions. The class is open and writeEntries is protected open, so a subclass can change how
 * entries are written.
 */
@Reusable
open class SyncProcessor @Inject constructor(
    private val gson: Gson,
    private val mediaRepository: MediaRepository,
    private val presentationRepository: PresentationRepository,
    private val mainDatabaseWrapper: MainDatabaseWrapper,
    private val syncNotification: SyncNotification,
) {

    /**
     * Creates the parent directories, then writes one JSON array holding playlists first, entries
     * second and favorites last. When nothing is dirty, the file holds an empty array.
     */
    suspend fun databaseChangesToJson(outFile: File) {

        Timber.d("Fetching unsynced data")

        outFile.mkParentDirs()
        // FileWriter truncates any existing file at outFile, so each call replaces the previous
        // output.
        gson.newJsonWriter(FileWriter(outFile))
            .use { writer ->

                writer.beginArray()

                writePlaylists(writer)
                writeEntries(writer)
                writeFavorites(writer)

                writer.endArray()

            } // writer.close() in .use<T>
    }

    /**
     * Returns the parsed SyncResult paired with logSync. logSync is raised when the server reports
     * an error or warning, when a version cannot be read, or when an unknown field arrives. Record
     * changes happen in a transaction inside parseData, and the reader is closed when use ends.
     */
    suspend fun jsonToDatabase(inFile: File): Pair<SyncResult, Boolean> {

        Timber.d("PARSING CHANGES")

        return gson.newJsonReader(FileReader(inFile))
            .use { reader ->

                val result = parseData(reader)

                return@use result.syncResult to result.logSync

            } // reader.close() in .use<T>

    }


    // <editor-fold desc="PRIVATE WRITE HELPERS">

    private suspend fun writePlaylists(writer: JsonWriter) {

        val allPlaylistsDirty = mainDatabaseWrapper.database.presentationlistDao.findAllDirty()

        // Each playlist becomes one top-level SyncItem with no parent. Its fields are serialized
        // to a JSON string and embedded as instanceValue, so that value is JSON nested inside a
        // string.
        allPlaylistsDirty.forEach {

            gson.toJson(
                genSyncItem(
                    definition = ConceptDefinition.PLAYLIST_V1,
                    id = it.playlistId,
                    deletedFlag = it.deleted,
                    instanceValue = gson.toJson(PlaylistDto(it))),
                SyncItem::class.java,
                writer)

        }

    }  // end fun writePlaylists

    /**
     * Sends each sync-dirty entry as a PLAYLIST_ENTRY_V2 item whose parent is the playlist's sync
     * item id. A deleted entry is sent twice, as V2 and as V1, and both copies are flagged
     * deleted.
     */
    protected open suspend fun writeEntries(writer: JsonWriter) {

        val allEntriesDirty = mainDatabaseWrapper.database.entryDao.findSyncDirtyEntries()

        allEntriesDirty.forEach {
            // An edit rewrites the slide's OfflineAsset and leaves the entry's copy, and a received slide is stored in
            // OfflineAsset only, so a text entry is sent with the asset's current text and style.
            if (it.assetType is MediaType.Text) mainDatabaseWrapper.database.offlineAssetDao.findByAssetId(it.assetId)?.let { slide ->
                it.textSlideHtml = slide.textSlideHtml ?: it.textSlideHtml
                // The slide's values override only when non-null, so an asset row with no text or
                // style keeps the entry's own values. The entry object is changed only for
                // serialization; nothing here writes it back to the database.
                it.textSlideStyle = slide.textSlideStyle ?: it.textSlideStyle
            }

            gson.toJson(
                genSyncItem(
                    definition = ConceptDefinition.PLAYLIST_ENTRY_V2,
                    id = it.entryId,
                    parentDefinition = ConceptDefinition.PLAYLIST_V1,
                    parentId = it.playlistId,
                    deletedFlag = it.deleted,
                    instanceValue = gson.toJson(EntryV2Dto(it))),
                SyncItem::class.java,
                writer)

            if (it.deleted) {
                // Also send the delete for the old PLAYLIST_ENTRY_V1 item
                gson.toJson(
                    genSyncItem(
                        definition = ConceptDefinition.PLAYLIST_ENTRY_V1,
                        id = it.entryId,
                        parentDefinition = ConceptDefinition.PLAYLIST_V1,
                        parentId = it.playlistId,
                        deletedFlag = true,
                        instanceValue = gson.toJson(EntryV1Dto(it))),
                    SyncItem::class.java,
                    writer)
            }

        }
    }

    /**
     * Each dirty favorite becomes one parentless FAVORITE_V1 item, written after all entries.
     */
    private suspend fun writeFavorites(writer: JsonWriter) {

        val allFavoritesDirty = mainDatabaseWrapper.database.favoriteAssetDao.findAllDirty()

        allFavoritesDirty.forEach {

            gson.toJson(
                genSyncItem(
                    definition = ConceptDefinition.FAVORITE_V1,
                    id = it.favoriteId,
                    deletedFlag = it.deleted,
                    instanceValue = gson.toJson(FavoriteDto(it))),
                SyncItem::class.java,
                writer)

        }
    }

    /**
     * Builds a SyncItem whose id and optional parent id are both prefixed with a ConceptDefinition
     * key. The parent is set only when both parentDefinition and parentId are given; otherwise it
     * is null. For example, entry E in playlist P gets the id PLAYLIST_ENTRY_V2.key followed by E,
     * and the parent PLAYLIST_V1.key followed by P.
     */
    protected fun genSyncItem(
        definition: ConceptDefinition,
        id: String,
        parentDefinition: ConceptDefinition? = null,
        parentId: String? = null,
        deletedFlag: Boolean,
        instanceValue: String,
    ): SyncItem {
        val parentSyncItemId = if (parentDefinition != null && parentId != null) {
            generateSyncItemId(parentDefinition, parentId)
        } else {
            null
        }
        return SyncItem(
            id = generateSyncItemId(definition, id),
            definition = definition,
            parent = parentSyncItemId,
            deletedFlag = deletedFlag,
            instanceValue = instanceValue
        )
    }

    /**
     * This is plain concatenation with no separator. processOperationResponse reverses it by
     * matching the key prefix and removing it: record id 42 under key K becomes K42 and comes back
     * as 42.
     */
    private fun generateSyncItemId(conceptDefinition: ConceptDefinition, id: String): String {
        return "${conceptDefinition.key}$id"
    }

    // </editor-fold>

    // <editor-fold desc="PRIVATE PARSING HELPERS">

    private suspend fun parseData(reader: JsonReader): ParseResult {

        // Created before the transaction so that counts, flags and the syncResult already read
        // survive even when an IOException ends the parse.
        val result = ParseResult()

        val database = mainDatabaseWrapper.database
        // Only IOException is caught. Room rolls the transaction back when its block throws, so no
        // record changes from a failed parse remain, yet the result still holds whatever fields
        // were read before the failure. Other exceptions propagate to the caller of
        // jsonToDatabase.
        try {
            database.withTransaction {

                // Reads every top-level field in whatever order they arrive, then cleans up the
                // offline assets left marked deleted.
                parseDataFields(reader, this@SyncProcessor, result)

                // endObject requires the next token to close the top-level object, so
                // parseDataFields must have consumed every field before this point; otherwise
                // JsonReader throws.
                reader.endObject()

                Timber.d("[${result.count}] SYNC PROCESSED")

            }
        } catch (e: IOException) {
            Timber.e(e, "Exception processing sync results")
        }

        return result
    }

    /**
     * Reads one field name and then its value. The queue count is read as an int, and syncResult
     * is read as a string and converted by SyncResult.fromValue.
     */
    internal suspend fun processField(reader: JsonReader, parseResult: ParseResult) {
        // Any unrecognised field name sets logSync, and its value is skipped.
        when (val name: String? = reader.nextName()) {
            INSTANCES_FROM_APP_INSTANCE_QUEUE -> processQueue(reader, parseResult)
            INSTANCES_FROM_APP_INSTANCE_QUEUE_COUNT -> parseResult.count = reader.nextInt()
            OPERATION_RESPONSE -> processOperationResponse(reader, parseResult)
            SYNC_RESULT -> parseResult.syncResult = SyncResult.fromValue(reader.nextString())
            else -> {
                parseResult.logSync = true
                Timber.d("Unknown Field %s", name)
                reader.skipValue()
            }
        }
    }

    /**
     * Reads the array of queued concept instances one object at a time through Gson's streaming
     * fromJson, so the whole queue is never held in memory. The loop stops at the first token that
     * is not an object, and endArray then requires the array to end there.
     */
    private suspend fun processQueue(reader: JsonReader, parseResult: ParseResult) {
        reader.beginArray()
        var i = 0
        while (reader.peek() == JsonToken.BEGIN_OBJECT) {
            // Progress is reported at i = 50, 100, 150 and so on, never at 0. The total shown is
            // parseResult.count, which reflects the count field only if that field came before the
            // queue in the input.
            if (i != 0 && i % LOG_INTERVAL == 0) {
                Timber.d("Process [$i]")
                syncNotification.updateNotification(R.string.sync_notification_processing_changes, parseResult.count, i)
            }
            val conceptInstance = gson.fromJson<ConceptInstanceDto>(reader, ConceptInstanceDto::class.java)

            // Playlists, both entry versions and favorites are applied to the database; any other
            // definition is only logged and skipped.
            when (conceptInstance.definition) {
                ConceptDefinition.PLAYLIST_V1 -> processPlaylist(conceptInstance, parseResult.conflict)
                ConceptDefinition.PLAYLIST_ENTRY_V1 -> processEntryV1(conceptInstance, parseResult.conflict)
                ConceptDefinition.PLAYLIST_ENTRY_V2 -> processEntryV2(conceptInstance, parseResult.conflict)
                ConceptDefinition.FAVORITE_V1 -> processFavorite(conceptInstance, parseResult.conflict)
                else -> Timber.d(conceptInstance.toString())
            }
            i++
        }
        reader.endArray()
    }

    /**
     * Loads the playlist, or makes an unsaved one with the incoming id. A delete removes it.
     * Otherwise the title and the server's instanceValueVersion are set, and the row goes to
     * insert whether it is new or existing.
     */
    private suspend fun processPlaylist(conceptInstance: ConceptInstanceDto, conflict: Boolean) {

        val playlistDto = gson.fromJson(conceptInstance.instanceValue, PlaylistDto::class.java)

        val playlistDao = mainDatabaseWrapper.database.presentationlistDao

        val playlistResult: Presentationlist? =
            playlistDao.findByPlaylistId(playlistDto.playlistId)

        val playlist = playlistResult
            ?: Presentationlist().apply {
                this.playlistId = playlistDto.playlistId
            }


        // Deletion returns before any field is copied, so only the playlist id from the DTO is
        // used for a deleted instance.
        if (conceptInstance.deletedFlag) {
            playlistDao.remove(playlist)
            return
        }

        playlist.title = playlistDto.title
        playlist.version = conceptInstance.instanceValueVersion
        playlistDao.insert(playlist)
    }

    /**
     * Applies a version-one entry with its fields taken straight from the DTO; missing notes
     * become an empty string, and a missing start or end position becomes 0. The referenced asset
     * is made available offline first. It is copied from the media repository when known;
     * otherwise it is a placeholder of type Unknown(INCOMPLETE) carrying only the id and the entry
     * title.
     */
    private suspend fun processEntryV1(conceptInstance: ConceptInstanceDto, conflict: Boolean) {

        val dto = gson.fromJson(conceptInstance.instanceValue, EntryV1Dto::class.java)

        val entryId = dto.entryId
        val assetId = dto.assetId

        val entryDao = mainDatabaseWrapper.entryDao
        val existingEntry = entryDao.findByEntryId(entryId)

        val entry = existingEntry
            ?: Entry(entryId = entryId, assetId = assetId, assetType = dto.assetType)

        // A delete removes the entry before any asset work, so no offline asset is created for it.
        if (conceptInstance.deletedFlag) {
            entryDao.remove(entry)
            return
        }

        entry.apply {
            this.assetId = assetId
            this.playlistId = dto.playlistId
            this.assetType = dto.assetType
            this.displayOrder = dto.displayOrder
            this.lastModified = dto.lastModified
            this.notes = dto.notes ?: ""
            this.version = conceptInstance.instanceValueVersion
            this.title = dto.title
            this.startPosition = dto.startPosition ?: 0L
            this.endPosition = dto.endPosition ?: 0L
        }

        val asset = mediaRepository.getAsset(assetId)
        if (asset != null) {
            getOrCreateOfflineAsset(asset)
        }
        else {
            mainDatabaseWrapper.offlineAssetDao.insert(
                OfflineAsset(
                    assetId = assetId,
                    assetType = MediaType.Unknown(INCOMPLETE),
                    title = dto.title,
                )
            )
        }

        // After the asset, as in processEntryV2.
        entryDao.insert(entry)
    }

    /**
     * Differs from version one in two ways: start and end positions come from typeData, each
     * defaulting to 0 when typeData or the field is absent, and text slides are stored through
     * getOrCreateAsset.
     */
    private suspend fun processEntryV2(conceptInstance: ConceptInstanceDto, conflict: Boolean) {

        val dto = gson.fromJson(conceptInstance.instanceValue, EntryV2Dto::class.java)

        val entryId = dto.entryId
        val assetId = dto.assetId

        val entryDao = mainDatabaseWrapper.entryDao
        val existingEntry = entryDao.findByEntryId(entryId)

        val entry = existingEntry
            ?: Entry(entryId = entryId, assetId = assetId, assetType = dto.assetType)

        if (conceptInstance.deletedFlag) {
            entryDao.remove(entry)
            return
        }

        entry.apply {
            this.title = dto.title
            this.assetId = assetId
            this.playlistId = dto.playlistId
            this.assetType = dto.assetType
            this.displayOrder = dto.displayOrder
            this.lastModified = dto.lastModified
            this.notes = dto.notes ?: ""
            this.version = conceptInstance.instanceValueVersion
            this.startPosition = dto.typeData?.startPosition ?: 0L
            this.endPosition = dto.typeData?.endPosition ?: 0L
        }

        // The asset before the entry: an asset newly stored offline marks the entries that use it
        // dirty, which must not reach the entry the sync writes.
        getOrCreateAsset(dto)

        entryDao.insert(entry)

    }

    /**
     * Non-text assets follow the same rule as version-one entries. A known asset gets an offline
     * copy from the repository; an unknown one gets a placeholder OfflineAsset with
     * Unknown(INCOMPLETE) and the entry title.
     */
    private suspend fun getOrCreateAsset(dto: EntryV2Dto) {
        val assetId = dto.assetId
        val assetType = dto.assetType
        // Text slides carry their content in typeData and are stored under the entry's own asset id,
        // for the entry the sync writes, instead of being looked up; with no typeData nothing is stored.
        if (assetType is MediaType.Text) {
            dto.typeData?.let {
                // A slide with no style gets DARK, and one with no HTML gets an empty string. HTML
                // that fails Base64 decoding is logged with its raw value and also stored as
                // empty, so a bad payload does not abort the transaction.
                val textSlideStyle = it.textSlideStyle ?: TextSlideStyle.DARK
                val textSlideHtml = try {
                    it.textSlideHtml?.decodeBase64String() ?: ""
                } catch (e: Exception) {
                    Timber.e(e, "Failed to decode textSlideHtml from Base64. Raw value (${it.textSlideHtml})")
                    ""
                }
                mainDatabaseWrapper.offlineAssetDao.insert(
                    OfflineAsset(
                        assetId = assetId,
                        assetType = MediaType.Text,
                        mime = "textslide",
                        textSlideStyle = textSlideStyle,
                        textSlideHtml = textSlideHtml,
                    ),
                )
            }

        }
        else {
            val asset = mediaRepository.getAsset(assetId)
            if (asset == null) {
                mainDatabaseWrapper.offlineAssetDao.insert(
                    OfflineAsset(
                        assetId = assetId,
                        assetType = MediaType.Unknown(INCOMPLETE),
                        title = dto.title,
                    )
                )
            }
            else {
                getOrCreateOfflineAsset(asset)
            }
        }
    }

    /**
     * Loads or creates the favorite; a new one starts with assetType Unknown("") until the fields
     * below overwrite it. On a delete it is removed at once.
     */
    private suspend fun processFavorite(conceptInstance: ConceptInstanceDto, conflict: Boolean) {

        val favoriteDto = gson.fromJson(conceptInstance.instanceValue, FavoriteDto::class.java)

        val favDao = mainDatabaseWrapper.database.favoriteAssetDao

        val favoriteResult = favDao.findByFavoriteId(favoriteDto.favoriteId)

        val favPlaylist = favoriteResult
            ?: FavoriteAsset(
                favoriteId = favoriteDto.favoriteId,
                assetType = MediaType.Unknown(""),
               )


        if (conceptInstance.deletedFlag) {
            favDao.remove(favPlaylist)
            return
        }

        val assetId = favoriteDto.assetId
        // The asset type comes from the repository asset, and that asset's offline copy is ensured
        // along the way. When the repository has no such asset, Unknown(INCOMPLETE) is used and a
        // placeholder OfflineAsset with that type and an empty title is inserted.
        val assetType = mediaRepository.getAsset(assetId)
            ?.also { getOrCreateOfflineAsset(it) }
            ?.assetType
            ?: MediaType.Unknown(INCOMPLETE)
                .also {
                    mainDatabaseWrapper.offlineAssetDao.insert(
                        OfflineAsset(
                            assetId = assetId,
                            assetType = it,
                            title = "",
                        )
                    )
                }

        favPlaylist.apply {
            this.assetId = assetId
            this.favoriteDate = favoriteDto.favoriteDate
            this.assetType = assetType
            this.version = conceptInstance.instanceValueVersion
        }

        favDao.insert(favPlaylist)
    }

    /**
     * Deserializes the whole response object at once, then walks messagesKeyMap, whose keys are
     * sync item ids in the form built by generateSyncItemId.
     */
    private suspend fun processOperationResponse(reader: JsonReader, parseResult: ParseResult) {

        val syncResponse = gson.fromJson<OperationResponse>(reader, OperationResponse::class.java)

        // For each item in the result, handle its messages for the matching record.
        // Items with an unknown definition only get checked for errors and warnings.
        for ((syncItemId, messages) in syncResponse.messagesKeyMap) {

            // syncItemId in the server response is: <ConceptDefinition key><RecordId>
            val definition = when {
                // Prefixes are tested in this order, and the first match decides the definition.
                syncItemId.startsWith(ConceptDefinition.PLAYLIST_V1.key) -> ConceptDefinition.PLAYLIST_V1
                syncItemId.startsWith(ConceptDefinition.PLAYLIST_ENTRY_V1.key) -> ConceptDefinition.PLAYLIST_ENTRY_V1
                syncItemId.startsWith(ConceptDefinition.PLAYLIST_ENTRY_V2.key) -> ConceptDefinition.PLAYLIST_ENTRY_V2
                syncItemId.startsWith(ConceptDefinition.FAVORITE_V1.key) -> ConceptDefinition.FAVORITE_V1
                else -> null
            }
            if (definition == null) {
                checkIfNeedToLog(messages, parseResult)
                continue
            }
            val id = syncItemId.removePrefix(definition.key)

            processInstanceResponse(definition, id, messages, parseResult)
        }
    }

    /**
     * Applies the SUCCESS messages for one sent record. A save success stores the server's new
     * version and clears the dirty state; a marked-deleted success removes the local row. Other
     * success codes and all non-success messages change no record.
     */
    private suspend fun processInstanceResponse(
        definition: ConceptDefinition,
        id: String,
        messages: List<Message>,
        parseResult: ParseResult,
    ) {

        val successMessages =
            messages.filter { it.codeType == SyncCodeType.SUCCESS }

        successMessages.forEach { successMessage ->

            when (successMessage.code) {

                SyncCode.CONCEPT_INSTANCE_SAVE_SUCCESS -> {

                    val newVersion = getVersion(id, successMessage.messageParameters, parseResult)

                    markSynced(definition, id, newVersion)
                }

                SyncCode.CONCEPT_INSTANCE_SAVE_MARKED_DELETED -> delete(definition, id)

                else -> {}
            }

        }

        // synced rises by one for each item with at least one SUCCESS message, however many it had
        // and whatever their codes.
        if (successMessages.isNotEmpty()) {
            parseResult.synced += 1
        }

        // Errors and warnings are checked for every item, including items that also succeeded.
        checkIfNeedToLog(messages, parseResult)
    }

    /**
     * Both entry versions map to the same entry table, so a V1 success and a V2 success for one
     * entry mark the same row clean. Other definitions are ignored.
     */
    private suspend fun markSynced(definition: ConceptDefinition, id: String, version: Int) {
        mainDatabaseWrapper.database.apply {
            when (definition) {
                ConceptDefinition.PLAYLIST_V1 -> presentationlistDao.markClean(id, version)
                ConceptDefinition.PLAYLIST_ENTRY_V1, ConceptDefinition.PLAYLIST_ENTRY_V2 ->
                        entryDao.markClean(id, version)
                ConceptDefinition.FAVORITE_V1 -> favoriteAssetDao.markClean(id, version)
                else -> {}
            }
        }
    }

    /**
     * For example, a parameter of "7" gives 7. A missing or non-numeric value such as "abc" gives
     * -1, which is logged, sets logSync and is still returned for markSynced to use.
     */
    private fun getVersion(id: String, messageParameters: Map<String, String>, parseResult: ParseResult): Int {
        val newVersion =
            messageParameters[CONCEPT_INSTANCE_VALUE_VERSION]?.toIntOrNull() ?: -1

        if (newVersion == -1) {
            Timber.e("$id: Item has invalid version ($newVersion)")
            parseResult.logSync = true
        }
        return newVersion
    }

    /**
     * Deletes by record id, sending both entry versions to the entry table; other definitions are
     * ignored.
     */
    private suspend fun delete(definition: ConceptDefinition, id: String) {
        mainDatabaseWrapper.database.apply {
            when (definition) {
                ConceptDefinition.PLAYLIST_V1 -> presentationlistDao.removeById(id)
                ConceptDefinition.PLAYLIST_ENTRY_V1, ConceptDefinition.PLAYLIST_ENTRY_V2 ->
                        entryDao.removeById(id)
                ConceptDefinition.FAVORITE_V1 -> favoriteAssetDao.removeById(id)
                else -> {}
            }
        }
    }

    /**
     * The flag is only ever raised here, never cleared, so once an earlier item or field has set
     * it, it stays true.
     */
    private fun checkIfNeedToLog(messages: List<Message>, parseResult: ParseResult) {
        parseResult.logSync = parseResult.logSync
            || messages.any {
                it.codeType == SyncCodeType.ERROR || it.codeType == SyncCodeType.WARNING
            }
    }

    /**
     * An existing offline row is returned unchanged, so repository metadata never overwrites it.
     * Only a missing row is created, copying the repository asset's metadata.
     */
    private suspend fun getOrCreateOfflineAsset(asset: Asset): OfflineAsset {
        val database = mainDatabaseWrapper.database
        var offlineAsset = database.offlineAssetDao.findByAssetId(asset.assetId)
        if (offlineAsset == null) {
            offlineAsset = OfflineAsset(
                assetId = asset.assetId,
                assetType = asset.assetType,
                language = asset.language,
                title = asset.title,
                description = asset.description,
                downloadUrl = asset.downloadUrl,
                streamUrl = asset.streamUrl,
                duration = asset.duration,
                size = asset.size,
                mime = asset.mime,
                thumbnail = asset.thumbnail,
            )
            database.offlineAssetDao.insert(offlineAsset)
        }

        return offlineAsset
    }


    /**
     * Returns the Int reported by removeDeleted for offline assets marked deleted.
     */
    internal suspend fun cleanupOfflineAssets(): Int =
        mainDatabaseWrapper.database.offlineAssetDao.removeDeleted()

    // </editor-fold>

    companion object {
        // Key in a success message's parameters that holds the server's new version number.
        private const val CONCEPT_INSTANCE_VALUE_VERSION = "CONCEPT_INSTANCE_VALUE_VERSION"
        // Top-level field names of the incoming JSON object, matched exactly by processField.
        private const val INSTANCES_FROM_APP_INSTANCE_QUEUE = "instancesFromAppInstanceQueue"
        private const val INSTANCES_FROM_APP_INSTANCE_QUEUE_COUNT =
            "instancesFromAppInstanceQueueCount"
        // Number of queue items between progress notifications.
        private const val LOG_INTERVAL = 50
        private const val OPERATION_RESPONSE = "operationResponse"
        private const val SYNC_RESULT = "syncResult"
        // Public marker placed in MediaType.Unknown for placeholder offline assets whose metadata
        // was not found in the media repository.
        const val INCOMPLETE = "INCOMPLETE"
    }

}
