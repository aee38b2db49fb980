/*
 * Supplies ViewModel creation extras for a fragment, using the given producer when present and
 * otherwise the host activity's defaults.
 */
package org.valnoria.medialibrary.ux.media

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
