/*
 * Holds a feedback message request that kotlinx.serialization can encode and decode.
 */
package org.valnoria.mobile.about.util

import kotlinx.serialization.Serializable

/**
 * html, text and attachments are var so they can be replaced after construction; fromPersonal and
 * attachments default to empty.
 */
@Serializable
data class DtoFeedbackRequest(val email: String, val fromAddress: String, val bounceBack: String, val replyTo: String,
                              val subject: String, var html: String, var text: String,
                              val fromPersonal: String = "", var attachments: Map<String, String> = emptyMap())
