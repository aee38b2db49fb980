/*
 * Look up enum constants by position and count an enum's constants.
 */
package org.valnoria.medialibrary.util

/**
 * An ordinal outside the constants' range throws an index exception.
 */
inline fun <reified T : Enum<T>> fromOrdinal(ordinal: Int): T = enumValues<T>()[ordinal]

inline fun <reified T : Enum<T>> count() = enumValues<T>().size
