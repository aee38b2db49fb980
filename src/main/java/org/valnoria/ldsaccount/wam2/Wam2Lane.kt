/*
 * Ties each of the two lanes to its own Android raw resource id.
 */
package org.valnoria.ldsaccount.wam2

import org.valnoria.ldsaccount.R

public enum class Wam2Lane(@androidx.annotation.RawRes public val rawResId: Int) {
    PROD(R.raw.wam2_prod),
    NON_PROD(R.raw.wam2_non_prod),
}
