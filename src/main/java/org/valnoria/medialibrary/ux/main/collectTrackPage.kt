/*
 * Smoothly scrolls the track pager to each page index the flow emits.
 */
package org.valnoria.medialibrary.ux.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.collectTrackPage(flow: Flow<Int>) {
    flow.collectLatest { position ->
        binding.trackPager.setCurrentItem(position, true)
    }
}
