/*
 * Encodes an HttpLogLevel as a plain string holding its constant name, and decodes such strings
 * back into the enum.
 */
package org.valnoria.dev.library

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object HttpLogLevelSerializer : KSerializer<HttpLogLevel> {
    /**
     * The primitive string kind makes formats write a bare value such as "BASIC".
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("HttpLogLevelSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: HttpLogLevel) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): HttpLogLevel {
        val name = decoder.decodeString()
        // unknown names fall back to NONE
        return try {
            // valueOf is case-sensitive, so "body" throws and ends up as NONE.
            HttpLogLevel.valueOf(name)
        } catch (e: Exception) {
            null
        } ?: HttpLogLevel.NONE
    }

}
