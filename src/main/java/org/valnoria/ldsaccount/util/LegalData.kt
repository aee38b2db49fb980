/*
 * Serializable holder for the terms and privacy update texts, both empty by default.
 */
package org.valnoria.ldsaccount.util

import kotlinx.serialization.Serializable

@Serializable
class LegalData(
    var terms: String = "",
    var privacy: String = ""
)
