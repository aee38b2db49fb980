/*
 * Carries a serializable name and value, joined into a cookie string such as "a=b".
 */
package org.valnoria.ldsaccount.wam2

import kotlinx.serialization.Serializable

@Serializable
internal data class DtoWam2Response(
    val name: String,
    val value: String,
) {
    val cookie: String = "$name=$value"
}
