/*
 * Gson adapter that reads a JSON string as a SyncCode through fromValue, so unrecognized names
 * become UNKNOWN instead of failing deserialization.
 */
package org.valnoria.medialibrary.sync.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SyncCodeDeserializer : JsonDeserializer<SyncCode> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SyncCode {
        return SyncCode.fromValue(json?.asString)
    }
}
