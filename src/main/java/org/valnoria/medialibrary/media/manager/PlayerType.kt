/*
 * Lists the three player kinds, NONE, MINI and FULL, with no behaviour attached.
 */
package org.valnoria.medialibrary.media.manager

enum class PlayerType {
    NONE,
    MINI,
    FULL
}
