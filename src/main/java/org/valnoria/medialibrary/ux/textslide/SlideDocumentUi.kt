/*
 * Lets code that changes a slide's style restyle whichever screen shows the document without
 * knowing that screen's class.
 */
package org.valnoria.medialibrary.ux.textslide

import org.valnoria.medialibrary.model.data.media.TextSlideStyle

/**
 * A screen that shows a text slide document and restyles it when the slide's style changes.
 */
interface SlideDocumentUi {
    fun changeTheme(textSlideStyle: TextSlideStyle)
}
