/*
 * decode takes a nullable string, so a missing stored value must still map to some T.
 */
package org.valnoria.mobile.prefs

/**
 * Converts a preference value to the string that is stored and back.
 */
abstract class PreferenceTransformer<T> {
    abstract fun encode(value: T?): String

    abstract fun decode(s: String?): T
}
