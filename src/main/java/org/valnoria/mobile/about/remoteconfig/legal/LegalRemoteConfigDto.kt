/*
 * Holds the decoded legal remote config. Each field defaults to null, so any key may be absent
 * from the input.
 */
package org.valnoria.mobile.about.remoteconfig.legal

import kotlinx.serialization.Serializable

@Serializable
internal data class LegalRemoteConfigDto(
    val privacyPolicyUrl: String? = null,
    val privacyUpdated: String? = null,
    val termsOfUseUrl: String? = null,
    val termsUpdated: String? = null,
    val copyrightYear: Int? = null,
)
