/*
 * Gson adapter that converts LocalDateTime to and from a string through GMDateTimeFormatterUtil,
 * so writing and reading use the same formatter.
 */
package org.valnoria.medialibrary.model.webservice.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import org.valnoria.medialibrary.ui.util.GMDateTimeFormatterUtil

class DateTimeAdapter : TypeAdapter<LocalDateTime>() {

    override fun write(writer: JsonWriter, value: LocalDateTime) {
        writer.value(GMDateTimeFormatterUtil.toString(value))
    }

    override fun read(reader: JsonReader): LocalDateTime {
        // Reads with nextString, so a JSON null token is not accepted here.
        return GMDateTimeFormatterUtil.fromString(reader.nextString())
    }
}
