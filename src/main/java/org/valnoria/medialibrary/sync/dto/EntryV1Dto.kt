/*
 * Version 1 entry: shared fields plus start and end positions, stored flat.
 */
package org.valnoria.medialibrary.sync.dto

class EntryV1Dto(entryForSync: RawEntryForSync) : EntryDto(entryForSync), ExtraMediaData {
    override var startPosition: Long? = entryForSync.startPosition
    override var endPosition: Long? = entryForSync.endPosition
}
