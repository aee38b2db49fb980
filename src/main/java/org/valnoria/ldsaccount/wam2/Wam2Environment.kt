/*
 * Declares per-environment client id and secret, user agent, config URL, lane and verbose logging
 * switch.
 */
package org.valnoria.ldsaccount.wam2

public interface Wam2Environment {
    public val clientId: String
    public val clientSecret: String
    public val userAgent: String
    public val configUrl: String
    public val lane: Wam2Lane
    public val enableVerboseLogging: Boolean
}
