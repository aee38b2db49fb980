package org.valnoria.documentedit.widget

import java.security.MessageDigest

/**
 * Hashes text to tell whether a title or content has changed since it was loaded.
 */
object DocumentHashUtil {
    /**
     * SHA-256 of the UTF-8 text as lower-case hex.
     */
    fun createUniqueHash(text: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
