/*
 * Pairs privacy and terms into one serializable value.
 */
package org.valnoria.mobile.about.data

import java.io.Serializable

data class PrivacyTerms(
    val privacy: Privacy,
    val terms: Terms
): Serializable
