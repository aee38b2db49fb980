/*
 * Carries developer-mode settings with an expiry timestamp and an HTTP log level that is
 * serialized by name and defaults to NONE.
 */
package org.valnoria.dev.library

import kotlinx.serialization.Serializable

@Serializable
class DevInfoDto(
    val expireTs: Long,
    val devModeEnabled: Boolean,
    @Serializable(with = HttpLogLevelSerializer::class)
    val httpLogLevel: HttpLogLevel = HttpLogLevel.NONE
) {
    /**
     * This is true only when the current time is strictly later than expireTs, which is compared
     * in milliseconds.
     */
    val isExpired: Boolean
        get() = System.currentTimeMillis() > expireTs

    companion object {
        val DEFAULT_HTTP_LOG_LEVEL = HttpLogLevel.NONE
        val HTTP_LOG_LEVELS = HttpLogLevel.values().map { it.name }
    }
}
