/*
 * Bundles a config file URL with encryptedUsername and encryptedPassword strings.
 */
package org.valnoria.mobile.about.data

data class FeedbackLane(
    val configFileUrl: String,
    val encryptedUsername: String,
    val encryptedPassword: String
)
