/*
 * Opens a JSON object, passes each named field to the processor with a shared result, then returns
 * the processor's offline cleanup value.
 */
package org.valnoria.medialibrary.sync

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

internal suspend fun parseDataFields(
    reader: JsonReader,
    processor: SyncProcessor,
    result: ParseResult
): Int {
    // Looping over data fields
    reader.beginObject()
    while (reader.peek() == JsonToken.NAME) {
        // processField must consume the whole field, name and value, or peek keeps seeing the same
        // NAME and the loop never ends.
        processor.processField(reader, result)
    }

    return processor.cleanupOfflineAssets()
}
