package org.valnoria.medialibrary.model.webservice.media.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.webservice.serializer.MediaTypeSerializer

/**
 * A playable or viewable item; its JSON carries "classType": "AssetDto" beside the MediaDto fields.
 */
@Serializable
@SerialName("AssetDto")
class AssetDto(
    @Serializable(with = MediaTypeSerializer::class)
    val assetType: MediaType,
    val downloadUrl: String? = null,
    val streamUrl: String? = null,
    val duration: Long? = null,
    val fileSize: Long? = null,
    val mime: String = "",
) : MediaDto()
