/*
 * Pairs each width:height ratio with the side that is allowed to change and renders both as a
 * string such as "h,16:9". fromOrdinal turns a stored ordinal back into an entry and falls back to
 * H_16_9.
 */
package org.valnoria.mobile.media

enum class AspectRatio(val width: Int, val height: Int, val variableDimension: VariableDimension) {
    H_16_9(16, 9, VariableDimension.HEIGHT),
    W_16_9(16, 9, VariableDimension.WIDTH),
    H_8_3(8, 3, VariableDimension.HEIGHT),
    W_8_3(8, 3, VariableDimension.WIDTH),
    H_8_5(8, 5, VariableDimension.HEIGHT),
    W_8_5(8, 5, VariableDimension.WIDTH),
    H_5_8(5, 8, VariableDimension.HEIGHT),
    W_5_8(5, 8, VariableDimension.WIDTH),
    H_6_5(6, 5, VariableDimension.HEIGHT),
    W_6_5(6, 5, VariableDimension.WIDTH),
    H_5_6(5, 6, VariableDimension.HEIGHT),
    W_5_6(5, 6, VariableDimension.WIDTH),
    H_1_1(1, 1, VariableDimension.HEIGHT);

    /**
     * For W_8_3 this gives "w,8:3": the variable side's letter, a comma, then width:height.
     */
    val dimensionRatio: String
        get() = "${variableDimension.dimension},$width:$height"

    companion object {

        /**
         * A null value or an ordinal outside 0..12 gives H_16_9, so unknown stored values never
         * throw.
         */
        @JvmStatic
        fun fromOrdinal(value: Int?) =
            if (value == null) H_16_9
            else values().find { it.ordinal == value } ?: H_16_9
    }
}
