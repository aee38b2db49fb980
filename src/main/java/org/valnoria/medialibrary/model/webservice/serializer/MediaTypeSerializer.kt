/*
 * Converts MediaType values to and from a single JSON string for kotlinx.serialization, writing
 * with MediaType.getMediaName and reading with MediaType.getMediaByName.
 */
package org.valnoria.medialibrary.model.webservice.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.valnoria.medialibrary.model.data.media.MediaType

object MediaTypeSerializer : KSerializer<MediaType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MediaTypeSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MediaType) {
        encoder.encodeString(MediaType.getMediaName(value) ?: error("null MediaType name even though non-null MediaType was provided: $value"))
    }

    override fun deserialize(decoder: Decoder): MediaType {
        val type = decoder.decodeString()
        // A string with no matching MediaType throws IllegalStateException from error() instead of
        // yielding null, so decoding an unknown name fails at once.
        return MediaType.getMediaByName(type) ?: error("null MediaType even though non-null type was provided: $type")
    }

}
