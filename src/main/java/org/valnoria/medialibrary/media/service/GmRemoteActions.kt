/*
 * Holds remote action strings for the playlist service, each namespaced with a package prefix.
 */
package org.valnoria.medialibrary.media.service

object GmRemoteActions {
    private const val PREFIX = "org.valnoria.medialibrary.media."
    const val ACTION_REFRESH_MEDIA_PLAYER = "${PREFIX}refresh_media_player"
}
