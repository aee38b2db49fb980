/*
 * Nine selection formats: character styles, the two list kinds and the four paragraph alignments.
 */
package org.valnoria.documentedit.widget

/**
 * Formats the editor page reports for the current selection, matched by upper-cased name.
 */
enum class DocumentFormatType {
    BOLD,
    ITALIC,
    UNDERLINE,
    ORDEREDLIST,
    UNORDEREDLIST,
    JUSTIFYLEFT,
    JUSTIFYCENTER,
    JUSTIFYRIGHT,
    JUSTIFYFULL
}
