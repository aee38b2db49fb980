/*
 * Supplies the letter that AspectRatio.dimensionRatio puts before each ratio.
 */
package org.valnoria.mobile.uikit

enum class VariableDimension(
    val dimension: String
) {
    HEIGHT("h"),
    WIDTH("w")
}
