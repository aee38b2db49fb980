/*
 * Exposes Kotlin's UTF-8 Charset as a static Java field through JvmField.
 */
package org.valnoria.mobile.io

import java.nio.charset.Charset

object LdsStandardCharset {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}
