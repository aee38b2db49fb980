/*
 * Supplies a singleton kotlinx Json that can decode the polymorphic MediaDto hierarchy, a
 * VideoMetadataUtil, and shared networking constants. The serializers module built here is
 * installed into the Json. It registers AssetDto and CollectionDto as the concrete MediaDto
 * subtypes, chosen by a classType field in each object.
 */
package org.valnoria.medialibrary.model.webservice

import dagger.Module
import dagger.Provides
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import org.valnoria.medialibrary.model.webservice.media.dto.AssetDto
import org.valnoria.medialibrary.model.webservice.media.dto.CollectionDto
import org.valnoria.medialibrary.model.webservice.media.dto.MediaDto
import org.valnoria.medialibrary.model.webservice.util.VideoMetadataUtil

@Module
class WebServiceModule @Inject constructor() {

    /**
     * Only these two subclasses are registered, so a classType naming any other MediaDto subtype
     * cannot be decoded.
     */
    private fun getSerializersModule(): SerializersModule {
        return SerializersModule {
            polymorphic(MediaDto::class, AssetDto::class, AssetDto.serializer())
            polymorphic(MediaDto::class, CollectionDto::class, CollectionDto.serializer())
        }
    }

    @Provides
    @Singleton
    fun provideJson(): Json {
        return Json {
            // JSON fields with no matching DTO property are skipped instead of failing decoding.
            ignoreUnknownKeys = true
            allowSpecialFloatingPointValues = true
            // With array polymorphism off, subtypes are read from objects carrying the
            // discriminator key, not from [type, value] pairs.
            useArrayPolymorphism = false
            classDiscriminator = "classType"
            serializersModule = getSerializersModule()
        }
    }

    /**
     * Unscoped, so every injection point receives a new instance.
     */
    @Provides
    fun provideVideoMetadataUtil(): VideoMetadataUtil {
        return VideoMetadataUtil()
    }

    companion object {

        const val DEFAULT_TIMEOUT_MINUTES = 3
        val JSON_MEDIA_TYPE: MediaType = "application/json".toMediaType()
    }
}
