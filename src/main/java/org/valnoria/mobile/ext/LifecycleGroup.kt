/*
 * Runs flow and channel collectors bound to a lifecycle, as member extensions that need a
 * LifecycleGroup in scope, e.g. with(group) { flow.collectLatestWhen(...) }. The launching forms
 * go through launchWhen and return its Job; the suspending collectStateFlow forms call
 * repeatOnLifecycle in the caller's own coroutine. Several forms take an owner or group argument
 * and use it in place of the group's own owner.
 */
package org.valnoria.mobile.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Groups the collectors of one lifecycle owner. Each collector runs only while the owner is at
 * least in the given state: it is cancelled below that state and started again on return. The
 * non-suspending ones launch in the owner's lifecycleScope, so they end when the owner is destroyed.
 */
class LifecycleGroup(val lifecycleOwner: LifecycleOwner) {

    /**
     * Hands [source] (a flow or a channel) to [block] whenever the owner reaches [state].
     */
    fun <T> collectInLifecycle(source: T, state: Lifecycle.State, block: suspend (T) -> Unit): Job =
        launchWhen(lifecycleOwner, state) { block(source) }

    /**
     * A newer value cancels the handling of the previous one.
     */
    fun <T> Flow<T>.collectLatestWhen(state: Lifecycle.State, action: suspend (T) -> Unit): Job =
        launchWhen(lifecycleOwner, state) { collectLatest(action) }

    /**
     * Uses the owner passed in, not lifecycleOwner; a cold flow starts over from its beginning on
     * each return to state.
     */
    fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, state: Lifecycle.State, action: suspend (T) -> Unit): Job =
        launchWhen(owner, state) { collect { action(it) } }

    /**
     * Same as collectWithLifecycle; the parameter named lifecycleOwner shadows the group's
     * property.
     */
    fun <T> Flow<T>.collect(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, action: suspend (T) -> Unit): Job =
        collectWithLifecycle(lifecycleOwner, state, action)

    /**
     * Items sent while the owner is below [state] wait in the channel; the channel is not cancelled.
     */
    fun <E> ReceiveChannel<E>.collect(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, action: suspend (E) -> Unit): Job =
        launchWhen(lifecycleOwner, state) { for (item in this@collect) action(item) }

    /**
     * Receives on the group's own owner.
     */
    fun <E> ReceiveChannel<E>.receiveWhen(state: Lifecycle.State, action: suspend (E) -> Unit): Job =
        collect(lifecycleOwner, state, action)

    /**
     * Channel form with an explicit owner, the same as collect.
     */
    fun <E> ReceiveChannel<E>.collectWithLifecycle(owner: LifecycleOwner, state: Lifecycle.State, action: suspend (E) -> Unit): Job =
        collect(owner, state, action)

    /**
     * Suspending forms for callers that launch themselves; they return only when the owner is
     * destroyed.
     */
    suspend fun <T> Flow<T>.collectStateFlow(group: LifecycleGroup, state: Lifecycle.State, action: suspend (T) -> Unit) =
        group.lifecycleOwner.repeatOnLifecycle(state) { collect { action(it) } }

    suspend fun <E> ReceiveChannel<E>.collectStateFlow(group: LifecycleGroup, state: Lifecycle.State, action: suspend (E) -> Unit) =
        group.lifecycleOwner.repeatOnLifecycle(state) { for (item in this@collectStateFlow) action(item) }

    suspend fun <T> Flow<T>.collectLatestLifecycleFlow(group: LifecycleGroup, state: Lifecycle.State, action: suspend (T) -> Unit) =
        group.lifecycleOwner.repeatOnLifecycle(state) { collectLatest(action) }
}

/**
 * Launches in the owner's lifecycleScope, so destroying the owner cancels it; repeatOnLifecycle
 * runs block each time the owner reaches state and cancels it when it falls below. Shared with the
 * top-level extensions in CollectExt.
 */
internal fun launchWhen(owner: LifecycleOwner, state: Lifecycle.State, block: suspend () -> Unit): Job =
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { block() } }
