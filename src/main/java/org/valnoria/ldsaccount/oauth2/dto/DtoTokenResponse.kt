package org.valnoria.ldsaccount.oauth2.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token endpoint answer, success or error; absent keys read as empty (expiresIn as 0).
 */
@Serializable
class DtoTokenResponse(
    @SerialName("access_token")
    val accessToken: String = "",

    @SerialName("refresh_token")
    val refreshToken: String = "",

    @SerialName("id_token")
    val idToken: String = "",

    @SerialName("expires_in")
    val expiresIn: Long = 0,

    val nonce: String = "",

    val error: String = "",

    @SerialName("error_description")
    val errorDescription: String = ""
)
