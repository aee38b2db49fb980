/*
 * Gson adapter that reads a JSON string as a SyncCodeType via fromValue, so a null element or an
 * unrecognized severity becomes UNKNOWN.
 */
package org.valnoria.medialibrary.sync.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SyncCodeTypeDeserializer : JsonDeserializer<SyncCodeType> {
    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SyncCodeType {
        return SyncCodeType.fromValue(element?.asString)
    }
}
