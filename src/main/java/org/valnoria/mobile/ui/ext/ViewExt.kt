/*
 * View helpers that inflate a layout with a ViewGroup's own context and turn a TextView's edits
 * into a debounced flow of strings.
 */
package org.valnoria.mobile.ui.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

private const val TEXT_DEBOUNCE_MILLIS = 300L

fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean): View = inflater().inflate(layoutId, this, attachToRoot)

/**
 * The text after each edit, emitted once no further edit came for 300 ms; the watcher is removed
 * when collection stops.
 */
@OptIn(FlowPreview::class)
fun TextView.textWatcherFlowDebounced(): Flow<String> = callbackFlow {
    // A null Editable becomes an empty string, and trySend does not suspend inside the text
    // callback.
    val watcher = doAfterTextChanged { trySend(it?.toString().orEmpty()) }
    // Keeps the flow open until the collector cancels, then detaches the watcher so the view stops
    // sending into a closed channel.
    awaitClose { removeTextChangedListener(watcher) }
}.debounce(TEXT_DEBOUNCE_MILLIS)
