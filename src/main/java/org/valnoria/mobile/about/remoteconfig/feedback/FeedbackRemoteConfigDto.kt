/*
 * Serializable form of the feedback remote config JSON, where an absent key decodes as null.
 */
package org.valnoria.mobile.about.remoteconfig.feedback

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackRemoteConfigDto(
    val feedbackBaseUrl: String? = null,
)
