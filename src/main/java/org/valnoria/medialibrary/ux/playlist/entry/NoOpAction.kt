/*
 * A shared, stateless action that does nothing when invoked and returns Unit.
 */
package org.valnoria.medialibrary.ux.playlist.entry

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
