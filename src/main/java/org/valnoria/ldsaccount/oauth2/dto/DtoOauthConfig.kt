/*
 * Holds OAuth provider discovery settings decoded by kotlinx.serialization, mapping snake_case
 * JSON keys to properties; any missing key falls back to an empty string.
 */
package org.valnoria.ldsaccount.oauth2.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only issuer is a var, so it can be reassigned after decoding, while the endpoint URLs stay
 * fixed.
 */
@Serializable
class DtoOauthConfig (
    var issuer: String = "",

    @SerialName("authorization_endpoint")
    val authorizationUrl: String = "",

    @SerialName("userinfo_endpoint")
    val userInfoUrl: String = "",

    @SerialName("jwks_uri")
    val jwksUri: String = "",

    @SerialName("registration_endpoint")
    val registrationUrl: String = "",

    @SerialName("token_endpoint")
    val tokenUrl: String = "",

    @SerialName("end_session_endpoint")
    val endSessionUrl: String = ""
)
