/*
 * Shows an entry's asset thumbnail in the fragment: setThumbnail runs before loadImage on each
 * call.
 */
package org.valnoria.medialibrary.ux.entry.player

import org.valnoria.medialibrary.model.data.entry.EntryInfo

internal class EntryInfoAction(
    private val fragment: EntryAudioPlayerFragment
) {
    suspend operator fun invoke(info: EntryInfo) {
        fragment.setThumbnail(info.asset.thumbnail)
        fragment.loadImage()
    }
}
