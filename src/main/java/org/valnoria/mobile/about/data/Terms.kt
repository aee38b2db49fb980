/*
 * Terms of use link and its updated label, serializable for passing around.
 */
package org.valnoria.mobile.about.data

import java.io.Serializable

data class Terms(
    val updated: String,
    val url: String
): Serializable
