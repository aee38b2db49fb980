/*
 * Pairs each kind of importable collection with the string resources shown when importing it
 * succeeds or fails.
 */
package org.valnoria.medialibrary.model.data

import org.valnoria.medialibrary.R

/**
 * Both ids are read per constant, so each new kind must supply its own pair.
 */
enum class CollectionType(
    /** [R.string] */
    val importSuccessResId: Int,
    /** [R.string] */
    val importFailedResId: Int,
) {
    PLAYLIST(
        importSuccessResId = R.string.import_playlist_success,
        importFailedResId = R.string.import_playlist_failed,
    ),
    PRESENTATION(
        importSuccessResId = R.string.import_presentation_success,
        importFailedResId = R.string.import_presentation_failed,
    ),
}
