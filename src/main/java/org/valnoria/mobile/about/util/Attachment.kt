/*
 * Name-value string pair that kotlinx.serialization can encode, with data-class equality and copy.
 */
package org.valnoria.mobile.about.util

import kotlinx.serialization.Serializable

@Serializable
data class Attachment(val name: String, val value: String)
