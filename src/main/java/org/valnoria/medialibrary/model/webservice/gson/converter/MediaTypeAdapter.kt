/*
 * Gson adapter that serializes a MediaType by its media name and restores it by looking that name
 * up. JSON null is handled explicitly in both directions.
 */
package org.valnoria.medialibrary.model.webservice.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.valnoria.medialibrary.model.data.media.MediaType

class MediaTypeAdapter : TypeAdapter<MediaType>() {

    override fun write(writer: JsonWriter, value: MediaType?) {
        val mediaName = MediaType.getMediaName(value)
        // A null value, or one that getMediaName maps to no name, is written as JSON null.
        if (mediaName == null) {
            writer.nullValue()
        } else {
            writer.value(mediaName)
        }
    }

    override fun read(reader: JsonReader): MediaType? {
        return if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed so the reader moves past it before null is returned.
            reader.nextNull()
            null
        } else {
            MediaType.getMediaByName(reader.nextString())
        }
    }
}
