/*
 * Hands each value the flow emits to the handler that latestHandler builds for this activity.
 */
package org.valnoria.medialibrary.ux.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.collectLatestWhen(flow: Flow<Any?>) {
    flow.collectLatest(latestHandler(this))
}
