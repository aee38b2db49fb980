/*
 * Connects each stream of the entry screen to PlaylistEntryDetailFragment through one private
 * helper, observe. Every function builds a LifecycleGroup over the fragment's view lifecycle and
 * launches one coroutine in the given lifecycle's scope. Inside that coroutine it runs a collector
 * or observer gated on STARTED. The fragment is both the source of that view lifecycle and the
 * handler of every event, and these collectors are the ones that consume the channels.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel
import org.valnoria.mobile.ext.LifecycleGroup

/**
 * The screen's observers: each runs in [lifecycle]'s scope and handles its source only while the
 * fragment's view is started, so events wait in their channels while the view is stopped.
 */
private fun observe(lifecycle: Lifecycle, fragment: PlaylistEntryDetailFragment, block: suspend (LifecycleGroup) -> Unit) {
    // viewLifecycleOwner throws when the fragment has no view, so these functions can only be
    // called while the view exists.
    val group = LifecycleGroup(fragment.viewLifecycleOwner)
    // The coroutine is cancelled with lifecycle, which the caller chooses; only the gating inside
    // follows the view.
    lifecycle.coroutineScope.launch { block(group) }
}

internal fun observeMediaPlaylistEvents(lifecycle: Lifecycle, mediaPlaylistEventFlow: ReceiveChannel<MediaPlaylistManager.Event>, eventHandler: PlaylistEntryDetailFragment) =
    observe(lifecycle, eventHandler) { MediaPlaylistEventsObserver(it, Lifecycle.State.STARTED, mediaPlaylistEventFlow, eventHandler).observe() }

internal fun observeShuffled(lifecycle: Lifecycle, isShuffledFlow: Flow<Boolean>, callbacks: PlaylistEntryDetailFragment) =
    observe(lifecycle, callbacks) { isShuffledFlow.repeatCollectShuffleIcon(it, Lifecycle.State.STARTED, callbacks) }

internal fun observePlaylistTitle(lifecycle: Lifecycle, playlistTitleFlow: Flow<String?>, eventHandler: PlaylistEntryDetailFragment) =
    observe(lifecycle, eventHandler) { PlaylistTitleObserver(it, Lifecycle.State.STARTED, playlistTitleFlow, eventHandler).observe() }

/**
 * This is the only observer that calls repeatOnLifecycle directly on the group's owner. It builds
 * a new PlaylistEntryEventCollector on each start, so no collector outlives a stop.
 */
internal fun observePlaylistEvents(lifecycle: Lifecycle, playlistEventFlow: ReceiveChannel<PlaylistDetailViewModel.PlaylistEntryEvent>, eventHandler: PlaylistEntryDetailFragment) =
    observe(lifecycle, eventHandler) { group ->
        group.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { PlaylistEntryEventCollector(playlistEventFlow, eventHandler).collect() }
    }

/**
 * Entry, list and activity events each get their own coroutine, so a collector suspended on one
 * channel does not hold up the others.
 */
internal fun observeEntryEvents(lifecycle: Lifecycle, eventFlow: ReceiveChannel<PlaylistEntryDetailViewModel.Event>, eventHandler: PlaylistEntryDetailFragment) =
    observe(lifecycle, eventHandler) { it.repeatCollectEntryDetailEvents(Lifecycle.State.STARTED, eventFlow, eventHandler) }

internal fun observeListEvents(lifecycle: Lifecycle, listEventFlow: ReceiveChannel<PlaylistEntryDetailViewModel.ListEvent>, eventHandler: PlaylistEntryDetailFragment) =
    observe(lifecycle, eventHandler) { it.repeatCollectListEvents(Lifecycle.State.STARTED, listEventFlow, eventHandler) }

internal fun observeActivityEvents(lifecycle: Lifecycle, activityEventFlow: ReceiveChannel<PlaylistEntryDetailViewModel.ActivityEvent>, eventHandler: PlaylistEntryDetailFragment) =
    observe(lifecycle, eventHandler) { it.repeatCollectActivityEvents(Lifecycle.State.STARTED, activityEventFlow, eventHandler) }

/**
 * Like the shuffle flag, the fullscreen flow is passed, with the group and STARTED, to its own
 * collecting extension.
 */
internal fun observeFullscreen(lifecycle: Lifecycle, fullscreenFlow: Flow<Boolean>, eventHandler: PlaylistEntryDetailFragment) =
    observe(lifecycle, eventHandler) { fullscreenFlow.repeatCollectFullscreen(it, Lifecycle.State.STARTED, eventHandler) }

/**
 * The player shows while the loaded item is the asset on this screen.
 */
internal fun observeCombinedPlayback(lifecycle: Lifecycle, combinedPlaybackFlow: Flow<Boolean>, eventHandler: PlaylistEntryDetailFragment) =
    observe(lifecycle, eventHandler) { combinedPlaybackFlow.repeatCollectPlayerVisible(it, Lifecycle.State.STARTED, eventHandler) }
