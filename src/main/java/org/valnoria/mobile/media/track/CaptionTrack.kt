/*
 * Identifies a caption track by its track group and its index within that group.
 */
package org.valnoria.mobile.media.track

/**
 * A caption (text) track of the playing media: its name and where it is in the player's track
 * groups. OFF and AUTO stand for "no captions" and "the player's choice".
 */
data class CaptionTrack(val name: String, val groupIndex: Int, val index: Int) {
    companion object {
        val OFF = CaptionTrack("off", -1, -1)
        /**
         * Shares groupIndex -1 with OFF; under data-class equality only index -2 and the name tell
         * them apart.
         */
        val AUTO = CaptionTrack("auto", -1, -2)
    }
}
