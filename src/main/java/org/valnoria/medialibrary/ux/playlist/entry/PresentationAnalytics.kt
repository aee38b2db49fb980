/*
 * Holds per-presentation counters and tallies swipe direction by comparing each new position with
 * lastPosition.
 */
package org.valnoria.medialibrary.ux.playlist.entry

data class PresentationAnalytics(
    var presentationId: String = "",
    var startTime: Long = System.currentTimeMillis(),
    /** Set when the Chromecast is being used. */
    var chromecastUtilized: Boolean = false,
    var slidesInPresentation: Int = 0,
    var textSlidesInPresentation: Int = 0,
    var presentationStartPosition: Int = 0,
    var swipesBackward: Int = 0,
    var swipesForward: Int = 0
) {
    /**
     * Starts as null, so no swipe is counted until it holds a position.
     */
    var lastPosition: Int? = null

    /**
     * With lastPosition 2, a currentPosition of 5 adds one forward swipe, 1 adds one backward
     * swipe, and 2 adds nothing.
     */
    fun logNavigationDirection(currentPosition: Int) {
        lastPosition?.also {
            if (it == currentPosition) return

            if (it < currentPosition)
                swipesForward++
            else
                swipesBackward++
        }
    }
}
