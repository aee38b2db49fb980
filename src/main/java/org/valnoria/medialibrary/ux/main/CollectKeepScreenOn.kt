/*
 * Toggles the window's keep-screen-on flag from a Boolean flow while the lifecycle owner is at
 * least at the given state.
 */
package org.valnoria.medialibrary.ux.main

import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun MainActivity.collectKeepScreenOn(
    group: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    group.lifecycleOwner.repeatOnLifecycle(state) {
        flow.collectLatest {
            // True adds FLAG_KEEP_SCREEN_ON and false clears it, so each value overrides the one
            // before.
            if (it) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) else window.clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
    }
}
