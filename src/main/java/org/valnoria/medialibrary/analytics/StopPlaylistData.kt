/*
 * Builds the string attributes for a playlist record. The playlist item count is passed to
 * AssetsData as its second argument, and content type is labelled "playlist".
 */
package org.valnoria.medialibrary.analytics

class StopPlaylistData(durationInSeconds: Long, playListCount: Int): AssetsData(durationInSeconds, playListCount) {
    override fun toMap(): Map<String, String> = mapOf(
        "time since start" to secondsSinceStart.toString(),
        "duration of full playlist" to durationInSeconds.toString(),
        "percent of playlist viewed" to percentageViewed.toString(),
        "go to next item" to forward.toString(),
        "go to previous item" to backward.toString(),
        "content type" to "playlist"
    )
}
