/*
 * Parses newline-separated renditions, each a size like 640x480, a comma and a URL, and picks the
 * one closest to a requested pixel area. getImageRendition walks the lines, getWidthHeight reads
 * each size and isBetter ranks the area differences, while isPortrait reads only the last line's
 * size.
 */
package org.valnoria.mobile.image

import kotlin.collections.dropLastWhile

class ImageRenditions(
    val imageRenditions: String?
) {
    /**
     * Computed once on first access; a missing, malformed or square last size gives false.
     */
    val isPortrait: Boolean by lazy {
        val size = (imageRenditions
            ?.split(RENDITION_DIVIDER.toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.lastOrNull()
            ?.split(URL_DIVIDER.toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.firstOrNull()
            ?: "")
            .split(SIZE_DIVIDER.toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        size.size == 2 && toInt(size[0], 0) < toInt(size[1], 0)
    }

    /**
     * Fetch the url that best matches the width and height
     */
    fun getUrl(width: Int, height: Int): String? {
        return getImageRendition(width, height)?.url
    }

    fun getImageRendition(width: Int, height: Int): ImageRendition? {
        if (imageRenditions == null) return null

        // Areas, not sides, are compared, so 100x400 and 200x200 tie for a 200x200 request.
        val preferredArea = width * height
        val data = imageRenditions.split(RENDITION_DIVIDER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // MIN_VALUE means nothing has been picked yet, so the first well-formed line is taken
        // unconditionally.
        var bestAreaDiff = Integer.MIN_VALUE
        var bestUrl: String? = null
        var bestWidth: Int = 0
        var bestHeight: Int = 0
        for (rendition in data) {
            val urlSize = rendition.split(URL_DIVIDER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Lines that do not split into exactly a size and a URL are skipped; an unparseable
            // size counts as 0x0.
            if (urlSize.size == 2) {
                val widthHeight = getWidthHeight(urlSize[0])
                val renditionWidth = widthHeight?.first ?: 0
                val renditionHeight = widthHeight?.second ?: 0
                val diff = renditionWidth * renditionHeight - preferredArea
                // Example: for 100x100 (area 10000) with 50x50, 200x200 and 150x150 in that order,
                // diffs are -7500, 30000 and 12500; 200x200 replaces 50x50, then 150x150 replaces
                // it.
                if (bestAreaDiff == Integer.MIN_VALUE || isBetter(diff, bestAreaDiff)) {
                    bestAreaDiff = diff
                    bestUrl = urlSize[1]
                    bestWidth = renditionWidth
                    bestHeight = renditionHeight
                }
            }
        }
        return if (bestUrl != null) {
            ImageRendition(bestUrl, bestWidth, bestHeight)
        } else {
            null
        }
    }

    private fun getWidthHeight(size: String): Pair<Int, Int>? {
        val widthHeight = size.split(SIZE_DIVIDER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (widthHeight.size == 2) {
            toInt(widthHeight[0], 0) to toInt(widthHeight[1], 0)
        } else {
            null
        }
    }

    /**
     * Equality and hashCode both use only the raw rendition string, which keeps them consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImageRenditions

        if (imageRenditions != other.imageRenditions) return false

        return true
    }

    override fun hashCode(): Int {
        return imageRenditions?.hashCode() ?: 0
    }

    // Prefers an exact match, then the smallest larger rendition, then the largest smaller one
    private fun isBetter(diff: Int, bestDiff: Int): Boolean {
        // Both values are rendition area minus requested area; an exact match is never replaced,
        // and on equal diffs the earlier rendition stays.
        return if (diff == 0 || bestDiff == 0) {
            bestDiff != 0
        } else if (diff == bestDiff) {
            false
        } else if (diff > 0) {
            if (bestDiff < 0) {
                true
            } else {
                diff < bestDiff
            }
        } else {
            diff > bestDiff
        }
    }

    companion object {
        private const val RENDITION_DIVIDER = "\n"
        private const val URL_DIVIDER = ","
        private const val SIZE_DIVIDER = "x"

        fun toInt(str: String, defaultValue: Int): Int = str.toIntOrNull() ?: defaultValue
    }
}
