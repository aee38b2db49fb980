/*
 * Username and password pair, serialized by kotlinx.serialization under its property names.
 */
package org.valnoria.ldsaccount.wam2

import kotlinx.serialization.Serializable

@Serializable
data class DtoWam2Request(val username: String, val password: String)
