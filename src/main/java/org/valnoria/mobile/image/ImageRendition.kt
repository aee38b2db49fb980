/*
 * Holds one chosen rendition's URL with its pixel width and height.
 */
package org.valnoria.mobile.image

data class ImageRendition(
    val url: String,
    val width: Int,
    val height: Int
)
