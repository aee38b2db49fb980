/*
 * Playlist check for media types, exposed to Java as MediaTypeKt.
 */
@file:JvmName("MediaTypeKt")

package org.valnoria.medialibrary.model.data.media

/**
 * Only Video and Audio qualify; null and every other kind give false.
 */
fun MediaType?.isCompatibleWithPlaylist(): Boolean = this != null && (this is MediaType.Video || this is MediaType.Audio)
