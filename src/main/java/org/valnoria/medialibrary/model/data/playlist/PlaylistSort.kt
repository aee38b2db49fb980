/*
 * Lists three playlist sort keys; their declaration order fixes each ordinal.
 */
package org.valnoria.medialibrary.model.data.playlist

enum class PlaylistSort {
    ALPHA,
    ADDED,
    UPDATED,
}
