/*
 * Lifecycle-bound collectors for flows and channels, all built on launchWhen: the block runs in
 * the owner's lifecycleScope through repeatOnLifecycle, so it is cancelled below the state and
 * started anew on return, and the returned Job stops it for good.
 */
package org.valnoria.mobile.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

/**
 * Collects while [owner] is at least STARTED, restarting on each return to that state.
 */
fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    launchWhen(owner, Lifecycle.State.STARTED) { collect { action(it) } }

/**
 * Receives while [owner] is at least STARTED; items sent meanwhile wait in the channel.
 */
fun <E> ReceiveChannel<E>.collectWhenStarted(owner: LifecycleOwner, action: suspend (E) -> Unit): Job =
    launchWhen(owner, Lifecycle.State.STARTED) { for (item in this) action(item) }

/**
 * Pauses as soon as the owner leaves RESUMED.
 */
fun <E> ReceiveChannel<E>.collectWhenResumed(owner: LifecycleOwner, action: suspend (E) -> Unit): Job =
    launchWhen(owner, Lifecycle.State.RESUMED) { for (item in this) action(item) }
