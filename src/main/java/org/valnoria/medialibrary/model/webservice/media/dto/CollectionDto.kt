package org.valnoria.medialibrary.model.webservice.media.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A collection of media; its JSON carries "classType": "CollectionDto" and only the MediaDto fields.
 */
@Serializable
@SerialName("CollectionDto")
class CollectionDto : MediaDto()
