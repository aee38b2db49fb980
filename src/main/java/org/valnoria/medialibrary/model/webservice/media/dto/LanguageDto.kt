/*
 * Serializable record of a language's name and two code strings.
 */
package org.valnoria.medialibrary.model.webservice.media.dto

import kotlinx.serialization.Serializable

@Serializable
data class LanguageDto(
    val iso6393: String,
    val bcp47: String,
    val name: String
)
