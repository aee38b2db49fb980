/*
 * Turns a JSON object whose values are message arrays into a map from each key to its list of
 * messages.
 */
package org.valnoria.medialibrary.sync.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class MessagesKeyMapDeserializer : JsonDeserializer<Map<String, List<Message>>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Map<String, List<Message>> = json?.asJsonObject?.entrySet()?.associate {
        // Each value is handed back to Gson as List<Message>, so every element still uses
        // Message's field adapters; a null json yields an empty map.
        it.key to context.deserialize<List<Message>>(it.value, MESSAGES_LIST_TYPE)
    } ?: mapOf()

    companion object {
        // The TypeToken keeps the generic List<Message> type that erasure would otherwise lose.
        private val MESSAGES_LIST_TYPE = object : TypeToken<List<Message>>() {}.type
    }
}
