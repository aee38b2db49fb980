/*
 * Pairs a cookie with its expiry; it counts as expired only strictly after that instant.
 */
package org.valnoria.ldsaccount.wam2

import java.time.Instant

data class Wam2Session(
    val cookie: String,
    val expiration: Instant,
) {
    fun isExpired(now: Instant = Instant.now()) = now.isAfter(expiration)
}
