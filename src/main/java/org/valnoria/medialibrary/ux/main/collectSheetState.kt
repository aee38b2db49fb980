/*
 * Drives the bottom sheet from a flow, where true expands it and false hides it; nothing happens
 * while sheetBehavior is null.
 */
package org.valnoria.medialibrary.ux.main

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.collectSheetState(flow: Flow<Boolean>) {
    flow.collectLatest { expanded ->
        sheetBehavior?.state = when (expanded) {
            true -> BottomSheetBehavior.STATE_EXPANDED
            else -> BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
