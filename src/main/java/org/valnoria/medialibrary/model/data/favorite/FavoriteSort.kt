/*
 * Sort orders for favorites: alphabetical or by type.
 */
package org.valnoria.medialibrary.model.data.favorite

enum class FavoriteSort {
    ALPHA,
    TYPE
}
