package org.valnoria.medialibrary.model.data.share

import org.valnoria.medialibrary.model.data.media.TextSlideStyle

/**
 * Video fields and text-slide fields are grouped here; normally only one group is filled.
 */
data class ShareTypeDataDto(
    // Video start and end position
    val startPosition: Long? = null,
    val endPosition: Long? = null,
    // Text slide
    val textSlideHtml: String? = null,
    val textSlideStyle: TextSlideStyle? = null
)
