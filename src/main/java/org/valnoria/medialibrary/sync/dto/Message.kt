/*
 * Models one sync message for Gson: code and codeType are read through their own deserializers,
 * and every field has a default.
 */
package org.valnoria.medialibrary.sync.dto

import com.google.gson.annotations.JsonAdapter

data class Message(
    @JsonAdapter(SyncCodeDeserializer::class) var code: SyncCode = SyncCode.UNKNOWN,
    @JsonAdapter(SyncCodeTypeDeserializer::class) var codeType: SyncCodeType = SyncCodeType.UNKNOWN,
    var messageParameters: Map<String, String> = mapOf()
)
