/*
 * Pairs each supported width:height ratio with the side allowed to stretch, and turns it into a
 * dimension ratio string; the ordinal is what gets stored, so entries may only be appended.
 */
package org.valnoria.mobile.uikit

/* Note: ordinal values cannot change. They must be the same as the indexes of the enumeration*/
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
     * Puts the side letter before width:height, so W_8_3 gives "w,8:3" and H_16_9 gives "h,16:9".
     */
    val dimensionRatio: String get() = "${variableDimension.dimension},$width:$height"

    companion object {

        @JvmStatic
        fun fromOrdinal(value: Int?): AspectRatio {
            // A null or unmatched value, such as -1 or 13, falls through to H_16_9.
            value?.let {
                AspectRatio.values().forEach { aspectRatio ->
                    if (aspectRatio.ordinal == value)
                        return aspectRatio
                }
            }

            return H_16_9
        }
    }
}
