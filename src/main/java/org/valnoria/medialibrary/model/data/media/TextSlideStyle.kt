/*
 * Ties each text slide style to a label string resource, a background color resource and string
 * settings for the document font's color scheme and size.
 */
package org.valnoria.medialibrary.model.data.media

import org.valnoria.medialibrary.R

enum class TextSlideStyle(
    val label: Int,
    val documentBackgroundColorId: Int,
    val documentFontColorSchemeTheme: String,
    val documentFontSize: String,
) {
    /**
     * DARK and LIGHT both use the "xl" font size and differ in every other setting.
     */
    DARK(
        label = R.string.dark,
        documentBackgroundColorId = R.color.document_editor_background_color_dark,
        documentFontColorSchemeTheme = "night",
        documentFontSize = "xl",
    ),
    LIGHT(
        label = R.string.light,
        documentBackgroundColorId = R.color.white,
        documentFontColorSchemeTheme = "default",
        documentFontSize = "xl",
    )
}
