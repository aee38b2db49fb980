/*
 * A no-op callback for any place that needs a () -> Unit action.
 */
package org.valnoria.medialibrary.ux.playlist.detail

internal object PlaylistDetailEmptyAction : () -> Unit {
    override fun invoke() {

    }
}
