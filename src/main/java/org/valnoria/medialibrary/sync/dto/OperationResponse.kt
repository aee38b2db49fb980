/*
 * Holds a sync operation's response: the counts default to zero, and the message map is read
 * through MessagesKeyMapDeserializer.
 */
package org.valnoria.medialibrary.sync.dto

import com.google.gson.annotations.JsonAdapter

data class OperationResponse(
    var messagesKeyMapCount: Int = 0,
    var messagesCount: Int = 0,
    @JsonAdapter(MessagesKeyMapDeserializer::class)
    var messagesKeyMap: Map<String, List<Message>> = mapOf(),
)
