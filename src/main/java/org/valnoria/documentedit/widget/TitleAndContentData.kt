/*
 * Holds a title and its content, each with its own dirty flag and hash string.
 */
package org.valnoria.documentedit.widget

data class TitleAndContentData(
    val title: String,
    val titleDirty: Boolean,
    val titleHash: String,
    val content: String,
    val contentDirty: Boolean,
    val contentHash: String
) {

    /**
     * True when either part has changed.
     */
    val isDirty: Boolean
        get() = titleDirty || contentDirty
}
