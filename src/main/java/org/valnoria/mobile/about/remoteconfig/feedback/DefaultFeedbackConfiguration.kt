/*
 * Holds the constant base URL for the feedback email web service.
 */
package org.valnoria.mobile.about.remoteconfig.feedback

object DefaultFeedbackConfiguration {
    const val FEEDBACK_BASE_URL = "https://esf-api.example/ws/email/"
}
