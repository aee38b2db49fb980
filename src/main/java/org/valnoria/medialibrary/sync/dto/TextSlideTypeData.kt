/*
 * Nullable HTML body and style that describe a text slide.
 */
package org.valnoria.medialibrary.sync.dto

import org.valnoria.medialibrary.model.data.media.TextSlideStyle

interface TextSlideTypeData {

    val textSlideHtml: String?
    val textSlideStyle: TextSlideStyle?
}
