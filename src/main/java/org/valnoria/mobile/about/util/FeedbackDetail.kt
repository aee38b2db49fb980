/*
 * Carries the inputs for sending feedback, and java.io.Serializable lets it pass through Java
 * serialization.
 */
package org.valnoria.mobile.about.util

import java.io.File
import java.io.Serializable
import java.util.ArrayList

/**
 * Optional fields default to null, so callers need give only the info, address and categories.
 */
class FeedbackDetail(
    val applicationInformation: ApplicationInformation,
    val feedbackEmail: String,
    val categories: Categories,
    val additionalDetails: AdditionalDetails? = null,
    val customAdditionalDetailsHtml: String? = null,
    val attachments: ArrayList<File>? = null,
    val authority: String? = null)
        : Serializable
