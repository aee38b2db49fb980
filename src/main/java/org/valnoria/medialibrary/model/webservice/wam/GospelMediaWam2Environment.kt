/*
 * Supplies the WAM2 sign-in settings: the client id, client secret and config URL come from
 * RemoteConfig, and the lane comes from the network lane stored in Prefs. Verbose logging is off
 * and the user agent is a fixed string.
 */
package org.valnoria.medialibrary.model.webservice.wam

import javax.inject.Inject
import javax.inject.Singleton

import org.valnoria.ldsaccount.wam2.Wam2Environment
import org.valnoria.ldsaccount.wam2.Wam2Lane
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig

@Singleton
class GospelMediaWam2Environment @Inject internal constructor(
    private val prefs: Prefs,
    private val remoteConfig: RemoteConfig,
) : Wam2Environment {

    /**
     * Each property is a getter, so every read returns the current value instead of one captured
     * when this singleton was built.
     */
    override val clientId: String
        get() = remoteConfig.syncWam2ClientId

    override val clientSecret: String
        get() = remoteConfig.syncWam2ClientSecret

    override val configUrl: String
        get() = remoteConfig.wam2ConfigUrl

    override val lane: Wam2Lane
        get() = prefs.networkLane.wam2Lane

    override val enableVerboseLogging: Boolean
        get() = false

    override val userAgent: String
        get() = "Gospel Media Android"
}
