/*
 * Wraps a Flow in a Multicaster so several collectors share one upstream collection. Piggybacking
 * downstream is always on, and the defaults are GlobalScope, no buffer and no keeping of the
 * upstream alive.
 */
package org.valnoria.medialibrary.ext

import com.dropbox.flow.multicast.Multicaster

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.asMulticaster(
    scope: CoroutineScope = GlobalScope,
    bufferSize: Int = 0,
    keepUpstreamAlive: Boolean = false,
    onEach: suspend (T) -> Unit = {}
): Multicaster<T> = Multicaster(
    scope = scope,
    bufferSize = bufferSize,
    source = this,
    piggybackingDownstream = true,
    keepUpstreamAlive = keepUpstreamAlive,
    onEach = onEach
)
