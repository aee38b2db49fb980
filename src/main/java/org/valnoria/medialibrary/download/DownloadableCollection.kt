/*
 * Pairs an optional title with items. Equality and hashing use only the title, so collections with
 * equal titles, or with null titles, are equal whatever their items.
 */
package org.valnoria.medialibrary.download

open class DownloadableCollection<T>(val title: String?, val items: List<T>) {

    override fun equals(other: Any?): Boolean {
        if (other !is DownloadableCollection<*>) {
            return false
        }

        if (title != other.title) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return title?.hashCode() ?: 0
    }
}
