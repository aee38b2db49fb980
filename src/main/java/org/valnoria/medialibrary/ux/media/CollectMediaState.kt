/*
 * Suspends until the flow completes or the caller is cancelled, passing each state to
 * applyPlayerState.
 */
package org.valnoria.medialibrary.ux.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Applies each player state, Pair<fullscreen, playerVisible>, to the page; a newer state cancels
 * the handling of an older one.
 */
internal suspend fun MediaDetailFragment.collectMediaState(flow: Flow<Pair<Boolean, Boolean>>) {
    // If a pair arrives while applyPlayerState is still suspended, that call is cancelled.
    flow.collectLatest { state ->
        applyPlayerState(state)
    }
}
