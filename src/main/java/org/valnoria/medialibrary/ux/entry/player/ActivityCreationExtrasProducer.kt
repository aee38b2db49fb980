/*
 * Supplies CreationExtras for a view model scoped to the fragment's host activity, preferring an
 * optional producer passed in by the caller.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            // A null result from the producer falls back to the activity's default extras, and
            // requireActivity throws if the fragment is not attached.
            return extrasProducer()
                ?: fragment.requireActivity().defaultViewModelCreationExtras
        } else {
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
