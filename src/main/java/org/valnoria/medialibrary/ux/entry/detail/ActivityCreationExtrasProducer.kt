/*
 * Supplies CreationExtras for a ViewModel lookup scoped to the fragment's host activity.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the host activity's defaults, and requireActivity throws
        // if the fragment is not attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
