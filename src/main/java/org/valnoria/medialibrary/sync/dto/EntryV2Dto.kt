/*
 * A version 2 entry nests positions and text-slide data inside a TypeData object instead of flat
 * fields.
 */
package org.valnoria.medialibrary.sync.dto

import org.valnoria.medialibrary.ext.encodeToBase64String

class EntryV2Dto(entryForSync: RawEntryForSync) : EntryDto(entryForSync) {
    var typeData: TypeData? = buildTypeData(entryForSync)

    companion object {
        // The slide HTML is Base64-encoded, and a null HTML stays null instead of being encoded.
        fun buildTypeData(entryForSync: RawEntryForSync): TypeData {
            return TypeData(
                startPosition = entryForSync.startPosition,
                endPosition = entryForSync.endPosition,
                textSlideHtml = entryForSync.textSlideHtml?.encodeToBase64String(),
                textSlideStyle = entryForSync.textSlideStyle,
            )
        }
    }
}
