/*
 * Describes anything that supplies a base URL as a string.
 */
package org.valnoria.medialibrary.model.webservice.media

interface Lane {
    val baseUrl: String
}
