/*
 * A single shared zero-argument callback that does nothing, for places that need a Function0
 * action.
 */
package org.valnoria.medialibrary.ux.entry.player

private object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
