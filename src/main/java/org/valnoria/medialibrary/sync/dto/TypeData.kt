/*
 * One carrier implementing both ExtraMediaData and TextSlideTypeData, so positions and text-slide
 * fields share a single object, and any of them may be null.
 */
package org.valnoria.medialibrary.sync.dto

import org.valnoria.medialibrary.model.data.media.TextSlideStyle

data class TypeData(
    override val startPosition: Long?,
    override val endPosition: Long?,
    override val textSlideHtml: String?,
    override val textSlideStyle: TextSlideStyle?
) : ExtraMediaData, TextSlideTypeData
