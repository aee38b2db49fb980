/*
 * Holds an issuer, authorization, token, user-info, JWKS and WAM endpoint strings, plus maxAge, as
 * a kotlinx.serialization data class.
 */
package org.valnoria.ldsaccount.wam2

import kotlinx.serialization.Serializable

@Serializable
data class DtoWam2Config(
    val issuer: String,
    val authorizationEndpoint: String,
    val tokenEndpoint: String,
    val userInfoEndpoint: String,
    val jwksUri: String,
    val wamEndpoint: String,
    val maxAge: Long
)
