/*
 * Applies these settings to the dialog that the Material superclass builds, before it is returned
 * and shown, so every subclass sheet gets them with no code of its own.
 */
package org.valnoria.medialibrary.ux.mymedia

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that opens fully expanded and closes without stopping half way, so every choice it
 * offers is on screen at once, in landscape too.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Without skipCollapsed, a downward drag would first settle at the peek height.
            behavior.skipCollapsed = true
        }
    }
}
