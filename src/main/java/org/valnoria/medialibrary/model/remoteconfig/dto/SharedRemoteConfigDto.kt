/*
 * Carries two optional base URL strings, each defaulting to null when omitted.
 */
package org.valnoria.medialibrary.model.remoteconfig.dto

data class SharedRemoteConfigDto(
    val syncBaseUrl: String? = null,
    val apiBaseUrl: String? = null,
)
