/*
 * Defines the HTTP log levels, which are stored by constant name, so renaming a constant changes
 * the stored values.
 */
package org.valnoria.dev.library

enum class HttpLogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
