/*
 * Serializable character counts for the document's HTML, plain text and title.
 */
package org.valnoria.documentedit.widget

import kotlinx.serialization.Serializable

@Serializable
data class DtoDocumentInfo(
    val htmlCharLength: Int,
    val textCharLength: Int,
    val titleTextCharLength: Int
)
