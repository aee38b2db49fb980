/*
 * Sort orders for downloads: alphabetical, by size or by type.
 */
package org.valnoria.medialibrary.model.data.media

enum class DownloadSort {
    ALPHA,
    SIZE,
    TYPE
}
