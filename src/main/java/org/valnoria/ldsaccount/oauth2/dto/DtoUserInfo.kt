package org.valnoria.ldsaccount.oauth2.dto

import kotlinx.serialization.Serializable

/**
 * User info claims: sub is the account id.
 */
@Serializable
class DtoUserInfo(
    val sub: String = "",
    val name: String = ""
)
