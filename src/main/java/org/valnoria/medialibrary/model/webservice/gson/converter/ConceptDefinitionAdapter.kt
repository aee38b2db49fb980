/*
 * Gson adapter that writes a ConceptDefinition as its key string and reads it back by passing the
 * JSON string to ConceptDefinition.parse.
 */
package org.valnoria.medialibrary.model.webservice.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.valnoria.medialibrary.sync.dto.ConceptDefinition

class ConceptDefinitionAdapter : TypeAdapter<ConceptDefinition>() {

    override fun write(out: JsonWriter, value: ConceptDefinition) {
        out.value(value.key)
    }

    override fun read(reader: JsonReader): ConceptDefinition {
        // nextString expects a string or number token; a JSON null is not consumed here.
        return ConceptDefinition.parse(reader.nextString())
    }
}
