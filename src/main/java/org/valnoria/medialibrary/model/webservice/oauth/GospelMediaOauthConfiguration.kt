/*
 * Supplies fixed OAuth settings to the OauthConfiguration base class, which receives the injected
 * Application and NetworkUtil; the injector provides one shared instance as a singleton.
 */
package org.valnoria.medialibrary.model.webservice.oauth

import android.app.Application
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.valnoria.ldsaccount.oauth2.OauthConfiguration
import org.valnoria.mobile.network.NetworkUtil

@Singleton
class GospelMediaOauthConfiguration @Inject constructor(
    application: Application,
    networkUtil: NetworkUtil,
) : OauthConfiguration(
    application = application,
    networkUtil = networkUtil,
) {
    override val redirectScheme: String = "org.valnoria.mobile"

    override val redirectHost: String = "oauth"

    override val discoveryUri: String = ""

    override val clientId: String = ""

    override val clientSecret: String = ""

    override val scope: String = ""

    override val responseType: String = ""

    override val requireIdToken: Boolean = true

    /**
     * Evaluates to 1800 seconds (30 × 60).
     */
    override val refreshTokenLifespanSeconds: Long = TimeUnit.MINUTES.toSeconds(30)

    /**
     * Evaluates to 3600 seconds, twice the refresh token lifespan above.
     */
    override val refreshTokenMaxAgeSeconds: Long = TimeUnit.HOURS.toSeconds(1)
}
