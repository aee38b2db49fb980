/*
 * Pairs a fetched value with the HTTP status code it arrived with.
 */
package org.valnoria.medialibrary.ext

data class ValueWithHttpCode<T>(
    val value: T,
    val httpResponseCode: Int
)
