/*
 * Pairs the track list with the current selection. NONE is the empty list with captions off.
 */
package org.valnoria.mobile.media.track

/**
 * The caption tracks of the playing media and the one in use (or OFF / AUTO).
 */
class CaptionTracks(val tracks: List<CaptionTrack>, val selected: CaptionTrack) {
    companion object {
        val NONE = CaptionTracks(emptyList(), CaptionTrack.OFF)
    }
}
