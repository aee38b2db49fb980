package org.valnoria.mobile.about.remoteconfig.legal

import java.util.Calendar

public object DefaultLegalConfiguration {
    public const val PRIVACY_POLICY_URL: String = "https://www.publisher.example/services/platform/v3/resources/privacy-policy"
    public const val TERMS_USE_URL: String = "https://www.publisher.example/services/platform/v3/resources/terms-of-use"
    public const val PRIVACY_POLICY_UPDATED: String = "2021-04-06"
    public const val TERMS_USE_UPDATED: String = "2018-09-01"
    /**
     * This is computed once, when the object is first accessed, from the device clock.
     */
    public val COPYRIGHT_YEAR: Int = Calendar.getInstance().get(Calendar.YEAR)
}
