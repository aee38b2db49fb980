/*
 * Three sort orders that a presentation list can be put in.
 */
package org.valnoria.medialibrary.model.data.presentation

enum class PresentationsSort {
    ALPHA,
    ADDED,
    UPDATED
}
