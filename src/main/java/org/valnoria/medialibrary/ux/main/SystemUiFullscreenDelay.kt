/*
 * Waits three seconds, then enables the activity's fullscreen flags; cancellation during the wait
 * skips them.
 */
package org.valnoria.medialibrary.ux.main

import kotlinx.coroutines.delay

internal suspend fun MainActivity.delayThenSetFullscreen() {
    delay(3000)
    setFullscreenFlags(true)
}
