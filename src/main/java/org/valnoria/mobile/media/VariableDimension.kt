/*
 * Names the side that may change, with the one-letter code AspectRatio.dimensionRatio puts first.
 */
package org.valnoria.mobile.media

enum class VariableDimension(val dimension: String) {
    HEIGHT("h"),
    WIDTH("w")
}
