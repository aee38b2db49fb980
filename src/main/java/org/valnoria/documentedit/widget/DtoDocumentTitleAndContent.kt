/*
 * Serializable pair of a document's title and content strings.
 */
package org.valnoria.documentedit.widget

import kotlinx.serialization.Serializable

@Serializable
data class DtoDocumentTitleAndContent(
    val title: String,
    val content: String
)
