/*
 * Builds the string attributes for a presentation record. The total slide count is passed to
 * AssetsData as its second argument, and content type is labelled "presentation".
 */
package org.valnoria.medialibrary.analytics

class StopPresentationData(durationInSeconds: Long, totalSlides: Int): AssetsData(durationInSeconds, totalSlides) {
    override fun toMap(): Map<String, String> = mapOf(
        "time since start" to secondsSinceStart.toString(),
        "duration of full presentation" to durationInSeconds.toString(),
        "percent of slides viewed" to percentageViewed.toString(),
        "go to next item" to forward.toString(),
        "go to previous item" to backward.toString(),
        "content type" to "presentation",
    )
}
